/*
 * Turns [RES] signs into pay-to-use lever switches. When a sign is written with a [RES] header and
 * filled price and seconds lines, the player needs the create permission, or the sign breaks.
 * Right-clicking such a wall sign parses the price and seconds and checks the balance through the
 * plugin's Vault economy. It then asks the plugin to switch a nearby lever, and takes money only
 * if a lever was found. Clicks on other blocks in the plugin's leverList are cancelled, so a timed
 * lever can't be flipped by hand.
 */
package me.belnovik.res.listener;

import me.belnovik.res.res.RedstonePay;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class RedstonePayListener implements Listener {

	public RedstonePay plugin;

	/**
	 * The constructor registers itself with the plugin manager, so creating it once when the
	 * plugin is enabled is enough to receive events.
	 */
	public RedstonePayListener(RedstonePay instance) {
		plugin = instance;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		Player player = event.getPlayer();
		
		if(!event.getLine(0).equalsIgnoreCase("[RES]"))
			return;
		
		// Only a sign with both the second (price) and fourth (seconds) lines filled is checked; a
		// [RES] header with either line blank stays up with no message.
		if(!event.getLine(1).isEmpty() && !event.getLine(3).isEmpty()) {
			if (player.hasPermission("RedstoneEconomySystem.create")) {
				player.sendMessage(ChatColor.GREEN + "Succesfull created a [RES]-sign.");
			} else {
				event.getBlock().breakNaturally();
				player.sendMessage(ChatColor.RED + "You have no permission to use this :( ");
			}
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block clickedBlock = event.getClickedBlock();
			Player player = event.getPlayer();
			Location loc = clickedBlock.getLocation();

			if(event.getClickedBlock().getType() == Material.WALL_SIGN) {
				Sign wallSign = (Sign) clickedBlock.getState();

				if(!wallSign.getLine(0).equalsIgnoreCase("[RES]"))
					return;

				if(wallSign.getLine(1).isEmpty() || wallSign.getLine(3).isEmpty())
					return;

				if (!player.hasPermission("RedstoneEconomySystem.use")) {
					player.sendMessage(ChatColor.RED + "You have no permission to use this :( ");
					return;
				}

				double value;
				int time;

				// A non-numeric price or seconds value makes the click do nothing and send no
				// message; "2.5" and "10" parse to 2.5 and 10.
				try {
					value = Double.valueOf(wallSign.getLine(1));
					time = Integer.parseInt(wallSign.getLine(3));
				} catch (NumberFormatException nfe) {
					return;
				}

				if (Double.isNaN(value) || Double.isInfinite(value) || value < 0)
					return;

				if(!plugin.economy.has(player.getName(), value)) {
					player.sendMessage(ChatColor.RED + "You have not enough money to use this [RES]-sign :( .");
					return;
				}

				// The lever is switched before the withdrawal, so a sign with no lever in range
				// costs nothing.
				if (!plugin.toggle_levers_around(loc, time)) {
					player.sendMessage(ChatColor.RED + "Problem: There is something wrong....Can\u00b4t find a lever :( .");
					return;
				}

				plugin.economy.withdrawPlayer(player.getName(), value);
				// The plural currency name is used only above 1: a price of 1 or 0.5 uses the
				// singular name, and 2 uses the plural.
				if (value > 1) {
					player.sendMessage(ChatColor.GREEN + "You payed " + value + " "  + plugin.economy.currencyNamePlural() + " to this [RES]-sign.");
				} else {
					player.sendMessage(ChatColor.GREEN + "You payed " + value + " " + plugin.economy.currencyNameSingular() + " to this [RES]-sign.");
				}
			} else {
				// Any block other than a wall sign that is currently in leverList is protected:
				// the interaction is cancelled.
				if(plugin.leverList.contains(clickedBlock)){
					event.setCancelled(true);
					player.sendMessage(ChatColor.RED + "This lever is in use by the [RES]-sign!");
				}
			}
		}
	}
}
