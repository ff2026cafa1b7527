// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player known to the server, online or not.
 */
public class Player implements HumanEntity, OfflinePlayer, CommandSender {
    private final String name;
    private final UUID uuid;
    private boolean op, online, playedBefore, flying, allowFlight;
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private float saturation = 5, walkSpeed = 0.2f, flySpeed = 0.1f;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory enderChest = new Inventory("Ender Chest", 27);
    private InventoryView openView;
    private Scoreboard scoreboard;
    private final List<PermissionAttachment> attachments = new ArrayList<>();

    public Player(String name, UUID uuid, Location location) {
        this.name = name;
        this.uuid = uuid;
        this.location = location;
    }

    @Override public String getName() { return name; }
    public String getDisplayName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; if (online) playedBefore = true; }
    @Override public boolean hasPlayedBefore() { return playedBefore; }
    @Override public Player getPlayer() { return online ? this : null; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }

    /**
     * The newest attachment that sets the node decides; without one, operators have every node.
     */
    @Override
    public boolean hasPermission(String node) {
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Boolean value = attachments.get(i).getPermissions().get(node.toLowerCase());
            if (value != null) return value;
        }
        return op;
    }

    /**
     * The plugin argument is ignored in this stub; Bukkit throws an IllegalArgumentException for a
     * null or disabled plugin.
     */
    public PermissionAttachment addAttachment(JavaPlugin plugin) {
        PermissionAttachment attachment = new PermissionAttachment();
        attachments.add(attachment);
        return attachment;
    }

    public boolean removeAttachment(PermissionAttachment attachment) {
        return attachments.remove(attachment);
    }

    public void kickPlayer(String message) {
        if (online) Bukkit.getServer().quit(this, message);
    }

    public Location getLocation() { return location; }

    /**
     * Always true here and nothing can stop it; Bukkit fires a PlayerTeleportEvent and returns
     * false when that event is cancelled.
     */
    public boolean teleport(Location location) {
        this.location = location;
        Bukkit.getServer().print(name, "(teleported to " + location + ")");
        return true;
    }

    public void setLocation(Location location) { this.location = location; }

    /**
     * The first block along the line of sight that is not air (or in transparent), else the last one
     * within maxDistance.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        Block block = null;
        for (double d = 0; d <= maxDistance; d += 0.05) {
            block = location.getWorld().getBlockAt((int) Math.floor(location.getX() + dx * d),
                    (int) Math.floor(location.getY() + 1.62 + dy * d), (int) Math.floor(location.getZ() + dz * d));
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) break;
        }
        return block;
    }

    public boolean isFlying() { return flying; }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight) throw new IllegalArgumentException("Cannot make " + name + " fly: flight is not allowed");
        this.flying = flying;
    }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean allowFlight) {
        if (!allowFlight) flying = false;
        this.allowFlight = allowFlight;
    }

    public float getWalkSpeed() { return walkSpeed; }
    public void setWalkSpeed(float value) { this.walkSpeed = checkSpeed(value); }
    public float getFlySpeed() { return flySpeed; }
    public void setFlySpeed(float value) { this.flySpeed = checkSpeed(value); }

    private static float checkSpeed(float value) {
        if (value < -1 || value > 1) throw new IllegalArgumentException(value + " is not between -1 and 1");
        return value;
    }

    public double getHealth() { return health; }

    public void setHealth(double health) {
        // This stub checks against a fixed 20, where Bukkit checks against the player's maximum
        // health.
        if (health < 0 || health > 20) throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
        this.health = health;
    }

    /**
     * Fixed at 20 in this stub; Bukkit returns the scale last set with setHealthScale.
     */
    public double getHealthScale() { return 20; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float saturation) { this.saturation = saturation; }

    @Override public PlayerInventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }

    /**
     * The open view, or the player's own inventory with the crafting grid when none is open.
     */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(this, new Inventory("Crafting", 5), "Crafting");
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openView = new InventoryView(this, inventory, inventory.getTitle());
        Bukkit.getServer().print(name, "(opens \"" + inventory.getTitle() + "\", " + inventory.getSize() + " slots)");
        return openView;
    }

    /**
     * Location and force are ignored here; in Bukkit, without force, the call needs a crafting
     * table block at that location.
     */
    public InventoryView openWorkbench(Location location, boolean force) {
        return openInventory(new Inventory("Crafting Table", 10));
    }

    public void closeInventory() {
        if (openView == null) return;
        InventoryView view = openView;
        openView = null;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
    }

    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
}
