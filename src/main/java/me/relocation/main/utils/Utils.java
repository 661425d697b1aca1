package me.relocation.main.utils;

import java.util.stream.Collectors;

import me.relocation.main.Main;
import me.relocation.main.menus.Menu;
import me.relocation.main.menus.MenuItem;
import me.relocation.main.utils.set.ObjectSet;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds messages, sounds, items and menus from the sections of config.yml.
 */
public class Utils {
	
	private static final Utils instance = new Utils();
	
	public static Utils getInstance() {
		return instance;
	}
	
	/**
	 * Sends each line of Messages.<key>, placeholders replaced and colours applied.
	 */
	public void sendMessage(CommandSender sender, String key, ObjectSet... placeholders) {
		
		for (String line : Main.getInstance().getConfig().getStringList("Messages." + key)) {
			Color.tell(sender, this.replace(line, placeholders));
		}
		
	}
	
	public void playSound(Player player, String key) {
		player.playSound(player.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("Sounds." + key)), 1F, 1F);
	}
	
	/**
	 * Makes an item from <path>.Material, .Name and .Lore, coloured.
	 */
	public ItemStack loadItem(String path) {
		
		FileConfiguration config = Main.getInstance().getConfig();
		ItemStack item = new ItemStack(Material.valueOf(config.getString(path + ".Material")));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(config.getString(path + ".Name"));
		meta.setLore(config.getStringList(path + ".Lore"));
		item.setItemMeta(meta);
		return this.parsePlaceholders(item);
		
	}
	
	/**
	 * Replaces the placeholders in the item's name and lore and colours them, so a value's & codes
	 * show as colours too.
	 */
	public ItemStack parsePlaceholders(ItemStack item, ObjectSet... placeholders) {
		
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(this.toColor(this.replace(meta.getDisplayName(), placeholders)));
		if (meta.hasLore()) {
			meta.setLore(meta.getLore().stream().map(line -> this.toColor(this.replace(line, placeholders))).collect(Collectors.toList()));
		}
		item.setItemMeta(meta);
		return item;
		
	}
	
	public Menu getMenu(String path, ObjectSet... placeholders) {
		return new Menu(this.toColor(this.replace(Main.getInstance().getConfig().getString(path + ".Title"), placeholders)), Main.getInstance().getConfig().getInt(path + ".Settings.Rows"));
	}
	
	/**
	 * Fills each slot of the outer rows and columns that holds no item yet.
	 */
	public void setupMenuBorder(Menu menu, ItemStack border) {
		
		MenuItem item = new MenuItem.UnclickableMenuItem() {
			@Override
			public ItemStack getItemStack() {
				return border;
			}
		};
		
		for (int slot = 0; slot < menu.getSize(); slot++) {
			if ((slot < 9 || slot >= menu.getSize() - 9 || slot % 9 == 0 || slot % 9 == 8) && menu.getMenuItem(slot) == null) {
				menu.addMenuItem(item, slot);
			}
		}
		
	}
	
	public String toColor(String text) {
		return Color.colorize(text);
	}
	
	private String replace(String text, ObjectSet... placeholders) {
		
		for (ObjectSet placeholder : placeholders) {
			text = text.replace(placeholder.getKey(), String.valueOf(placeholder.getValue()));
		}
		return text;
		
	}
	
}
