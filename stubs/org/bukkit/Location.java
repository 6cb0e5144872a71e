// Stand-in for Bukkit's Location: a world and a block's x, y, z.
package org.bukkit;

public record Location(World getWorld, int getBlockX, int getBlockY, int getBlockZ) {}
