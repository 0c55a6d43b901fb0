/*
 * Runs the plugin on the stub Server in a temporary folder and checks the lines each stub Player
 * records for joins, quits and commands. Each test calls start, which enables helper plugins,
 * writes an optional config and then loads the plugin, in that order. It then reads the records
 * back with only.
 */
package me.fenretro.awesomejoin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//The plugin as the stand-in server loads it
class AwesomeJoinTest {
	@TempDir
	Path folder;
	Player alex, steve;

	Path config() {
		// The data folder Server.enable gives a plugin loaded under the name AwesomeJoin.
		return folder.resolve("plugins/AwesomeJoin/config.yml");
	}

	Server start(String config, String... plugins) throws Exception {
		Server server = new Server(folder.toFile());
		// Both steps come before load so they are in place when the plugin enables; with an empty
		// config no file is written and the bundled default gets copied in.
		for(String name : plugins) {
			server.enable(name);
		}
		if(!config.isEmpty()) {
			Files.createDirectories(config().getParent());
			Files.writeString(config(), config);
		}
		server.load();
		return server;
	}

	//Steve joins for the first time, quits and joins again while Alex is online
	void alexThenSteveTwice(Server server) throws Exception {
		alex = server.join("Alex");
		server.join("Steve");
		server.quit("Steve");
		// Server keeps players by name, so this is the same Player as Steve's first, now played
		// before, holding the lines of both joins.
		steve = server.join("Steve");
	}

	static List<String> only(Player player, String kind) {
		// Keeps lines with the prefix, minus the prefix: "chat: §aWelcome!" with kind "chat: "
		// gives "§aWelcome!".
		return player.received.stream().filter(line -> line.startsWith(kind)).map(line -> line.substring(kind.length())).toList();
	}

	@Test
	void startWritesTheDefaultConfigAndRegistersTheListener() throws Exception {
		alex = start("").join("Alex");
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config()));
		assertEquals(List.of("§aWelcome!", "§7Have fun."), only(alex, "chat: "));
	}

	@Test
	void ajShowsTheHelpInColour() throws Exception {
		alex = start("").join("Alex");
		Bukkit.dispatchCommand(alex, "aj");
		assertEquals(7, only(alex, "chat: ").size());
		assertEquals("§c§lCommands: /aj reload", only(alex, "chat: ").get(3));
	}

	@Test
	void reloadNeedsThePermissionAndTheArgument() throws Exception {
		Server server = start("WelcomeMessageToPlayer: [one]");
		Files.writeString(config(), "WelcomeMessageToPlayer: [two]");
		Player console = server.getConsoleSender();
		alex = server.join("Alex");
		// Stub players hold no permission, so Alex gets the unknown-argument reply; the console
		// holds every permission.
		Bukkit.dispatchCommand(alex, "aj reload");
		Bukkit.dispatchCommand(console, "aj rel");
		Bukkit.dispatchCommand(console, "awesomejoin reload");
		assertEquals(List.of("one", "§c§lCannot find that argument!"), only(alex, "chat: "));
		assertEquals(List.of("§c§lCannot find that argument!", "§c§lReloaded the configuration"), only(console, "chat: "));
		// The file changed after load, so Alex's join still used the old text; only Steve, joining
		// after the console's reload, sees the new one.
		assertEquals(List.of("two"), only(server.join("Steve"), "chat: "));
	}

	@Test
	void everyJoinClearsGivesEffectsRunsCommandsAndSetsHealth() throws Exception {
		Server server = start("""
				{InventoryClearOnJoinEnabled: true, PotionEffectsOnJoin: [speed, FLYING], PotionEffectDuration: 5,
				PotionStrenght: 2, CommandsOnJoin: ['give %player% bread'], HeartsOnJoin: 10.0}""");
		alexThenSteveTwice(server);
		assertTrue(alex.received.containsAll(List.of("inventory cleared", "armour: [null, null, null, null]", "max health: 10.0")));
		// Duration 5 becomes 100, five times twenty; strength 2 is the amplifier; FLYING is no
		// effect type here and yields nothing.
		assertEquals(List.of("PotionEffect[type=SPEED, duration=100, amplifier=2]"), only(alex, "effect: "));
		// Only Steve's second join finds SPEED active, so SPEED is removed once.
		assertEquals(List.of("SPEED"), only(steve, "effect removed: "));
		// The console is never online, so it gets no chat; entry 0 is Alex's join command and
		// entry 1 is Steve's first, with %player% filled in.
		assertEquals("runs /give Steve bread", server.getConsoleSender().received.get(1));
	}

	@Test
	void firstJoinGivesExpSoundsAndWelcomeInsteadOfTheJoinMessage() throws Exception {
		alexThenSteveTwice(start("{ExpOnFirstJoin: 30, LevelsOnFirstJoin: 3, WelcomeSoundToOtherPlayers: NO_SUCH_SOUND}"));
		assertTrue(steve.received.containsAll(List.of("exp: 30", "level: 3", "sound: LEVEL_UP", "chat: §7Have fun.")));
		// Alex's own two welcome lines come first, then the line for Steve's first join, with no
		// "joined the game" line between.
		assertEquals(List.of("§aWelcome!", "§7Have fun.", "§eSteve is new!"), only(alex, "chat: ").subList(0, 3));
		assertEquals(List.of("LEVEL_UP", "NOTE_PLING"), only(alex, "sound: "));
	}

	@Test
	void returningJoinUsesTheJoinSettings() throws Exception {
		alexThenSteveTwice(start("{ExpOnJoinEnabled: true, ExpOnJoin: 12, LevelsOnJoin: 7}"));
		// Index 3 comes after Alex's two welcome lines and Steve's first-join line.
		assertEquals("§eSteve is back!", only(alex, "chat: ").get(3));
		assertEquals(List.of("§aWelcome!", "§7Have fun.", "§aWelcome back!"), only(steve, "chat: "));
		assertEquals(List.of("LEVEL_UP", "NOTE_PLING"), only(steve, "sound: "));
		assertTrue(steve.received.containsAll(List.of("exp: 12", "level: 7")));
	}

	@Test
	void actionBarsOnlyWithActionBarAPI() throws Exception {
		alexThenSteveTwice(start("", "ActionBarAPI"));
		assertEquals(List.of("§aWelcome, Alex!", "§eSteve is new!", "§eSteve is back!"), only(alex, "action bar: "));
		assertEquals(List.of("§aWelcome, Steve!", "§aWelcome back!"), only(steve, "action bar: "));
		assertEquals(List.of(), only(steve, "title"));
	}

	@Test
	void titlesOnlyWithTitleAPI() throws Exception {
		alexThenSteveTwice(start("{FadeIn: 1, Stay: 2, FadeOut: 3}", "TitleAPI"));
		String title = "title (fade in 1, stay 2, fade out 3): ";
		assertEquals(List.of("§aWelcome!", "§eSteve is new!", "§eSteve is back!"), only(alex, title));
		assertEquals(List.of("§aWelcome!", "§aWelcome back!"), only(steve, title));
		assertEquals(List.of(), only(steve, "action"));
	}
}
