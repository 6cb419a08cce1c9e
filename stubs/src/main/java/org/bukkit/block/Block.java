// Stand-in for a Bukkit block: a type, a data byte and a sign's four lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private World world;
	private int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	public String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/**
	 * Gives a Sign for any block type; Bukkit's getState gives a Sign only for sign blocks.
	 */
	public Sign getState() {
		return new Sign(lines);
	}

	public void breakNaturally() {
		type = Material.AIR;
		data = 0;
	}
}
