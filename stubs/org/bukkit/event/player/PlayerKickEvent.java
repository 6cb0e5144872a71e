// Stand-in for Bukkit's PlayerKickEvent.
package org.bukkit.event.player;

public class PlayerKickEvent extends PlayerEvent {
	public String getLeaveMessage() { return m; }
}
