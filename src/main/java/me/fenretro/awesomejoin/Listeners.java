/*
 * Applies configured effects when a player joins, reading each setting from the plugin
 * configuration on every event so a reload takes effect on the next join. Settings for everyone
 * run first: inventory clear, potion effects, console commands and max health. The player's
 * hasPlayedBefore flag then selects one of two parallel branches, first-join welcome or
 * returning-join greeting, each offering experience, sounds, chat lines, action bars and titles to
 * the joining player and to the other online players. Action bar and title output only run when
 * the ActionBarAPI or TitleAPI plugin is loaded.
 */
package me.fenretro.awesomejoin;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import com.connorlinfoot.titleapi.TitleAPI;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Listeners implements Listener {
	
	@EventHandler
    public void onJoin(PlayerJoinEvent e) {
		//Configuration options
		if(Main.Main.getConfig().getBoolean("InventoryClearOnJoinEnabled") == true) {
			e.getPlayer().getInventory().clear();
	        e.getPlayer().getInventory().setArmorContents(new ItemStack[4]);
		}
		if(Main.Main.getConfig().getBoolean("PotionEffectsOnJoinEnabled") == true) {
			for(String effectString: Main.Main.getConfig().getStringList("PotionEffectsOnJoin")) {
			    // Names are upper-cased, so "speed" in the config matches SPEED; an unknown name
			    // yields null, is logged to standard error and skipped without stopping the
			    // remaining entries.
			    PotionEffectType type = PotionEffectType.getByName(effectString.toUpperCase());
			    if(type == null) {
			        System.err.println(effectString + " could not be interpreted into a correct PotionEffectType.");
			        continue;
			    }
			    // Any effect of the same type is removed first so the configured duration and
			    // strength replace whatever the player already has.
			    if(e.getPlayer().hasPotionEffect(type)) {
			        e.getPlayer().removePotionEffect(type);
			    }
			    // Duration is configured in seconds and multiplied by 20 ticks per second, so 30
			    // becomes 600 ticks; PotionStrenght is passed unchanged as the amplifier.
			    PotionEffect effect = type.createEffect(Main.Main.getConfig().getInt("PotionEffectDuration") * 20, Main.Main.getConfig().getInt("PotionStrenght"));
			    e.getPlayer().addPotionEffect(effect);
			}
		}
		if(Main.Main.getConfig().getBoolean("CommandsOnJoinEnabled") == true) {
			List<String> commands = Main.Main.getConfig().getStringList("CommandsOnJoin");
			for(String s: commands) {
				String command = s.replace("%player%", e.getPlayer().getName());
				// Each command runs as the console sender, so it is not limited by the joining
				// player's permissions; %player% becomes the plain account name.
				Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), command);
			}
		} if(Main.Main.getConfig().getBoolean("SetHeartsOnJoin")) {
	        // HeartsOnJoin is passed straight to setMaxHealth in health points, so 20 gives ten
	        // hearts; this check runs regardless of the command option on the line above.
	        e.getPlayer().setMaxHealth(Main.Main.getConfig().getDouble("HeartsOnJoin"));
		}
		// hasPlayedBefore is false only on a first join, which selects the Welcome keys; the later
		// block uses the Join keys for returning players.
		if(e.getPlayer().hasPlayedBefore() == false) {
			//First time join
			if(Main.Main.getConfig().getBoolean("ExpOnFirstJoinEnabled") == true) {
				e.getPlayer().giveExp(Main.Main.getConfig().getInt("ExpOnFirstJoin"));
				// giveExp adds points, then setLevel overwrites the level directly, so the final
				// level equals LevelsOnFirstJoin whatever level the points reached.
				e.getPlayer().setLevel(Main.Main.getConfig().getInt("LevelsOnFirstJoin"));
			}
			if(Main.Main.getConfig().getBoolean("WelcomeSoundToPlayerEnabled") == true) {
				try {
				// Sound.valueOf needs the exact enum constant name; an unknown name throws, which
				// is caught and logged instead of interrupting the join.
				e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.valueOf(Main.Main.getConfig().getString("WelcomeSoundToPlayer")), 1f, 1f);
				}catch(Exception exc) {
					System.out.println(Main.Main.u.cc("&c&lCould not find sound "+Main.Main.getConfig().getString("WelcomeSoundToPlayer")));
				}
			}
			if(Main.Main.getConfig().getBoolean("WelcomeSoundToOtherPlayersEnabled") == true) {
				try {
				// The try wraps the whole loop, so an unknown sound name stops it at the first
				// other player and nobody hears the sound.
				for(Player p : Bukkit.getServer().getOnlinePlayers()) {
					if(!p.equals(e.getPlayer())) {
						p.playSound(p.getLocation(), Sound.valueOf(Main.Main.getConfig().getString("WelcomeSoundToOtherPlayers")), 1f, 1f);
					}
				}
				}catch(Exception exc) {
					System.out.println(Main.Main.u.cc("&c&lCould not find sound "+Main.Main.getConfig().getString("WelcomeSoundToOtherPlayers")));
				}
			}
			if(Main.Main.getConfig().getBoolean("WelcomeMessageToPlayerEnabled") == true) {
				// Blanking the join message suppresses the server's default broadcast whenever
				// either welcome chat option is on.
				e.setJoinMessage("");
				List<String> welcomeMessage = Main.Main.getConfig().getStringList("WelcomeMessageToPlayer");
				for(String msg : welcomeMessage) {
					e.getPlayer().sendMessage(Main.Main.u.cc(msg));
				}
			}
			if(Main.Main.getConfig().getBoolean("WelcomeMessageToOtherPlayersEnabled") == true) {
				e.setJoinMessage("");
				for(Player p: Bukkit.getOnlinePlayers()) {
					// The list is re-read for every online player; %player% is replaced after
					// color translation, so color codes inside the display name are not
					// translated.
					List<String> welcomeMessage = Main.Main.getConfig().getStringList("WelcomeMessageToOtherPlayers");
					for(String msg : welcomeMessage) {
						if(!p.equals(e.getPlayer())) {
							p.sendMessage(Main.Main.u.cc(msg).replace("%player%", e.getPlayer().getDisplayName()));
						}
					}
				}
			}
			// Checking the plugin manager first means ActionBarAPI is only called when that plugin
			// is loaded.
			if(Bukkit.getServer().getPluginManager().getPlugin("ActionBarAPI") != null) {
				if(Main.Main.getConfig().getBoolean("ActionBarWelcomeMessageToPlayerEnabled") == true) {
					ActionBarAPI.sendActionBar(e.getPlayer(), Main.Main.u.cc(Main.Main.getConfig().getString("ActionBarWelcomeMessageToPlayer").replace("%player%", e.getPlayer().getDisplayName())));
				}
				if(Main.Main.getConfig().getBoolean("ActionBarWelcomeMessageToOtherPlayersEnabled") == true) {
					for(Player p: Bukkit.getServer().getOnlinePlayers()) {
						if(!p.equals(e.getPlayer())) {
							ActionBarAPI.sendActionBar(p, Main.Main.u.cc(Main.Main.getConfig().getString("ActionBarWelcomeMessageToOtherPlayers").replace("%player%", e.getPlayer().getDisplayName())));
						}
					}
				}
			}
			if(Bukkit.getServer().getPluginManager().getPlugin("TitleAPI") != null) {
				if(Main.Main.getConfig().getBoolean("TitleWelcomeMessageToPlayerEnabled") == true) {
					// FadeIn, Stay and FadeOut are shared by all four title options; this title
					// gets no %player% substitution.
					TitleAPI.sendTitle(e.getPlayer(), Main.Main.getConfig().getInt("FadeIn"), Main.Main.getConfig().getInt("Stay"), Main.Main.getConfig().getInt("FadeOut"), Main.Main.u.cc(Main.Main.getConfig().getString("TitleWelcomeMessageToPlayer")));
				}
				if(Main.Main.getConfig().getBoolean("TitleWelcomeMessageToOtherPlayersEnabled") == true) {
					for(Player p:Bukkit.getOnlinePlayers()) {
						if(!p.equals(e.getPlayer())) {
							// Here %player% becomes the account name rather than the display name
							// used by the other broadcast messages.
							TitleAPI.sendTitle(p, Main.Main.getConfig().getInt("FadeIn"), Main.Main.getConfig().getInt("Stay"), Main.Main.getConfig().getInt("FadeOut"), Main.Main.u.cc(Main.Main.getConfig().getString("TitleWelcomeMessageToOtherPlayers").replace("%player%", e.getPlayer().getName())));
						}
					}
				}
			}
		}
		// Returning players take this branch, which mirrors the first-join block using the Join
		// keys and the TitleMessage keys.
		if(e.getPlayer().hasPlayedBefore() == true) {
			if(Main.Main.getConfig().getBoolean("ExpOnJoinEnabled") == true) {
				e.getPlayer().giveExp(Main.Main.getConfig().getInt("ExpOnJoin"));
				e.getPlayer().setLevel(Main.Main.getConfig().getInt("LevelsOnJoin"));
			}
			if(Main.Main.getConfig().getBoolean("JoinSoundToPlayerEnabled") == true) {
				try {
				e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.valueOf(Main.Main.getConfig().getString("JoinSoundToPlayer")), 1f, 1f);
				}catch(Exception exc) {
					System.out.println(Main.Main.u.cc("&c&lCould not find sound "+Main.Main.getConfig().getString("JoinSoundToPlayer")));
				}
			}
			if(Main.Main.getConfig().getBoolean("JoinSoundToOtherPlayersEnabled") == true) {
				try {
				for(Player p : Bukkit.getServer().getOnlinePlayers()) {
					if(!p.equals(e.getPlayer())) {
						// As in the welcome block, an unknown sound name aborts the whole loop and
						// is logged once.
						p.playSound(p.getLocation(), Sound.valueOf(Main.Main.getConfig().getString("JoinSoundToOtherPlayers")), 1f, 1f);
					}
				}
				}catch(Exception exc) {
					System.out.println(Main.Main.u.cc("&c&lCould not find sound "+Main.Main.getConfig().getString("JoinSoundToOtherPlayers")));
				}
			}
			if(Main.Main.getConfig().getBoolean("JoinMessageToPlayerEnabled") == true) {
				e.setJoinMessage("");
				List<String> joinMessage = Main.Main.getConfig().getStringList("JoinMessageToPlayer");
				for(String msg : joinMessage) {
					e.getPlayer().sendMessage(Main.Main.u.cc(msg));
				}
			}
			if(Main.Main.getConfig().getBoolean("JoinMessageToOtherPlayersEnabled") == true) {
				e.setJoinMessage("");
				for(Player p: Bukkit.getOnlinePlayers()) {
					if(!p.equals(e.getPlayer())) {
						List<String> joinMessage = Main.Main.getConfig().getStringList("JoinMessageToOtherPlayers");
						for(String msg : joinMessage) {
							p.sendMessage(Main.Main.u.cc(msg).replace("%player%", e.getPlayer().getDisplayName()));
						}
					}
				}
			}
			if(Bukkit.getServer().getPluginManager().getPlugin("ActionBarAPI") != null) {
				if(Main.Main.getConfig().getBoolean("ActionBarJoinMessageToPlayerEnabled") == true) {
					// The player's own action bar line is sent without %player% substitution,
					// unlike the first-join version.
					ActionBarAPI.sendActionBar(e.getPlayer(), Main.Main.u.cc(Main.Main.getConfig().getString("ActionBarJoinMessageToPlayer")));
				}
				if(Main.Main.getConfig().getBoolean("ActionBarJoinMessageToOtherPlayersEnabled") == true) {
					for(Player p: Bukkit.getServer().getOnlinePlayers()) {
						if(!p.equals(e.getPlayer())) {
							ActionBarAPI.sendActionBar(p, Main.Main.u.cc(Main.Main.getConfig().getString("ActionBarJoinMessageToOtherPlayers").replace("%player%", e.getPlayer().getDisplayName())));
						}
					}
				}
			}
			if(Bukkit.getServer().getPluginManager().getPlugin("TitleAPI") != null) {
				if(Main.Main.getConfig().getBoolean("TitleMessageToPlayerEnabled") == true) {
					TitleAPI.sendTitle(e.getPlayer(), Main.Main.getConfig().getInt("FadeIn"), Main.Main.getConfig().getInt("Stay"), Main.Main.getConfig().getInt("FadeOut"), Main.Main.u.cc(Main.Main.getConfig().getString("TitleMessageToPlayer")));
				}
				if(Main.Main.getConfig().getBoolean("TitleMessageToOtherPlayersEnabled") == true) {
					for(Player p: Bukkit.getServer().getOnlinePlayers()) {
						if(!p.equals(e.getPlayer())) {
							TitleAPI.sendTitle(p, Main.Main.getConfig().getInt("FadeIn"), Main.Main.getConfig().getInt("Stay"), Main.Main.getConfig().getInt("FadeOut"), Main.Main.u.cc(Main.Main.getConfig().getString("TitleMessageToOtherPlayers").replace("%player%", e.getPlayer().getDisplayName())));
						}
					}
				}
			}
		}
	}
	
}
