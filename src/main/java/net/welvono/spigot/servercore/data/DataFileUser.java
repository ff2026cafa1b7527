/*
 * Keeps one player's saved record in a JSON file named by their UUID under data_user: balance,
 * invincibility flag, nickname, rank name and an optional ban expiry. Every setter writes the map
 * and calls save() at once, then returns the value read back through the matching getter. A rank
 * change also rebuilds the player's Bukkit permission attachment, which the permission module
 * tracks per UUID so that the previous attachment can be removed first. The open custom inventory
 * is held only in memory and is never written to the file.
 */
package net.welvono.spigot.servercore.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.welvono.spigot.api.data.DataFileJSON;
import net.welvono.spigot.api.inventory.WelvoNoSpigotInventory;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomy;
import net.welvono.spigot.servercore.data.config.permission.DataFileDataRanks;
import net.welvono.spigot.servercore.module.permission.WelvoNoSpigotServerCoreModulePermission;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;

public class DataFileUser extends DataFileJSON {

    /**
     * Identifies the player and names the data file. It is also the key into the user cache and
     * the permission module's attachment map.
     */
    private UUID uuid;

    /**
     * The custom inventory currently shown to the player, or null when none is shown;
     * openInventory sets it and closeInventory clears it.
     */
    private WelvoNoSpigotInventory welvoNoSpigotInventory;

    public DataFileUser(UUID uuid) {
        super(WelvoNoSpigotServerCore.getInstance().getDataFolder()+"/data_user/", uuid.toString());
        this.uuid = uuid;
        this.welvoNoSpigotInventory = null;
    }

    @Override
    public Map<String, Object> getDefaultData() {
        Map<String, Object> toReturn = new HashMap<>();

        // New users start with the start balance from the economy config and the name of the
        // default rank. Both data files must be registered under these keys before any user's
        // defaults are built.
        toReturn.put("economy_balance", ((DataFileConfigEconomy) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_economy")).getStartBalance());
        toReturn.put("cheat_godmode", false);
        toReturn.put("misc_nickname", "");
        toReturn.put("permission_rank", ((DataFileDataRanks) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_rank")).getDefaultRank().getName());

        return toReturn;
    }

    //Economy
    public double getBalance() {
        // The cast requires the stored value to be a Double.
        return (double) this.getData().get("economy_balance");
    }

    public double addFunds(double amount) {
        // The sum has no bounds, so a negative amount subtracts and the result can drop below
        // zero. For example, 100.0 plus -30.0 stores 70.0.
        this.getData().put("economy_balance", (double) this.getData().get("economy_balance") + amount);
        this.save();
        return this.getBalance();
    }

    public double subFunds(double amount) {
        // Negates the amount and delegates, so subFunds(30) on a balance of 100 returns 70.
        return this.addFunds(-amount);
    }

    public double setFunds(double amount) {
        this.getData().put("economy_balance", amount);
        this.save();
        return this.getBalance();
    }

    //Cheats
    public boolean isInvincible() {
        return (boolean) this.getData().get("cheat_godmode");
    }

    public boolean setInvincible(boolean bool) {
        this.getData().put("cheat_godmode", bool);
        this.save();
        return this.isInvincible();
    }

    public boolean toggleInvincibility() {
        // Reads the stored flag, flips it and saves it through setInvincible.
        return this.setInvincible(!this.isInvincible());
    }

    //Misc
    public String getNickname() {
        return (String) this.getData().get("misc_nickname");
    }

    public String setNickname(String nickname) {
        this.getData().put("misc_nickname", nickname);
        this.save();
        return this.getNickname();
    }

    public DataFileDataRanks.Rank getRank() {
        // Looks the stored rank name up in the rank data file on every call, rather than keeping a
        // Rank object.
        return ((DataFileDataRanks) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_rank")).getRank((String) this.getData().get("permission_rank"));
    }

    public DataFileDataRanks.Rank setRank(DataFileDataRanks.Rank rank) {
        this.getData().put("permission_rank", rank.getName());
        this.save();
        // Permissions are rebuilt only after the new name is stored, so that getRank inside
        // reloadPermissions already sees the new rank.
        this.reloadPermissions();
        return this.getRank();
    }

    public void reloadPermissions() {
        Player player;

        // Only a user who is in the data util's cache and is currently online gets an attachment.
        // In every other case the method returns without changing anything.
        if (((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(this.uuid) != null) {
            player = Bukkit.getServer().getPlayer(this.uuid);
        } else {
            return;
        }

        if (player == null) {
            return;
        }

        // Removes the attachment from the previous reload first, so that an old rank's permissions
        // do not stay granted next to the new ones.
        if (((WelvoNoSpigotServerCoreModulePermission) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getModules().get("module_permission")).getPlayerPermissions().containsKey(this.getUniqueId())) {
            player.removeAttachment(((WelvoNoSpigotServerCoreModulePermission) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getModules().get("module_permission")).getPlayerPermissions().get(this.getUniqueId()));
        }

        PermissionAttachment attachment = player.addAttachment(WelvoNoSpigotServerCore.getInstance());

        for (String permission : this.getRank().getPermissions()) {
            // An entry ending in a star grants every permission already registered with the plugin
            // manager whose name starts with the text before the star. For example, 'eco.*' grants
            // 'eco.pay' if that is registered. The star entry itself is also set literally below.
            if (permission.endsWith("*")) {
                for (Permission registeredPermission : WelvoNoSpigotServerCore.getInstance().getServer().getPluginManager().getPermissions()) {
                    if (registeredPermission.getName().startsWith(permission.substring(0, permission.indexOf('*')))) {
                        attachment.setPermission(registeredPermission.getName(), true);
                    }
                }
            }
            attachment.setPermission(permission, true);
        }

        // Walks up the parent chain and grants each ancestor's permissions in the same way, so a
        // rank inherits everything above it. The loop stops when getParent returns null.
        for (DataFileDataRanks.Rank rank = this.getRank().getParent(); rank != null; rank = rank.getParent()) {
            for (String permission : rank.getPermissions()) {
                if (permission.endsWith("*")) {
                    for (Permission registeredPermission : WelvoNoSpigotServerCore.getInstance().getServer().getPluginManager().getPermissions()) {
                        if (registeredPermission.getName().startsWith(permission.substring(0, permission.indexOf('*')))) {
                            attachment.setPermission(registeredPermission.getName(), true);
                        }
                    }
                }
                attachment.setPermission(permission, true);
            }
        }

        ((WelvoNoSpigotServerCoreModulePermission) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getModules().get("module_permission")).getPlayerPermissions().put(this.uuid, attachment);
    }

    //Bans
    public long getBanMillis() {
        // A ban is stored as an absolute expiry time in epoch milliseconds. 0 means no ban is
        // recorded.
        if (this.getData().containsKey("last_ban")) {
            return (long) this.getData().get("last_ban");
        }
        return 0;
    }

    public void ban(long seconds) {
        // For example, ban(3600) stores the current time plus 3,600,000 ms.
        this.getData().put("last_ban", System.currentTimeMillis() + (seconds*1000));
        this.save();
        // The player is kicked only if online, and kick turns the & codes into colours.
        this.kick("&c&lYOU HAVE BEEN BANNED");
    }

    public void unban() {
        // Removing the key makes getBanMillis return 0 again.
        this.getData().remove("last_ban");
        this.save();
    }

    public void kick(String reason) {
        if (Bukkit.getOfflinePlayer(this.getUniqueId()).isOnline()) {
            Bukkit.getOfflinePlayer(this.getUniqueId()).getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', reason));
        }
    }

    //Unique ID
    public UUID getUniqueId() {
        return uuid;
    }

    //Inventory
    public WelvoNoSpigotInventory getInventory() {
        return welvoNoSpigotInventory;
    }

    public void openInventory(WelvoNoSpigotInventory inventory) {
        this.welvoNoSpigotInventory = inventory;
        // The wrapper is stored before the inventory built from it is opened, so getInventory
        // already returns it while it is shown.
        Bukkit.getServer().getPlayer(this.uuid).openInventory(inventory.buildInventory());
    }

    public void closeInventory() {
        this.welvoNoSpigotInventory = null;
    }

}
