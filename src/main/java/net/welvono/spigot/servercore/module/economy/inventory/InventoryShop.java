/*
 * Runs a chest-menu shop by redrawing one inventory object in place. It has three screens: a
 * 54-slot landing screen with a central emerald, 54-slot product pages filled from the economy
 * shop config, and a 27-slot transaction screen for a single product. Each of the three click
 * handlers acts only on a view whose title matches its screen. It cancels the click, redraws
 * through loadCurrentPage or loadPurchasePage, then calls updateInventory for the clicking player.
 * The pages list and the page counter are the state shared between screens, and initialize must
 * run before any product page is drawn because it fills pages. Buying and selling read prices from
 * the product's lore and move funds through the user records held by the util_data utility.
 */
package net.welvono.spigot.servercore.module.economy.inventory;

import java.util.ArrayList;
import java.util.List;

import net.welvono.spigot.api.inventory.WelvoNoSpigotInventory;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilItem;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomyShop;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * page is 0 while the landing screen is shown and runs from 1 to pages.size() on product pages,
 * where pages.get(page - 1) holds the items being drawn.
 */
public class InventoryShop extends WelvoNoSpigotInventory {

	// List of entire shop
	private List<DataFileConfigEconomyShop.ShopItem[]> pages = new ArrayList<DataFileConfigEconomyShop.ShopItem[]>();
	// Current page shown
	private int page = 0;

	// Create main shop inventory
	public InventoryShop() {
		// Size 54, Title is gold and bold
		super("" + ChatColor.GOLD + ChatColor.BOLD + "SHOP", 54);
	}

	@Override
	public void initialize() {
		// Builds the landing screen strictly in slot order, so each count matters. There is a
		// black outer ring and a white interior, with the SHOP emerald at slot 22 in the middle of
		// the third row. The counts 9+1+7+2+3+1+3+2+7+2+7+1+9 add up to exactly 54.
		List<ItemStack> contentsToAdd = new ArrayList<ItemStack>();
		// Create a Black Stained Glass border
		for (int i = 0; i < 9; i++) {
			// No name, no lore
			contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		}
		// Blank Space
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		// Create a White Stained Glass decorative border
		for (int i = 0; i < 7; i++) {
			// No name, no lore
			contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.WHITE_STAINED_GLASS_PANE, 1, "", null, null));
		}
		// Blank Spaces
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		// Create a White Stained Glass decorative border
		for (int i = 0; i < 3; i++) {
			// No name, no lore
			contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.WHITE_STAINED_GLASS_PANE, 1, "", null, null));
		}
		// Holds Shop Emerald
		// Named SHOP, A basic lore
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.EMERALD, 1, "&a&lSHOP", new String[] { "&aStart Shopping!!", }, null));
		// White stained glass pane decorative border
		for (int i = 0; i < 3; i++) {
			// No name, no lore
			contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.WHITE_STAINED_GLASS_PANE, 1, "", null, null));
		}
		// Blank Spaces
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		// White Stained Glass Pane decorative border
		for (int i = 0; i < 7; i++) {
			// No name, no lore
			contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.WHITE_STAINED_GLASS_PANE, 1, "", null, null));
		}
		// Blank Placements
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		// White stained glass pane border
		for (int i = 0; i < 7; i++) {
			// No name, no lore
			contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.WHITE_STAINED_GLASS_PANE, 1, "", null, null));
		}
		// Bottom Blank Spanning
		contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		// Last line Black Stained Glass border
		for (int i = 0; i < 9; i++) {
			// No name, Bottom Border
			contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
		}
		// Apply items to be placed and placements to inventory
		setContents(contentsToAdd.toArray(new ItemStack[0]));

		// Loads config keys page1, page2 and so on until the first missing key, so a gap stops
		// loading. With page1, page2 and page4 only two pages are kept, and pages index 0 holds
		// page1.
		for (int i = 1; new DataFileConfigEconomyShop().getData().get("page" + i) != null; i++) {
			pages.add(new DataFileConfigEconomyShop().getPage(i));
		}
	}

	/**
	 * The NEXT button is offered only while page < pages.size(), which keeps page within the range
	 * loadCurrentPage can draw.
	 */
	public void nextPage() {
		// Go to Next Page
		page++;
		loadCurrentPage();
	}

	/**
	 * BACK is offered only when page > 1, so this keeps page at 1 or above for loadCurrentPage.
	 */
	public void previousPage() {
		// Go to Previous Page
		page--;
		loadCurrentPage();
	}

	/**
	 * Redraws this inventory as product page number page, which must lie between 1 and
	 * pages.size() for pages.get(page - 1) to exist. The title it sets at the end contains PAGE,
	 * which is how handlePurchases recognises this screen.
	 */
	public void loadCurrentPage() {
		// Setup List of Items per inventory
		List<ItemStack> contentsToAdd = new ArrayList<ItemStack>();
		// Set Inventory Size
		setSize(54);
		// j counts only the interior slots and indexes the page's item array. Slot 10 takes item
		// 0, slot 16 item 6, slot 19 item 7 and slot 43 item 27, so 28 items fit and any array
		// entries beyond that are never shown.
		int j = 0;
		for (int i = 0; i < getSize(); i++) {
			switch (i) {
				// On page 1 there is no break here, so slot 0 falls through to the black border
				// pane.
				case 0:
					// possible 0 print previous page if page > 1
					if (page > 1) {
						contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.RED_STAINED_GLASS_PANE, 1, "&c&lBACK", new String[] { "&cGo back to the Previous Page.", }, null));
						break;
					}
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				// These slots form the outer ring of the 9-wide grid: the top row, the left and
				// right columns of the middle rows, and the bottom row up to slot 52.
				case 9:
				case 17:
				case 18:
				case 26:
				case 27:
				case 35:
				case 36:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
				case 51:
				case 52:
					contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
					break;
				// With 3 pages, NEXT appears on pages 1 and 2, while page 3 gets a plain black
				// pane in slot 53.
				case 53:
					// possible 53 print next page if there is a next
					if (page < pages.size()) {
						contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.GREEN_STAINED_GLASS_PANE, 1, "&a&lNEXT", new String[] { "&aGo to the Next Page.", }, null));
						break;
					}
					contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
					break;
				default:
					// Interior slots past the end of the page array get white filler. With a
					// 10-item page, j reaches 10 at slot 22, so slots 22 onward are white.
					if (j < pages.get(page - 1).length) {
						// load item from current page list
						if (pages.get(page - 1)[j].getItem() != null) {
							contentsToAdd.add(pages.get(page - 1)[j].getItem());
						} else {
							// null item => printing red stained glass
							contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.RED_STAINED_GLASS_PANE, 1, "", null, null));
						}
					} else {
						contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.WHITE_STAINED_GLASS_PANE, 1, "", null, null));
					}
					// j advances for filler slots too, keeping the array position tied to slot
					// order.
					j++;
					break;
			}
		}
		// Initialize items and placements
		setContents(contentsToAdd.toArray(new ItemStack[0]));
		// set name of the inventory
		setName("" + ChatColor.GREEN + ChatColor.BOLD + "PAGE " + page);
	}

	/**
	 * Turns the same inventory into the 27-slot TRANSACTION screen: BACK at slot 0, SELL at 12,
	 * the product at 13, BUY at 14, white filler at 10, 11, 15 and 16, and black border elsewhere.
	 * handleTransaction reads slot 13 for the product and its prices. page is left unchanged, so
	 * BACK can return to the same product page.
	 */
	public void loadPurchasePage(ItemStack item) {
		// Setup Inventory
		setSize(27);
		setName("" + ChatColor.RED + ChatColor.BOLD + "TRANSACTION");
		// Setup list of Items per inventory
		List<ItemStack> contentsToAdd = new ArrayList<ItemStack>();
		for (int i = 0; i < getSize(); i++) {
			switch (i) {
				case 0:
					// back
					contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.RED_STAINED_GLASS_PANE, 1, "" + ChatColor.RED + ChatColor.BOLD + "BACK", new String[] { "&cGo back to the Product List.", }, null));
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
					contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.BLACK_STAINED_GLASS_PANE, 1, "", null, null));
					break;
				case 12:
					// sell
					contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.REDSTONE, 1, "" + ChatColor.RED + ChatColor.BOLD + "SELL", null, null));
					break;
				case 13:
					// item
					contentsToAdd.add(item);
					break;
				case 14:
					// buy
					contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.EMERALD, 1, "" + ChatColor.GREEN + ChatColor.BOLD + "BUY", null, null));
					break;
				default:
					contentsToAdd.add(((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.WHITE_STAINED_GLASS_PANE, 1, "", null, null));
					break;
			}
		}
		// Update items and placements
		setContents(contentsToAdd.toArray(new ItemStack[0]));
	}

	// Handle Click in shop
	public void handle(InventoryClickEvent event) {
		// Only landing-screen clicks are handled here. Clicks on empty slots, air, or items
		// without meta or display name return before the cancel, so those clicks are not
		// cancelled.
		if (!event.getView().getTitle().equals("" + ChatColor.GOLD + ChatColor.BOLD + "SHOP")) {
			return;
		}
		// Check for Nulls
		if (event.getCurrentItem() == null) {
			return;
		}
		if (event.getCurrentItem().getType() == Material.AIR) {
			return;
		}
		if (event.getCurrentItem().getItemMeta() == null) {
			return;
		}
		if (event.getCurrentItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		// Cancel Click
		event.setCancelled(true);
		// Run code for next page of shop
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("" + ChatColor.GREEN + ChatColor.BOLD + "SHOP")) {
			// page goes from 0 to 1, so the first product page is drawn, which needs at least one
			// configured page. The name match depends on buildItem turning the emerald's &a&l
			// prefix into the same green and bold codes.
			nextPage();
			updateInventory(event.getWhoClicked());
		}
	}

	public void handlePurchases(InventoryClickEvent event) {
		// Matches any view whose title contains PAGE, as set by loadCurrentPage.
		if (!event.getView().getTitle().contains("PAGE")) {
			return;
		}
		// Check for Nulls
		if (event.getCurrentItem() == null) {
			return;
		}
		if (event.getCurrentItem().getType() == Material.AIR) {
			return;
		}
		if (event.getCurrentItem().getItemMeta() == null) {
			return;
		}
		if (event.getCurrentItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		// Cancel Click
		event.setCancelled(true);
		// Goto Previous Page
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("" + ChatColor.RED + ChatColor.BOLD + "BACK")) {
			// BACK exists only from page 2 upward, so page stays at 1 or above.
			previousPage();
			updateInventory(event.getWhoClicked());
			return;
		}
		// Goto Next Page
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("" + ChatColor.GREEN + ChatColor.BOLD + "NEXT")) {
			nextPage();
			updateInventory(event.getWhoClicked());
			return;
		}
		// Load Purchase page
		if (event.getAction() == InventoryAction.PICKUP_ALL && event.getClickedInventory() == event.getView().getTopInventory() && event.getCurrentItem().getItemMeta() != null && event.getCurrentItem().getItemMeta().hasLore() && isShopItem(event.getCurrentItem())) {
			loadPurchasePage(event.getCurrentItem());
			updateInventory(event.getWhoClicked());
		}
	}

	// Check whether the item is one of the configured shop items
	private boolean isShopItem(ItemStack item) {
		// Uses ItemStack.equals, so type, amount and item meta must all match a configured item.
		// Null ShopItem entries are skipped.
		for (DataFileConfigEconomyShop.ShopItem[] shopPage : pages) {
			for (DataFileConfigEconomyShop.ShopItem shopItem : shopPage) {
				if (shopItem != null && item.equals(shopItem.getItem())) {
					return true;
				}
			}
		}
		return false;
	}

	public void handleTransaction(InventoryClickEvent event) {
		// Only clicks on the TRANSACTION screen set by loadPurchasePage are handled here.
		if (!event.getView().getTitle().equals("" + ChatColor.RED + ChatColor.BOLD + "TRANSACTION")) {
			return;
		}
		// Check for Nulls
		if (event.getCurrentItem() == null) {
			return;
		}
		if (event.getCurrentItem().getType() == Material.AIR) {
			return;
		}
		if (event.getCurrentItem().getItemMeta() == null) {
			return;
		}
		if (event.getCurrentItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		// Cancel Click
		event.setCancelled(true);
		// Only buttons of the transaction inventory are handled
		if (event.getClickedInventory() != event.getView().getTopInventory()) {
			return;
		}
		// Check if going back
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("" + ChatColor.RED + ChatColor.BOLD + "BACK")) {
			// loadPurchasePage left page unchanged, so this redraws the product page the player
			// came from and resizes back to 54 slots.
			loadCurrentPage();
			updateInventory(event.getWhoClicked());
			return;
		}
		// Check if selling
		if (event.getCurrentItem().getItemMeta().getDisplayName().equals("" + ChatColor.RED + ChatColor.BOLD + "SELL")) {
			// Price is read from the item's lore
			for (String line : event.getClickedInventory().getItem(13).getItemMeta().getLore()) {
				// The sell price comes from the first lore line of the slot 13 product that starts
				// with gray bold SELL ». That prefix is 10 characters (two colour codes of two
				// characters each plus SELL »), but the number is read from index 16. So six
				// characters must sit between the prefix and text that Double.parseDouble accepts,
				// or it throws NumberFormatException.
				if (line.startsWith("" + ChatColor.GRAY + ChatColor.BOLD + "SELL »")) {
					// Grab price
					double priceSell = Double.parseDouble(line.substring(16));
					// Find player Inventory for Item
					for (int i = 0; i < event.getWhoClicked().getInventory().getStorageContents().length; i++) {
						// Takes the first storage stack of the same material holding at least the
						// product's amount, without comparing meta. The product amount sells as
						// one lot for one price: a 16-item product against a stack of 20 leaves 4
						// and adds priceSell once. If no stack qualifies, nothing changes.
						if (event.getWhoClicked().getInventory().getStorageContents()[i] != null && event.getWhoClicked().getInventory().getStorageContents()[i].getType() == event.getClickedInventory().getItem(13).getType() && event.getWhoClicked().getInventory().getStorageContents()[i].getAmount() >= event.getClickedInventory().getItem(13).getAmount()) {
							// Remove item amount
							event.getWhoClicked().getInventory().getStorageContents()[i].setAmount(event.getWhoClicked().getInventory().getStorageContents()[i].getAmount() - event.getClickedInventory().getItem(13).getAmount());
							// Give funds
							((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(event.getWhoClicked().getUniqueId()).addFunds(priceSell);
							break;
						}
					}
					// Only the first matching SELL line is used.
					break;
				}
			}
		} else if (event.getCurrentItem().getItemMeta().getDisplayName().equals("" + ChatColor.GREEN + ChatColor.BOLD + "BUY")) {
			// Buy price is read from the item's lore
			for (String line : event.getClickedInventory().getItem(13).getItemMeta().getLore()) {
				// BUY » with its two colour codes is 9 characters and the price is read from index
				// 15, again six characters past the prefix.
				if (line.startsWith("" + ChatColor.GRAY + ChatColor.BOLD + "BUY »")) {
					// Grab buy price
					double priceBuy = Double.parseDouble(line.substring(15));
					// Remove users money
					((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(event.getWhoClicked().getUniqueId()).subFunds(priceBuy);
					// Give user the bought item
					event.getWhoClicked().getInventory().addItem(new ItemStack(event.getClickedInventory().getItem(13).getType(), event.getClickedInventory().getItem(13).getAmount()));
					// Funds are taken first, then the player gets a new stack of the product's
					// material and amount, carrying none of the product's name, lore or other
					// meta.
					break;
				}
			}
		}
	}

}
