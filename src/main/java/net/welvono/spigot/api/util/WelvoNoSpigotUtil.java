/*
 * Abstract base with only a no-argument constructor, extended by the chat, item and logger
 * helpers.
 */
package net.welvono.spigot.api.util;

public abstract class WelvoNoSpigotUtil {
	
	
	public WelvoNoSpigotUtil() {
	}
	
}
