package me.relocation.main.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * Turns & colour codes into colours.
 */
public class Color {
	
	public static String colorize(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	public static void tell(CommandSender sender, String text) {
		sender.sendMessage(colorize(text));
	}
	
}
