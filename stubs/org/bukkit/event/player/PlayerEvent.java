// Stand-in for Bukkit's PlayerEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
	Player p;
	String m;

	public PlayerEvent of(Player p, String m) { this.p = p; this.m = m; return this; }
	public Player getPlayer() { return p; }
	/**
	 * Bukkit's PlayerEvent has no message; only some subclasses carry one.
	 */
	public String getMessage() { return m; }
	public void setMessage(String s) { m = s; }
}
