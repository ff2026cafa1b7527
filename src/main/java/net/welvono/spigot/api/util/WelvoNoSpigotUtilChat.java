/*
 * Sends gray chat text to a CommandSender after filling in numbered _n_ placeholders and
 * translating & color codes. message adds the plugin prefix taken from the plugin singleton. The
 * usage, invalid-state and maintenance helpers each send a fixed text through message.
 */
package net.welvono.spigot.api.util;

import net.welvono.spigot.api.WelvoNoSpigotPlugin;
import net.welvono.spigot.api.command.WelvoNoSpigotCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class WelvoNoSpigotUtilChat extends WelvoNoSpigotUtil {
	
	
	private final String prefix;
	
	
	public WelvoNoSpigotUtilChat(String prefix) {
		super();
		this.prefix = prefix;
	}
	
	
	public void messageRaw(CommandSender sender, String text, String... args) {
		String message = "" + ChatColor.GRAY + text;
		// Empty text sends an empty line with no gray code.
		if(text.isEmpty()) {
			message = "";
		}
		// Replace the placeholders _0_, _1_, ... with the given arguments
		for(int i = 0; i < args.length; i++) {
			// Builds "_0_", "_1_" and so on. Each argument is followed by gray so the text after
			// it turns gray again. For example, "Hi _0_!" with "Bob" becomes gray "Hi ", then
			// "Bob", then gray "!".
			message = message.replace("_i_".replace("i", "" + i), args[i] + ChatColor.GRAY);
		}
		// Translation runs after substitution, so & codes inside arguments are translated too.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
	
	public void message(CommandSender sender, String text, String... args) {
		this.messageRaw(sender, "" + WelvoNoSpigotPlugin.getInstance().getPluginPrefix() + ChatColor.GRAY + text, args);
	}
	
	public void messageUsage(CommandSender sender, WelvoNoSpigotCommand command) {
		String message = ChatColor.GRAY + "Command Usage: _0_";
		this.message(sender, message, ChatColor.RED + command.getUsage());
	}
	
	public void messageInvalidPlayerState(CommandSender sender, WelvoNoSpigotCommand command) {
		String message = "You are not in the correct state to use the command _0_...";
		this.message(sender, message, ChatColor.RED + command.getName());
	}
	
	public void messageFeatureMaintanence(CommandSender sender) {
		String message = "We apologize, but this feature is currently under maintenance...";
		this.message(sender, message);
	}
	
}
