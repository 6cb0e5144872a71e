// Stand-in for Bukkit's AsyncPlayerChatEvent.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	public String f = "<%1$s> %2$s";

	public void setFormat(String s) { f = s; }
}
