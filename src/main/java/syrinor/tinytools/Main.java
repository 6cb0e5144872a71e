/*
 * Reacts to player events by running lists of configured action lines. Join, quit and kick
 * handlers choose config sections by the permission nodes the player holds. Chat and command
 * handlers first swap whole words for random alternatives and turn &-codes into colour codes,
 * permission by permission. Clicks run the list stored under the clicked block's location key.
 * Every list goes through execute, which fills in <player> and <cmd> and acts on each line by its
 * prefix; ADDCMD and REMBLOCK edit that same blocks section and save it, so later clicks see the
 * change.
 */
package syrinor.tinytools;

import com.google.common.primitives.Primitives;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Shared by the chat and command handlers to pick replacement alternatives.
	 */
	Random r = new Random();

	public void onEnable() {
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) throws Throwable {
		// Null suppresses the server's own join message.
		e.setJoinMessage(null);
		// Every key whose node the player holds runs its list, so holding several nodes runs
		// several lists.
		for (String s : getConfig().getConfigurationSection("join").getKeys(false))
			if (e.getPlayer().hasPermission("tinytools.join." + s))
				execute(e.getPlayer(), "", getConfig().getStringList("join." + s));
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onQuit(PlayerQuitEvent e) throws Throwable {
		e.setQuitMessage(null);
		for (String s : getConfig().getConfigurationSection("quit").getKeys(false))
			if (e.getPlayer().hasPermission("tinytools.quit." + s))
				execute(e.getPlayer(), "", getConfig().getStringList("quit." + s));
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onKick(PlayerKickEvent e) throws Throwable {
		for (String s : getConfig().getConfigurationSection("kick").getKeys(false))
			if (e.getPlayer().hasPermission("tinytools.kick." + s))
				execute(e.getPlayer(), e.getLeaveMessage(), getConfig().getStringList("kick." + s));
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onChat(AsyncPlayerChatEvent e) {
		// Padding with spaces lets " word " match at both ends, so only whole words are replaced;
		// "hi all" becomes " hi all ", and entry "hi\nhello\nhey" can turn it into " hey all ".
		String msg = " " + e.getMessage() + " ";
		// Each entry: the word to replace, then newline separated alternatives picked at random
		for (String s : getConfig().getStringList("replacements")) {
			String[] d = s.split("\n");
			while (msg.contains(" " + d[0] + " ")) {
				// nextInt(length - 1) + 1 skips index 0, the word itself; with three lines it
				// picks 1 or 2. Quoting keeps regex characters in entries literal.
				msg = msg.replaceFirst(Pattern.quote(" " + d[0] + " "), Matcher.quoteReplacement(" " + d[r.nextInt(d.length - 1) + 1] + " "));
			}
		}
		e.setMessage(msg.substring(1, msg.length() - 1));
		// Each code character has its own permission, so a player may get some colours but not
		// others.
		for (char c : "0123456789abcdefklmnor".toCharArray())
			if (e.getPlayer().hasPermission("tinytools.chatcolor." + c))
				e.setMessage(e.getMessage().replace("&" + c, "§" + c));
		// A later matching key overwrites an earlier one's format.
		for (String s : getConfig().getConfigurationSection("chat-format").getKeys(false))
			if (e.getPlayer().hasPermission("tinytools.chatformat." + s))
				e.setFormat(getConfig().getString("chat-format." + s));
	}

	public String locToStr(Location l) {
		// Uses block coordinates, e.g. "world 10 64 -3", so any click on one block maps to the
		// same list.
		return l.getWorld().getName() + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ();
	}

	@EventHandler
	public void onClick(PlayerInteractEvent e) throws Throwable {
		if (e.getClickedBlock() != null)
			execute(e.getPlayer(), "", getConfig().getStringList("blocks." + locToStr(e.getClickedBlock().getLocation())));
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) throws Throwable {
		String msg = " " + e.getMessage() + " ";
		for (String s : getConfig().getStringList("cmd-replacements")) {
			String[] d = s.split("\n");
			while (msg.contains(" " + d[0] + " ")) {
				msg = msg.replaceFirst(Pattern.quote(" " + d[0] + " "), Matcher.quoteReplacement(" " + d[r.nextInt(d.length - 1) + 1] + " "));
			}
		}
		e.setMessage(msg.substring(1, msg.length() - 1));
		for (char c : "0123456789abcdefklmnor".toCharArray())
			if (e.getPlayer().hasPermission("tinytools.commandcolor." + c))
				e.setMessage(e.getMessage().replace("&" + c, "§" + c));
		// Command name, optional target player, rest of the arguments
		String[] a = e.getMessage().substring(1).split(" ", 3);
		for (String s : getConfig().getConfigurationSection("commands").getKeys(false))
			if (a[0].equalsIgnoreCase(s)) {
				// With three parts the second must name an online player, who becomes the target;
				// otherwise the sender is the target, and a lone command name is itself passed as
				// <cmd>.
				if (e.getPlayer().hasPermission("tinytools.command." + s) && (a.length <= 2 || Bukkit.getPlayer(a[1]) != null)) {
					execute(a.length <= 2 ? e.getPlayer() : Bukkit.getPlayer(a[1]), a[a.length - 1], getConfig().getStringList("commands." + s));
					e.setCancelled(true);
				}
			}
	}

	private void execute(Player plr, String cmd, List<String> l) throws Throwable {
		if (l == null)
			return;

		for (String s : l) {
			if (s == null)
				continue;
			s = s.replace("<player>", plr.getName()).replace("<cmd>", "" + cmd);
			if (s.startsWith("MSG "))
				plr.sendMessage(s.substring(4));
			else if (s.startsWith("BC ")) {
				for (Player p : Bukkit.getOnlinePlayers())
					p.sendMessage(s.substring(3));
			} else if (s.startsWith("MC ")) {
				// MC <method|CONST> <argument class names...>, values are taken from cmd
				String[] args = cmd.split(" ");
				String[] d = s.split(" ");
				Class<?>[] c = new Class<?>[d.length - 2];
				Object[] o = new Object[d.length - 2];
				for (int i = 2; i < d.length; ++i) {
					c[i - 2] = Primitives.unwrap(Class.forName(d[i]));
					o[i - 2] = c[i - 2].isEnum() ? c[i - 2].getEnumConstants()[Integer.valueOf(args[i - 2])] :
							Primitives.wrap(c[i - 2]).getMethod("valueOf", String.class).invoke(null, args[i - 2]);
				}
				// CONST looks up a constructor of the player's runtime class with these types.
				if (d[1].equals("CONST"))
					plr.getClass().getConstructor(c).newInstance(o);
				else
					plr.getClass().getMethod(d[1], c).invoke(plr, o);
			} else if (s.startsWith("CHAT "))
				plr.chat(s.substring(5));
			else if (s.startsWith("OP ")) {
				// Op status is restored to its earlier value right after the chat line runs.
				boolean was = plr.isOp();
				plr.setOp(true);
				plr.chat(s.substring(3));
				plr.setOp(was);
			} else if (s.startsWith("CONSOLE "))
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.substring(8));
			else if (s.startsWith("VEL ")) {
				String[] d = s.split(" ");
				plr.setVelocity(new Vector(Double.valueOf(d[1]), Double.valueOf(d[2]), Double.valueOf(d[3])));
			} else if (s.startsWith("REMBLOCK ")) {
				// A null set makes only air see-through, looking at most 20 blocks ahead.
				if (getConfig().isSet("blocks." + locToStr(plr.getTargetBlock((Set<Material>) null, 20).getLocation()))) {
					getConfig().set("blocks." + locToStr(plr.getTargetBlock((Set<Material>) null, 20).getLocation()), null);
					saveConfig();
				} else {
					plr.sendMessage(s.substring(9));
					// Returning here skips the rest of the list.
					return;
				}
			} else if (s.startsWith("ADDCMD ")) {
				// Appends the cmd text to the aimed-at block's list, starting a new list if none
				// exists.
				List<String> ls = getConfig().getStringList("blocks." + locToStr(plr.getTargetBlock((Set<Material>) null, 20).getLocation()));
				ls.add(cmd);
				getConfig().set("blocks." + locToStr(plr.getTargetBlock((Set<Material>) null, 20).getLocation()), ls);
				saveConfig();
			}
		}
	}
}
