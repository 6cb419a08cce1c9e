// Stand-in for Vault's Economy.
package net.milkbowl.vault.economy;

public interface Economy {

	boolean has(String playerName, double amount);

	/**
	 * Vault's withdrawPlayer returns an EconomyResponse; this one returns nothing.
	 */
	void withdrawPlayer(String playerName, double amount);

	String currencyNamePlural();

	String currencyNameSingular();
}
