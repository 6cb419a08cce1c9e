// Example doing a server's part: loads the plug-in, plays one round at a sign.
package stub;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bank bank = new Bank();
		bank.depositPlayer("Alex", 50);
		server.register(Economy.class, bank);
		server.load();
		World world = new World();
		Block sign = world.getBlockAt(0, 64, 0), lever = world.getBlockAt(-2, 64, 0);
		sign.setType(Material.WALL_SIGN);
		lever.setType(Material.LEVER);
		lever.setData((byte) 4);
		Player alex = new Player("Alex", "RedstoneEconomySystem.create", "RedstoneEconomySystem.use");
		server.writeSign(alex, sign, "[RES]", "10", "", "5");
		server.rightClick(alex, sign);
		System.out.println("lever " + lever.getData() + ", Alex has " + bank.getBalance("Alex"));
		server.rightClick(alex, lever);
		server.tick(100);
		System.out.println("100 ticks later: lever " + lever.getData());
	}
}
