package net.welvono.spigot.servercore.data.config.economy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.welvono.spigot.api.data.DataFileYAML;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilItem;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilLogger;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Each page is stored under the key "page<n>" as a list of item entries, using the index layout
 * documented in getDefaultData.
 */
public class DataFileConfigEconomyShop extends DataFileYAML
{


    //Initialize pluginFile
    public DataFileConfigEconomyShop()
    {
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_config/economy/", "config_economy_shop");
    }

    @Override
    public Map<String, Object> getDefaultData()
    {
        Map<String, Object> toReturn = new HashMap<String, Object>();

        //compile Data of Default Page
        ArrayList<ArrayList<Object>> defaultPage = new ArrayList<ArrayList<Object>>();
        //DO NOT EVER CHANGE
        /*
               * index = 0<int> = 1st buy Price
               * index = 1<int> = 2nd sell Price
               * index = 2<String> = 3rd Material of item
               * index = 3<int> = 4th Amount
               * index = 4<String> = 5th String of Display Name
               * index = 5<ArrayList<Object>> = 6th Nested ArrayList stored containing the type of lore:
               * index = 6<List>List<String>> = 7th enchId, enchLvl ...
         */

        ArrayList<Object> item = new ArrayList<Object>();

        ArrayList<String> description = new ArrayList<>();
        description.add("&bThis is a Dirt Block...");

        ArrayList<Object> enchantments = new ArrayList<>();
        // The enchantment is stored by its key name as a plain string, and the level follows it.
        enchantments.add(Enchantment.DIG_SPEED.getKey().getKey());
        enchantments.add(2);

        //Buy
        item.add(1);
        //Sell
        item.add(1);
        //Item
        item.add(Material.DIAMOND_SHOVEL.name());
        //Amount
        item.add(1);
        //DisplayName
        item.add("&c&lDIRT");
        //Lore
        item.add(description);
        //Enchantments
        item.add(enchantments);

        //Done adding the item config, add layer to path
        defaultPage.add(item);
        //Add Page to the item list
        toReturn.put("page1", defaultPage);

        return toReturn;
    }

    //Get all items of a Page Configuration with buyPrice, sellPrice, and ItemStack
    public ShopItem[] getPage(int page) {
        //path = "page"+page
        List<Object> items = (ArrayList)(getData().get("page"+page));
        List<ShopItem> toReturn = new ArrayList<>();

        // Each entry needs Integer buy and sell prices at indices 0 and 1; everything from index 2
        // on goes to ShopItem in order, so a 7-element entry passes 5 attributes.
        for (Object entry : items) {
            //Add brand new item to shopItem List
            toReturn.add(
                    new ShopItem(
                            //buyPrice(int) = index 0
                                (Integer)(((ArrayList) entry).get(0)),
                            //sellPrice(int) = index 1
                                (Integer)(((ArrayList) entry).get(1)),
                            //subList from index 2 - index (last)
                                ((ArrayList) entry).subList(2, ((ArrayList) entry).size()).toArray(new Object[0])
                            )
            );
        }
        return toReturn.toArray(new ShopItem[0]); //return shopItem[] array
    }

    //Custom Class Return of ArrayList Item Information
    public class ShopItem {
        /**
         * Prices are whole numbers because getPage casts them from Integer.
         */
        private int priceBuy;
        private int priceSell;
        private ItemStack itemStack;

        //Object[] = material, amount, display name, lore, enchantments
        public ShopItem(int buyPrice, int sellPrice, Object[] attributes) {

            //Buy Price Tag
            this.priceBuy = buyPrice;
            //Sell Price Tag
            this.priceSell = sellPrice;

            //Construct Item Mated to ShopItem

            LinkedList<Object> itemAttributes = new LinkedList<Object>();
            // The attributes are copied into a deque so each one can be taken in turn with
            // pollFirst. Java evaluates the buildItem arguments left to right, so they are taken
            // in the order material, amount, name, lore, enchantments. A short list gives null for
            // the missing trailing arguments. A null attribute is peeked but never polled, so
            // every argument after it is null too.
            for (Object attribute : attributes) {
                itemAttributes.add(attribute);
            }

            //Missing attributes are passed as null
            itemStack = ((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().
                    get("util_item")).buildItem(
                    (
                        itemAttributes.peekFirst() != null ? Material.getMaterial(((String)itemAttributes.pollFirst()).toUpperCase()) : null
                    ),
                    (
                        itemAttributes.peekFirst() != null ? (Integer)itemAttributes.pollFirst() : null
                    ), (
                        itemAttributes.peekFirst() != null ? (String)itemAttributes.pollFirst() : null
                    ), (
                        itemAttributes.peekFirst() != null ? ((ArrayList<String>)itemAttributes.pollFirst()).toArray(new String[0]) : null
                    ),(
                        // Enchantments are stored by key name, so each name becomes its Enchantment; levels stay.
                        itemAttributes.peekFirst() != null ? ((ArrayList<Object>)itemAttributes.pollFirst()).stream().map(enchantment ->
                                (enchantment instanceof String) ? Enchantment.getByKey(NamespacedKey.minecraft((String)enchantment)) : enchantment
                        ).toArray() : null
                    )
            );

            // Construction stops here with only the prices set, and getItem() then returns null
            // for this entry.
            if (itemStack == null) {
                ((WelvoNoSpigotUtilLogger) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().
                        get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.RED,
                        "Invalid Item Material _0_...", (String)attributes[0]);
                ((WelvoNoSpigotUtilLogger) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().
                        get("util_logger")).log(WelvoNoSpigotUtilLogger.WelvoNoSpigotUtilLoggerLevel.YELLOW,
                        "Item Shop may not be fully Functional...");
                return;
            }

            //Alter the item to hold Cost & Sell Data
            ItemMeta meta = itemStack.getItemMeta();
            // Lore that buildItem set is kept, and the price lines are added after it. With symbol
            // "$" and prices 1 and 1, a blank line is followed by "BUY » $1" and "SELL » $1".
            List<String> lore = (meta.getLore() != null ? meta.getLore() : new ArrayList<String>());
            //Add a space in the Item Lore
            lore.add("");
            //Add BUY PRICE
                lore.add(ChatColor.translateAlternateColorCodes('&',
                "&7&lBUY "+"\u00BB &a&l"+(new DataFileConfigEconomy().getData().get("balance_symbol"))+priceBuy
                ));
            //Add SELL PRICE
                lore.add(ChatColor.translateAlternateColorCodes('&',
                "&7&lSELL "+"\u00BB &c&l"+(new DataFileConfigEconomy().getData().get("balance_symbol"))+priceSell
                ));
            //Alter Meta Data to hold S/B price lore
            meta.setLore(lore);
            // getItemMeta hands back a copy, so the lore changes only reach the stack once the
            // meta is written back.
            itemStack.setItemMeta(meta);
        }

        public int getBuyPrice() {return this.priceBuy;}
        public int getSellPrice() {return this.priceSell;}
        /**
         * Null when buildItem could not build the item.
         */
        public ItemStack getItem() {return this.itemStack;}

    }

}
