/*
 * Keeps a menu's title, size and a sparse map from slot index to item, and turns it into a new
 * Bukkit inventory each time it is built. A static map ties each player's UUID to the menu last
 * opened for them. openInventory stores that link and then calls updateInventory, which rebuilds
 * the stored menu and shows it again. updateInventory therefore needs an earlier openInventory for
 * the same player. Subclasses supply initialize.
 */
package net.welvono.spigot.api.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class WelvoNoSpigotInventory {
	
	/**
	 * A plain HashMap with no synchronization. Opening a new menu replaces the player's entry, and
	 * nothing here removes entries.
	 */
	public static final Map<UUID, WelvoNoSpigotInventory> USERS = new HashMap<>();
	
	private String name;
	private int size;
	/**
	 * Slots with no key stay empty in the built inventory.
	 */
	private Map<Integer, ItemStack> contents;
	
	public WelvoNoSpigotInventory(String name, int size) { this(name, size, null); }
	
	public WelvoNoSpigotInventory(String name, int size, ItemStack[] items) {
		this.name = name;
		this.size = size;
		this.contents = new HashMap<Integer, ItemStack>();
		// A null items array leaves contents empty.
		for(int index = 0; (items != null) && (index < items.length); index++) {
			this.contents.put(index, items[index]);
		}
	}
	
	public Inventory buildInventory() {
		// The holder is null, and every build returns a new Inventory object.
		Inventory inventory = Bukkit.getServer().createInventory(null, this.size, this.name);
		for(Integer key : this.contents.keySet()) {
			inventory.setItem(key, this.contents.get(key));
		}
		return inventory;
	}
	
	public String getName() { return this.name; }
	
	public void setName(String name) { this.name = name; }
	
	public int getSize() { return this.size; }
	
	public void setSize(int size) { this.size = size; }
	
	public Map<Integer, ItemStack> getContents() { return this.contents; }
	
	/**
	 * Clearing first removes slots beyond the new array's length. A null array throws
	 * NullPointerException.
	 */
	public void setContents(ItemStack[] items) {
		this.contents.clear();
		for(int index = 0; index < items.length; index++) {
			this.contents.put(index, items[index]);
		}
	}
	
    public void addItem(ItemStack item) {
		// Fill the first empty slot, otherwise append after the last one
		for(int index = 0; index < this.contents.size(); index++) {
			if(this.contents.get(index) == null) {
				this.setItem(item, index);
				return;
			}
		}
		this.contents.put(this.contents.size(), item);
    }
	
	public void setItem(ItemStack item, int slot) { this.contents.put(slot, item); }

	public abstract void initialize();
	
	
	public static void updateInventory(HumanEntity player) {
		// Throws NullPointerException if openInventory was never called for this player.
		player.openInventory(USERS.get(player.getUniqueId()).buildInventory());
	}
	
	public static void openInventory(HumanEntity player, WelvoNoSpigotInventory inventory) {
		// The entry is stored before updating because updateInventory reads it back from USERS.
		USERS.put(player.getUniqueId(), inventory);
		updateInventory(player);
	}
	
}
