/*
 * Cancels damage to players in god mode. Each of the three handlers catches one damage event type
 * and cancels it when the player's stored user data has cheat_godmode set to true.
 */
package net.welvono.spigot.servercore.module.cheat.listener;

import net.welvono.spigot.api.event.WelvoNoSpigotListener;
import net.welvono.spigot.servercore.data.DataFileUser;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class ListenerPlayerDamage extends WelvoNoSpigotListener {


	@EventHandler
	public void onPlayerDamaged(EntityDamageEvent event) {
		// The instanceof test runs first, so non-player entities never cause a data lookup. A
		// fresh DataFileUser is built from the entity's UUID on every damage event to read the
		// flag.
		if (event.getEntity() instanceof Player && (boolean) new DataFileUser(event.getEntity().getUniqueId()).getData().get("cheat_godmode")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerDamagedByEntity(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof Player && (boolean) new DataFileUser(event.getEntity().getUniqueId()).getData().get("cheat_godmode")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerDamagedByBlock(EntityDamageByBlockEvent event) {
		if (event.getEntity() instanceof Player && (boolean) new DataFileUser(event.getEntity().getUniqueId()).getData().get("cheat_godmode")) {
			event.setCancelled(true);
		}
	}
}
