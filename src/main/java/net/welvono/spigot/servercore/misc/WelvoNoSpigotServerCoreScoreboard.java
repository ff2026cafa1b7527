/*
 * Builds one player's sidebar each time update runs. It takes the configured scoreboard items,
 * fills their placeholders from that player's stored user record, the online-player count and the
 * economy config, and adds each line at its configured score. The user record is found by the UUID
 * given at construction in the data utility's user map. If that record is not loaded, update
 * returns without touching the board. When the scoreboard config allows title animation, the
 * "main" objective's title is set to the animation's current frame.
 */
package net.welvono.spigot.servercore.misc;

import java.util.UUID;

import net.welvono.spigot.api.misc.WelvoNoSpigotScoreboard;
import net.welvono.spigot.servercore.WelvoNoSpigotServerCore;
import net.welvono.spigot.servercore.data.DataFileUser;
import net.welvono.spigot.servercore.data.config.core.DataFileConfigScoreboard;
import net.welvono.spigot.servercore.data.config.core.scoreboard.DataFileConfigScoreboardAnimationTitle;
import net.welvono.spigot.servercore.data.config.economy.DataFileConfigEconomy;
import net.welvono.spigot.servercore.util.UtilData;

import org.bukkit.ChatColor;

public class WelvoNoSpigotServerCoreScoreboard extends WelvoNoSpigotScoreboard
{
	/**
	 * Key into the data utility's user map. It is set once in the constructor and never
	 * reassigned.
	 */
	private UUID uuid;

	public WelvoNoSpigotServerCoreScoreboard(String name, UUID uuid)
	{
		super(name);
		this.uuid = uuid;
	}

	@Override
	public void update()
	{
		DataFileUser user = ((UtilData) WelvoNoSpigotServerCore.getInstance().getWelvoNoSpigotUtilHashMap().get("util_data")).getUsers().get(uuid);
		if (user == null) return;
		for (DataFileConfigScoreboard.ScoreboardItem item : ((DataFileConfigScoreboard) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_scoreboard")).getItems())
		{
			// Placeholders are replaced one after another. "{BALANCE}" keeps its closing brace, so
			// it cannot match inside "{BALANCE_SYMBOL}". A user with no rank shows the "&4&lERROR"
			// text in place of a prefix.
			this.addEntry(item.getScore(), item.getDisplayText().replace("{ONLINEPLAYERS}", "" + WelvoNoSpigotServerCore.getInstance().getServer().getOnlinePlayers().size()).replace("{RANK}", "" + (user.getRank() != null ? user.getRank().getPrefix() : "&4&lERROR")).replace("{BALANCE}", "" + user.getBalance()).replace("{BALANCE_SYMBOL}", "" + ((DataFileConfigEconomy) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_economy")).getBalanceSymbol()));
		}
		// Relies on this scoreboard having an objective named "main". Bukkit's getObjective
		// returns null for an unknown name. Only the title gets '&' color codes translated here.
		if (((DataFileConfigScoreboard) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_scoreboard")).canAnimateTitle()) this.getScoreboard().getObjective("main").setDisplayName(ChatColor.translateAlternateColorCodes('&', ((DataFileConfigScoreboardAnimationTitle) ((WelvoNoSpigotServerCore) WelvoNoSpigotServerCore.getInstance()).getDataFiles().get("datafile_scoreboard_animation_title")).getCurrentFrame()));
	}
}
