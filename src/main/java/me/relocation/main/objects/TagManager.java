/*
 * Keeps the tags defined under the config's "Tags" section and a map from player UUID to the
 * format text they have equipped. reload rebuilds both from the config and the data file, and
 * shutdown writes the map back and saves. Tag reads and writes go through this map, which is held
 * only in memory until shutdown.
 */
package me.relocation.main.objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.relocation.main.Main;
import me.relocation.main.utils.Utils;

import org.bukkit.entity.Player;

public class TagManager {
	
	private List<Tag> tags;
	
	private Map<UUID, String> tagDB;
	
	public TagManager() {
		// Construction loads everything at once, so the plugin's config and data file must already
		// be available.
		this.reload();
	}
	
	public void reload() {
		
		// New collections replace the old ones, so any change made since the last shutdown is
		// dropped on reload.
		this.tags = new ArrayList<>();
		this.tagDB = new HashMap<>();
		
		// Each key under "Tags" becomes one tag, reading its Format and Permission entries.
		Main.getInstance().getConfig().getConfigurationSection("Tags").getKeys(false).forEach(tagName -> tags.add(new Tag(tagName, Main.getInstance().getConfig().getString("Tags." + tagName + ".Format"), Main.getInstance().getConfig().getString("Tags." + tagName + ".Permission"))));
		
		if(Main.getInstance().getData().getConfigurationSection("data") == null) return;
		
		// Each key must be a valid UUID string, since UUID.fromString throws
		// IllegalArgumentException otherwise.
		Main.getInstance().getData().getConfigurationSection("data").getKeys(false).forEach(uuidString -> tagDB.put(UUID.fromString(uuidString), Main.getInstance().getData().getString("data." + uuidString)));
		
	}
	
	public void shutdown() {
		
		this.tagDB.forEach((uuid, tag) -> {
			
			Main.getInstance().getData().set("data." + uuid.toString(), tag);
			
		});
		
		Main.getInstance().saveData();
		Main.getInstance().reloadData();
		
	}
	
	public Tag getFromName(String name) {
		
		// Names match ignoring case; the first match wins and null means no such tag.
		return this.tags.stream().filter(tag -> tag.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
		
	}
	
	public List<Tag> getTags() {
		return tags;
	}
	
	public Map<UUID, String> getTagDB() {
		return tagDB;
	}
	
	public void removeTag(Player player) {
		// Stores null rather than removing the key, so the entry stays in the map and is still
		// visited by shutdown.
		this.tagDB.put(player.getUniqueId(), null);
	}
	
	public String getTag(Player player) {
		// A missing or null entry becomes an empty string before colouring, so callers never get
		// null.
		return Utils.getInstance().toColor(this.tagDB.get(player.getUniqueId()) == null ? "" : this.tagDB.get(player.getUniqueId()));
	}
	
	public void setTag(Player player, Tag tag) {
		// Stores the tag's format text, not its name.
		this.tagDB.put(player.getUniqueId(), tag.getFormat());
	}
	
	public void setTag(Player player, String format) {
		this.tagDB.put(player.getUniqueId(), format);
	}

}
