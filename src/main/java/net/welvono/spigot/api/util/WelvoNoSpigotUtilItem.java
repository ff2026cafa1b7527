/*
 * Builds an ItemStack with a display name, lore and enchantments, turning & codes in the name and
 * lore into colors.
 */
package net.welvono.spigot.api.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WelvoNoSpigotUtilItem extends WelvoNoSpigotUtil {
	
	
	public WelvoNoSpigotUtilItem() {
		super();
	}
	
	public ItemStack buildItem(Material material, int amount, String name, String[] lore, Object[] enchantments) {
		// Returns null instead of an item when the material is null or the amount is zero or
		// negative.
		if((material == null) || (amount <= 0)) return null;
		ItemStack itemStack = new ItemStack(material, amount);
		ItemMeta itemMeta = itemStack.getItemMeta();
		// A null name becomes an empty display name.
		itemMeta.setDisplayName((name != null) ? ChatColor.translateAlternateColorCodes('&', name) : "");
		itemMeta.setLore((lore != null) ? Arrays.asList(lore) : new ArrayList<String>());
		// Enchantments are given as pairs of Enchantment and level
		if((enchantments != null) && ((enchantments.length % 2) == 0)) {
			for(int index = 1; index < enchantments.length; index++) {
				if((enchantments[index - 1] instanceof Enchantment) && (enchantments[index] instanceof Integer)) {
					itemMeta.addEnchant((Enchantment) enchantments[index - 1], (Integer) enchantments[index], true);
				}
			}
		}
		// The lore is read back from the meta, so null lore gives an empty list here.
		List<String> coloredLore = new ArrayList<String>();
		for (String line : itemMeta.getLore())
			coloredLore.add(ChatColor.translateAlternateColorCodes('&', line));
		itemMeta.setLore(coloredLore);
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}
	
}
