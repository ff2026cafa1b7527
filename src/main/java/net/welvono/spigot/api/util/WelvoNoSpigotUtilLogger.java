/*
 * Prints console lines to standard output in the form "[plugin name | LEVEL] text", colored with
 * ANSI codes for the chosen level, with _n_ placeholders filled in.
 */
package net.welvono.spigot.api.util;

import net.welvono.spigot.api.WelvoNoSpigotPlugin;

import org.fusesource.jansi.Ansi;

public class WelvoNoSpigotUtilLogger extends WelvoNoSpigotUtil {
	
	
	public WelvoNoSpigotUtilLogger() {
		super();
	}
	
	public void log(WelvoNoSpigotUtilLoggerLevel level, String text, String... args) {
		String message = Ansi.ansi().fg(Ansi.Color.BLUE).bold() + "[" + WelvoNoSpigotPlugin.getInstance().getDescription().getName() + " | " + level.getColorCode() + level.toString() + Ansi.ansi().fg(Ansi.Color.BLUE).bold() + "] " + level.getColorCode() + text + Ansi.ansi().reset().toString();
		// Replace the placeholders _0_, _1_, ... with the given arguments
		for(int i = 0; i < args.length; i++) {
			// Each argument is followed by the level's color so the rest of the line keeps that
			// color. The reset code stays at the end.
			message = message.replace("_i_".replace("i", "" + i), args[i] + level.getColorCode());
		}
		System.out.println(message);
	}
	
	/**
	 * Each constant builds its ANSI color string once, when the enum is first initialized.
	 */
	public static enum WelvoNoSpigotUtilLoggerLevel {
		GREEN(Ansi.ansi().fg(Ansi.Color.GREEN).bold().toString()),
		YELLOW(Ansi.ansi().fg(Ansi.Color.YELLOW).bold().toString()),
		RED(Ansi.ansi().fg(Ansi.Color.RED).bold().toString());
		
		private String colorCode;
		
		private WelvoNoSpigotUtilLoggerLevel(String colorCode) {
			this.colorCode = colorCode;
		}
		
		public String getColorCode() { return this.colorCode; }
	}
	
}
