/*
 * Drives the plug-in named in plugin.yml through the stub server, with fresh fields for each test.
 * enable() funds Alex, registers the bank and loads the plug-in. Each test then writes or
 * right-clicks the sign at the origin and checks lever data, Alex's balance and the messages
 * players got. server.tick lets delayed tasks run.
 */
package me.belnovik.res;

import static java.util.Arrays.asList;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.junit.Assert.assertEquals;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import stub.Bank;

public class RedstonePayTest {

	Server server = new Server();
	World world = new World();
	Bank bank = new Bank();
	Player alex = new Player("Alex", "RedstoneEconomySystem.create", "RedstoneEconomySystem.use");
	Block sign = world.getBlockAt(0, 0, 0);

	@Before
	public void enable() throws Exception {
		bank.depositPlayer("Alex", 10);
		// The bank is registered before load(), so the Economy service is already there when the
		// plug-in's onEnable runs.
		server.register(Economy.class, bank);
		server.load();
		sign.setType(Material.WALL_SIGN);
		// Writing lines straight into the block skips writeSign, so no creation permission is
		// checked for this setup sign.
		sign.lines[0] = "[RES]";
		sign.lines[3] = "3";
	}

	Block lever(int x, int y, int z) {
		Block lever = world.getBlockAt(x, y, z);
		lever.setType(Material.LEVER);
		// Every lever starts at data 4; a switched lever reads 12, which is 4 with bit 8 set.
		lever.setData((byte) 4);
		return lever;
	}

	void pay(Player player, String price) throws Exception {
		sign.lines[1] = price;
		server.rightClick(player, sign);
	}

	@Test
	public void creatingASignNeedsThePermission() throws Exception {
		server.writeSign(alex, sign, "[RES]", "", "", "3");
		server.writeSign(alex, sign, "[RES]", "5", "", "");
		server.writeSign(alex, sign, "[RES]", "5", "", "3");
		Player bob = new Player("Bob");
		server.writeSign(bob, sign, "[RES]", "5", "", "3");
		assertEquals(asList(GREEN + "Succesfull created a [RES]-sign."), alex.messages);
		assertEquals(asList(RED + "You have no permission to use this :( "), bob.messages);
		assertEquals(Material.AIR, sign.getType());
	}

	@Test
	public void payingSwitchesTheLeverAndTakesThePrice() throws Exception {
		Block lever = lever(-2, 0, 0);
		pay(alex, "2.5");
		pay(alex, "1");
		assertEquals(12, lever.getData());
		// Alex starts with 10, so the two payments leave 10 - 2.5 - 1 = 6.5.
		assertEquals(6.5, bank.getBalance("Alex"), 0);
		assertEquals(asList(GREEN + "You payed 2.5 coins to this [RES]-sign.", GREEN + "You payed 1.0 coin to this [RES]-sign."), alex.messages);
	}

	@Test
	public void payingFailsWithoutPermissionMoneyLeverOrValidPrice() throws Exception {
		pay(alex, "5");
		Block lever = lever(0, 0, 2);
		// This Player has no permissions and is a separate object, so its messages are not in
		// alex.messages, though the bank matches it by the name Alex.
		pay(new Player("Alex"), "5");
		pay(alex, "11");
		pay(alex, "five");
		pay(alex, "-1");
		pay(alex, "NaN");
		assertEquals(4, lever.getData());
		assertEquals(10, bank.getBalance("Alex"), 0);
		assertEquals(2, alex.messages.size());
	}

	@Test
	public void onlyTheFirstLeverWestNorthEastSouthAboveIsSwitched() throws Exception {
		Block[] levers = { lever(-2, 0, 0), lever(0, 0, -2), lever(2, 0, 0), lever(0, 0, 2), lever(0, 2, 0) };
		for (int i = 0; i < 5; i++) {
			pay(alex, "0");
			for (int j = i; j < 5; j++) {
				assertEquals(j == i ? 12 : 4, levers[j].getData());
			}
			// Breaking the lever sets it to AIR with data 0, so the next round expects the next
			// lever in the array to switch.
			levers[i].breakNaturally();
		}
	}

	@Test
	public void theLeverResetsAfterTheSecondsPaidFor() throws Exception {
		Block lever = lever(-2, 0, 0);
		pay(alex, "1");
		server.tick(30);
		pay(alex, "0");
		server.tick(59);
		// The reset falls 60 ticks after the second payment, at tick 90, not 60 ticks after the
		// first.
		assertEquals(12, lever.getData());
		server.tick(1);
		assertEquals(4, lever.getData());
	}

	@Test
	public void aHeldLeverCannotBeFlippedByHandUntilReleased() throws Exception {
		Block lever = lever(-2, 0, 0);
		pay(alex, "1");
		server.rightClick(alex, lever);
		assertEquals(12, lever.getData());
		assertEquals(RED + "This lever is in use by the [RES]-sign!", alex.messages.get(1));
		server.tick(60);
		// After the reset the lever is back at 4, so this uncancelled click flips it to 12 with no
		// new message.
		server.rightClick(alex, lever);
		assertEquals(12, lever.getData());
		assertEquals(2, alex.messages.size());
	}
}
