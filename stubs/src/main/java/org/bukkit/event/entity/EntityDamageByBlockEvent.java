// Stand-in for the Spigot server API (see README): only what this plugin calls, written from those calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {
    public EntityDamageByBlockEvent(Entity entity, double damage) {
        super(entity, damage);
    }
}
