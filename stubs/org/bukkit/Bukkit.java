// Stand-in for the Bukkit server: main plays lines from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static PluginManager pm;
	static Map<String, Player> on;

	public static PluginManager getPluginManager() { return pm; }
	public static Player getPlayer(String n) { return on.get(n); }
	public static Collection<Player> getOnlinePlayers() { return on.values(); }
	/**
	 * A plain string here, where Bukkit returns a ConsoleCommandSender.
	 */
	public static String getConsoleSender() { return "CONSOLE"; }
	/**
	 * Only prints the line; Bukkit's dispatchCommand takes a CommandSender, runs the command and
	 * returns whether it was found.
	 */
	public static void dispatchCommand(String s, String c) { System.out.println(s + " issued server command: /" + c); }

	public static void main(String[] x) throws Exception {
		pm = new PluginManager();
		on = new LinkedHashMap<>();
		Properties y = new Properties();
		y.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin pl = (JavaPlugin) Class.forName(y.getProperty("main")).getConstructor().newInstance();
		pl.n = y.getProperty("name");
		pl.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l; (l = in.readLine()) != null;) {
			String[] a = l.split(" ");
			Player p = on.get(a[1]);
			switch (a[0]) {
			case "join" -> {
				on.put(a[1], p = new Player(a[1], List.of(a).subList(2, a.length)));
				say(pm.call(new PlayerJoinEvent().of(p, a[1] + " joined the game")));
			}
			case "chat" -> p.chat(l.split(" ", 3)[2]);
			case "click" -> {
				p.t = () -> new Location(() -> a[2], Integer.valueOf(a[3]), Integer.valueOf(a[4]), Integer.valueOf(a[5]));
				pm.call(new PlayerInteractEvent().of(p, null));
			}
			case "kick", "quit" -> {
				if (a[0].equals("kick"))
					pm.call(new PlayerKickEvent().of(p, l.split(" ", 3)[2]));
				say(pm.call(new PlayerQuitEvent().of(p, a[1] + " left the game")));
				on.remove(a[1]);
			}
			}
		}
	}

	static void say(PlayerEvent e) {
		if (e.getMessage() != null)
			System.out.println(e.getMessage());
	}
}
