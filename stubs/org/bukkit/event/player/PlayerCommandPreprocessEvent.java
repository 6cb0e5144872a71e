// Stand-in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	/**
	 * A public field here; Bukkit exposes it through isCancelled.
	 */
	public boolean c;

	public void setCancelled(boolean b) { c = b; }
}
