// Stand-in for a Bukkit server; main is its console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Command> commands = new HashMap<>(); //by name and alias
	final File folder;
	final PluginManager pluginManager = new PluginManager();
	final Map<String, Player> players = new HashMap<>();
	final Set<Player> online = new LinkedHashSet<>();
	final Player console = new Player("console") {
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File folder) {
		this.folder = folder;
		// Overwrites any earlier server, where Bukkit.setServer refuses a second one.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return online;
	}

	public void enable(String name) throws ReflectiveOperationException {
		enable(name, "com.connorlinfoot." + name.toLowerCase() + "." + name);
	}

	JavaPlugin enable(String name, String main) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + name);
		pluginManager.plugins.put(name, plugin);
		return plugin;
	}

	public void load() throws ReflectiveOperationException {
		Map<String, Map<String, Map<String, List<String>>>> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		description.get("commands").forEach((name, options) -> {
			Command command = new Command(name);
			commands.put(name, command);
			options.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
		});
		enable("" + description.get("name"), "" + description.get("main")).onEnable();
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			// An unknown command is only recorded on the console; Bukkit tells the sender it is
			// unknown.
			console.receive("runs /" + commandLine);
		} else {
			// The executor's result is ignored, where Bukkit sends the usage text on false.
			command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public Player join(String name) throws ReflectiveOperationException {
		Player player = players.computeIfAbsent(name, Player::new);
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		for(Listener listener : pluginManager.listeners) {
			// Every @EventHandler method gets the join event whatever its parameter type; Bukkit
			// calls only handlers for that event.
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class)) {
					method.invoke(listener, event);
				}
			}
		}
		if(!event.joinMessage.isEmpty()) {
			online.forEach(p -> p.sendMessage(event.joinMessage));
		}
		player.playedBefore = true;
		return player;
	}

	public void quit(String name) {
		online.remove(players.get(name));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for(String name : args) {
			server.enable(name);
		}
		server.load();
		System.out.println("Type join <name>, quit <name>, <name> /<command> or /<command>");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; ) {
			String[] words = line.split(" ", 2);
			try {
				if(words[0].equals("join")) {
					server.join(words[1]);
				} else if(words[0].equals("quit")) {
					server.quit(words[1]);
				} else {
					server.dispatchCommand(line.startsWith("/") ? server.console : server.players.get(words[0]), line.substring(line.indexOf('/') + 1));
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
