/*
 * The plugin looks up the Vault Economy service when enabled and then creates the listener.
 * toggle_levers_around searches five fixed offsets around a sign for a lever and turns the first
 * one it finds on. It records that lever in leverList and schedules it to turn off after the given
 * seconds. resets maps each lever to its latest pending reset, so only the newest timer switches
 * it off.
 */
package me.belnovik.res.res;

import java.util.ArrayList;
import java.util.HashMap;

import me.belnovik.res.listener.RedstonePayListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class RedstonePay extends JavaPlugin {
	
	public void onEnable() {
		// The economy lookup runs before the listener is created; if no Economy provider is
		// registered, economy stays null.
		setupEconomy();
		manageStuff();
	}
	
	public void onDisable() {
		
	}

	private void manageStuff() {
		redstonePayListener = new RedstonePayListener(this);
		
	}
	
	public RedstonePayListener redstonePayListener;
	
	//VAULT
	public Economy economy = null;
	private Boolean setupEconomy( ) {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
			
		}
		return (economy != null);
	}
	
	/**
	 * Offsets are tried in the order x-2, z-2, x+2, z+2, then y+2, all from the block at the given
	 * location, and only the first lever found is switched.
	 */
	public boolean toggle_levers_around(Location attached_to, int time) {
	  	World world = attached_to.getWorld();
        int x = attached_to.getBlock().getX();
        int y = attached_to.getBlock().getY();
        int z = attached_to.getBlock().getZ();
        Material lever = Material.LEVER;
        int dx = -2;
        int dy = 0;
        int dz = 0;
        Location temp = new Location(world, x+dx, y+dy, z+dz);
        if (temp.getBlock().getType() == lever) {
           set_lever(temp, true, time);
           return true;
        }
        dx =  0;
        dy =  0;
        dz = -2;
        temp = new Location(world, x+dx, y+dy, z+dz);
        if (temp.getBlock().getType() == lever) {
           set_lever(temp, true, time);
           return true;
        }
        dx = 2;
        dy = 0;
        dz = 0;
        temp = new Location(world, x+dx, y+dy, z+dz);
        if (temp.getBlock().getType() == lever) {
           set_lever(temp, true, time);
           return true;
        }
        dx = 0;
        dy = 0;
        dz = 2;
        temp = new Location(world, x+dx, y+dy, z+dz);
        if (temp.getBlock().getType() == lever) {
           set_lever(temp, true, time);
           return true;
        }
        dx = 0;
        dy = 2;
        dz = 0;
        temp = new Location(world, x+dx, y+dy, z+dz);
        if (temp.getBlock().getType() == lever) {
           set_lever(temp, true, time);
           return true;
        }
        return false;
    }

    private void set_lever(final Location loc, boolean state, final int time) {
        final Block lever = loc.getBlock();
        if(!leverList.contains(lever)) {
        	leverList.add(lever);
        }
        if (state) {
            Runnable reset = new Runnable() {
                public void run() {
                    // If the lever was switched on again before this runs, resets holds the newer
                    // runnable and this one exits. For example, paying at 0s and at 5s with time
                    // 10 turns the lever off at 15s.
                    if (resets.get(lever) != this) return;
                    set_lever(loc, false, time);
                    leverList.remove(lever);
                }
            };
            resets.put(lever, reset);
            // The delay is in server ticks, 20 per second, so a time of 10 gives 200 ticks.
            getServer().getScheduler().scheduleSyncDelayedTask(this, reset, 20*time);
            // Data values of 8 or more count as already on; the timer has already been
            // rescheduled, so paying for a lever that is on only extends it.
            if (lever.getData() >= 8) return;
            lever.setData((byte)(lever.getData() + 8));
        } else {
            // A lever already off (data 7 or less) returns before removal; the reset runnable
            // removes it from leverList itself.
            if (lever.getData() <= 7) return;
            lever.setData((byte)(lever.getData() - 8));
            leverList.remove(lever);
        }
    }
    
    /**
     * Holds the levers currently switched on by a sign; the listener reads it to block manual
     * flips.
     */
    public ArrayList<Block> leverList = new ArrayList<Block>();
    /**
     * Maps each lever to the reset runnable most recently scheduled for it.
     */
    public HashMap<Block, Runnable> resets = new HashMap<Block, Runnable>();
    
}
