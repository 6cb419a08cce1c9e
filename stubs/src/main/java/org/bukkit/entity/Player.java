// Stand-in for a Bukkit player: its permissions and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;

public class Player {

	private String name;
	private String[] permissions;
	public ArrayList<String> messages = new ArrayList<String>();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Listed permissions only; Bukkit also grants defaults.
	 */
	public boolean hasPermission(String permission) {
		return Arrays.asList(permissions).contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + " reads: " + message);
	}
}
