// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private World world;
	private Block block;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		// The block is fetched once here; Bukkit's getBlock asks the world on each call.
		block = world.getBlockAt(x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return block;
	}
}
