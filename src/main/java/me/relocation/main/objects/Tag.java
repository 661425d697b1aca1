/*
 * Models one configured chat tag and drives how it looks and behaves in the tags menu. A player's
 * status comes only from the tag's permission, and "equipped" is checked against the coloured text
 * the manager has stored for that player. generateItem picks a menu template by status and fills
 * in %name% and %format%. onClick either previews the tag on a right click or equips it on other
 * clicks, and both paths write through the manager's per-player map.
 */
package me.relocation.main.objects;

import java.util.List;

import me.relocation.main.Main;
import me.relocation.main.menus.InventoryClickType;
import me.relocation.main.utils.Color;
import me.relocation.main.utils.Utils;
import me.relocation.main.utils.set.ObjectSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Tag {
	
	private String name;
	private String format;
	private String permission;
	
	public Tag(String name, String format, String permission) {
		
		this.name = name;
		this.format = format;
		this.permission = permission;
		
	}
	
	public String getName() {
		return name;
	}
	
	public String getPermission() {
		return permission;
	}
	
	public String getFormat() {
		return format;
	}
	
	public TagStatus getStatus(Player player) {
		
		// Only two outcomes are possible here: AVAILABLE if the player holds the permission,
		// LOCKED otherwise; equipped state is worked out separately by isEquipped.
		return player.hasPermission(this.getPermission()) ? TagStatus.AVAILABLE : TagStatus.LOCKED;
		
	}
	
	public boolean isEquipped(Player player) {
		
		// Equipped means the player may use the tag and their stored tag text equals this tag's
		// format, both coloured.
		return this.getStatus(player).equals(TagStatus.AVAILABLE) && Main.getInstance().getManager().getTag(player).equals(Utils.getInstance().toColor(this.getFormat()));
		
	}
	
	public ItemStack generateItem(Player player) {
		
		ItemStack item = null;
		
		switch(this.getStatus(player)) {
		
			case LOCKED:
				item = Utils.getInstance().loadItem("Menus.MainMenu.Templates.Locked");
				break;
			
			case AVAILABLE:
				// The break inside the if skips the Available template, so an equipped tag shows
				// the Equipped template only.
				if(this.isEquipped(player)) {
					item = Utils.getInstance().loadItem("Menus.MainMenu.Templates.Equipped");
					break;
				}
				
				item = Utils.getInstance().loadItem("Menus.MainMenu.Templates.Available");
				break;
			default: break;
		}
		
		// Runs for every status, so whichever template was chosen gets %name% replaced by the tag
		// name and %format% by its format.
		Utils.getInstance().parsePlaceholders(item, new ObjectSet("%name%", this.getName()), new ObjectSet("%format%", this.getFormat()));
		
		return item;
		
	}
	
	public void onClick(Player player, InventoryClickType type) {
		
		// The preview branch is taken only for a right click with preview enabled; any other
		// click, or a right click with preview disabled, falls through to equipping, which needs
		// AVAILABLE.
		if(type.isRightClick() && Main.getInstance().getConfig().getBoolean("Settings.Preview.enabled")) {
			
			if(!player.hasPermission(Main.getInstance().getConfig().getString("Settings.Preview.permission"))) {
				
				List<String> list = Main.getInstance().getConfig().getStringList("Messages.NO_PERMISSION");
				
				for (String msg : list) {
					Color.tell(player, msg);
				}
				
				return;
				
			}
			
			if(player.hasPermission(Main.getInstance().getConfig().getString("Settings.Preview.permission"))) {
				
				// A cooldown is active only while the stored end time is still in the future;
				// expired entries are simply ignored and later overwritten.
				if(Main.getInstance().previewDelay.containsKey(player) && Main.getInstance().previewDelay.get(player) > System.currentTimeMillis()) {
					
					long remainingMillis = Main.getInstance().previewDelay.get(player) - System.currentTimeMillis();
					
					// Integer division truncates, so 2500 ms left is shown as 2 seconds.
					int remainingSeconds = (int) (remainingMillis / 1000);
					
					List<String> list = Main.getInstance().getConfig().getStringList("Messages.PREVIEW_COOLDOWN");
					
					for (String cooldown : list) {
						Color.tell(player, cooldown.replaceAll("%time%", String.valueOf(remainingSeconds)));
					}
					
				} else {
					
					// The raw stored value is read before setTag overwrites it, so it can be put
					// back once the preview message is sent.
					String oldTag = Main.getInstance().getManager().getTagDB().get(player.getUniqueId());
					
					Main.getInstance().getManager().setTag(player, this);
					
					// player.chat makes the player send the message, so it goes out while the
					// temporary tag is stored for them.
					player.chat(Color.colorize(Main.getInstance().getConfig().getString("Settings.Preview.message").replaceAll("%tag%", this.getName())));
					
					// The cooldown ends PreviewDelay seconds from now; for example a value of 5
					// stores now + 5000 ms.
					Main.getInstance().previewDelay.put(player, System.currentTimeMillis() + (Main.getInstance().getConfig().getInt("Settings.PreviewDelay") * 1000));
					
					// A player with no previous tag goes back to a null entry; otherwise the exact
					// old format string is restored.
					if(oldTag == null) Main.getInstance().getManager().removeTag(player);
					
					else {
						
						Main.getInstance().getManager().setTag(player, oldTag);
						
					}
					
				}
				
			}
			
		} else if(this.getStatus(player).equals(TagStatus.AVAILABLE)) {
			
			Main.getInstance().getManager().setTag(player, this);
			
			Utils.getInstance().sendMessage(player, "TAG_REDEEMED", new ObjectSet("%tag%", this.getFormat()));
			
			Utils.getInstance().playSound(player, "TAG_REDEEMED");
			
			// Closing is deferred by 5 ticks rather than done inside the click handling.
			Bukkit.getScheduler().runTaskLater(Main.getInstance(), player::closeInventory, 5L);
			
		}
		
	}

}
