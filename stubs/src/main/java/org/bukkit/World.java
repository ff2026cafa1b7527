// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/**
 * A flat world: stone below y=64 and air above, with the blocks that were changed.
 */
public class World {
    private final String name;
    private final Map<String, Material> changed = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getTypeAt(int x, int y, int z) {
        return changed.getOrDefault(x + " " + y + " " + z, y < 64 ? Material.STONE : Material.AIR);
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        changed.put(x + " " + y + " " + z, type);
        Bukkit.getServer().print("block", name + " " + x + " " + y + " " + z + " is now " + type);
    }
}
