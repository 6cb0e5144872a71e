// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;

public class PlayerInteractEvent extends PlayerEvent {
	public Block getClickedBlock() { return p.t; }
}
