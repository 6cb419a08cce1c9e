// Stand-in for a Bukkit server, also its services manager, plugin manager and scheduler.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private HashMap<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private ArrayList<Listener> listeners = new ArrayList<Listener>();
	private LinkedHashMap<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long now;

	public void load() throws Exception {
		Properties yml = new Properties();
		// plugin.yml is read as Java Properties, so only simple "key: value" lines work, unlike
		// Bukkit, which parses it as YAML.
		yml.load(ClassLoader.getSystemResourceAsStream("plugin.yml"));
		((JavaPlugin) Class.forName(yml.getProperty("main")).newInstance()).enable(this);
	}

	public Server getServicesManager() {
		return this;
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public <T> void register(Class<T> service, T provider) {
		services.put(service, new RegisteredServiceProvider<T>(provider));
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		// Scheduling the same Runnable again only moves its due tick, where Bukkit would keep two
		// separate tasks.
		tasks.put(task, now + ticks);
	}

	public void tick(int ticks) {
		while (ticks-- > 0) {
			now++;
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				if (tasks.get(task) <= now) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}

	public void writeSign(Player player, Block sign, String... lines) throws Exception {
		callEvent(new SignChangeEvent(sign, player, lines));
		if (sign.getType() == Material.WALL_SIGN) {
			System.arraycopy(lines, 0, sign.lines, 0, lines.length);
		}
	}

	public void rightClick(Player player, Block block) throws Exception {
		PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block);
		callEvent(event);
		if (!event.isCancelled() && block.getType() == Material.LEVER) {
			block.setData((byte) (block.getData() ^ 8));
		}
	}
}
