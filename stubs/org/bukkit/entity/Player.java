// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.player.*;
import org.bukkit.util.Vector;

public class Player {
	String n;
	List<String> ps;
	boolean op;
	public Block t;

	public Player(String n, List<String> ps) { this.n = n; this.ps = ps; }
	public String getName() { return n; }
	public boolean hasPermission(String s) { return op || ps.contains(s); }
	public boolean isOp() { return op; }
	public void setOp(boolean b) { op = b; }
	public void sendMessage(String s) { System.out.println("[" + n + "] " + s); }
	public void setVelocity(Vector v) { System.out.println(n + " moves at " + v); }
	/**
	 * Ignores both arguments and returns the block set by the last click, where Bukkit traces the
	 * player's line of sight.
	 */
	public Block getTargetBlock(Set<Material> m, int d) { return t; }

	public void chat(String s) {
		if (s.startsWith("/")) {
			PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent();
			Bukkit.getPluginManager().call(e.of(this, s));
			if (!e.c)
				Bukkit.dispatchCommand(n, e.getMessage().substring(1));
		} else {
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent();
			Bukkit.getPluginManager().call(e.of(this, s));
			for (Player p : Bukkit.getOnlinePlayers())
				p.sendMessage(String.format(e.f, n, e.getMessage()));
		}
	}
}
