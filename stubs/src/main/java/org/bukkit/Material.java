// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, LEVER, WALL_SIGN
}
