// Stand-in for an economy plug-in behind Vault: balances by player name.
package stub;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

public class Bank implements Economy {

	private Map<String, Double> balances = new HashMap<String, Double>();

	/**
	 * getBalance and depositPlayer sit outside this Economy stub, though Vault's interface
	 * declares both.
	 */
	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName, 0.0);
	}

	public void depositPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) + amount);
	}

	public boolean has(String playerName, double amount) {
		return getBalance(playerName) >= amount;
	}

	public void withdrawPlayer(String playerName, double amount) {
		depositPlayer(playerName, -amount);
	}

	public String currencyNamePlural() {
		return "coins";
	}

	public String currencyNameSingular() {
		return "coin";
	}
}
