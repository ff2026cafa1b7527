// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {
    private final Block damager;

    public EntityDamageByBlockEvent(Block damager, Entity entity, double damage) {
        super(entity, damage);
        this.damager = damager;
    }

    public Block getDamager() { return damager; }
}
