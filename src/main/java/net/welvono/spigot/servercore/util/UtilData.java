package net.welvono.spigot.servercore.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.welvono.spigot.api.misc.WelvoNoSpigotScoreboard;
import net.welvono.spigot.api.util.WelvoNoSpigotUtil;
import net.welvono.spigot.api.util.WelvoNoSpigotUtilItem;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * In-memory per-player state keyed by UUID. Nothing in this class saves it.
 */
public class UtilData extends WelvoNoSpigotUtil {

    /* Server Users in Cache */
    private Map<UUID, DataFileUser> users = new HashMap<>();

    /* AFK Players */
    private Set<UUID> playersAfk = new HashSet<>();

    /* In-Staff-Mode Players */
    private Set<UUID> staff = new HashSet<>();

    /* Frozen Players */
    private Set<UUID> playersFrozen = new HashSet<>();

    /* Player Scoreboards */
    private Map<UUID, WelvoNoSpigotScoreboard> playerScoreboards = new HashMap<>();

    /* Saved Inventories */
    private Map<UUID, ItemStack[]> savedInventories = new HashMap<UUID, ItemStack[]>();

    /**
     * @return - Users Cache
     */
    public Map<UUID, DataFileUser> getUsers() {
        // The live map is returned, so callers read and change the cache directly.
        return users;
    }

    /**
     * @return - Players Toggled AFK
     */
    public Set<UUID> getPlayersAfk() {
        return playersAfk;
    }

    /**
     * @return - Staff in Staff-Mode
     */
    public Set<UUID> getStaff() {
        return staff;
    }

    /**
     * @return - Players Frozen
     */
    public Set<UUID> getPlayersFrozen() {
        return playersFrozen;
    }

    /**
     * @return - Player's Scoreboards
     */
    public Map<UUID, WelvoNoSpigotScoreboard> getPlayerScoreboards() {
        return playerScoreboards;
    }

    /**
     * Checks if a Player is in Normal Mode
     * @param entity - Player Being Checked
     * @return - Normal Mode Status
     */
    public boolean isInNormalMode(HumanEntity entity) {
        return !isInStaffMode(entity);
    }

    /**
     * Checks if a Player is in Staff Mode
     * @param entity - Player Being Checked
     * @return - Staff Mode Status
     */
    public boolean isInStaffMode(HumanEntity entity) {
        // Staff mode is only membership in the staff set; normal mode is its negation.
        return getStaff().contains(entity.getUniqueId());
    }

    /**
     * Checks if a Player is Frozen or not
     * @param entity - Player Being Checked
     * @return - Frozen Status
     */
    public boolean isFrozen(HumanEntity entity) {
        return getPlayersFrozen().contains(entity.getUniqueId());
    }

    /**
     * Restores the Saved Inventory and Leaves Staff Mode
     */
    public void activateNormal(Player player) {
        // Must follow activateStaff for the same player, since only that call stores the inventory
        // restored here.
        player.getInventory().clear();
        // remove both returns the saved contents and drops the entry, so a second call finds
        // nothing saved.
        player.getInventory().setContents(savedInventories.remove(player.getUniqueId()));
        staff.remove(player.getUniqueId());
    }

    /**
     * Activates Staff Preferences
     * @param player - Player Entering Staff Mode
     */
    public void activateStaff(Player player) {
        // The contents are stored before clearing, so the saved array is the pre-staff inventory.
        staff.add(player.getUniqueId());
        savedInventories.put(player.getUniqueId(), player.getInventory().getContents());
        player.getInventory().clear();
        // The staff compass always goes in slot 0 of the cleared inventory.
        player.getInventory().setItem(0, ((WelvoNoSpigotUtilItem) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_item")).buildItem(Material.COMPASS, 1, "&6&lServer Information", new String[] { "&7Look at important &a&lServer Information&7..." }, null));
    }

    /**
     * Toggles a Player's Freeze Status
     */
    public void toggleFreeze(Player player) {
        // Flips membership: a frozen player is removed, anyone else is added.
        if(playersFrozen.contains(player.getUniqueId()))
            playersFrozen.remove(player.getUniqueId());
        else
            playersFrozen.add(player.getUniqueId());
    }

}
