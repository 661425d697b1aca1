// Stand-in for the Bukkit API: see README.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;

/** A player of the stand-in server: what reaches them is printed as [name] text. */
public class Player implements CommandSender, OfflinePlayer {

    /** The inventory open before the player, for the stand-in server's view; null when none. */
    public Inventory openInventory;
    private final String name;
    private final Set<String> permissions;
    private Location location = new Location(0, 64, 0);

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    /** As an offline-mode server makes it, so it stays the same from one start to the next. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains("*") || permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Location, volume and pitch are ignored; only the sound's name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("(sound " + sound + ")");
    }

    public Location getLocation() {
        return location;
    }

    /**
     * No teleport event is fired and it always succeeds, unlike Bukkit.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getServer().getPlayer(name) == this;
    }

    @Override
    public Player getPlayer() {
        return isOnline() ? this : null;
    }

    /** A command goes through PlayerCommandPreprocessEvent; other text is chat, shown in the event's format. */
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, msg);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                Bukkit.getServer().dispatchCommand(this, msg.substring(1));
            }
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, msg, System.getProperty("chatFormat", "<TROPICAL_TAG> <%1$s> %2$s"));
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            System.out.println(String.format(event.getFormat(), name, event.getMessage()));
        }
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        sendMessage("(opens " + inventory.title + ")");
    }

    public void closeInventory() {
        if (openInventory != null) {
            Inventory closed = openInventory;
            openInventory = null;
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(closed));
            sendMessage("(closes " + closed.title + ")");
        }
    }
}
