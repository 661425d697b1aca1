/*
 * Replaces the <TROPICAL_TAG> marker in each chat format with the sender's current tag from the
 * tag manager. The chat event may fire off the main server thread.
 */
package me.relocation.main.listeners;

import me.relocation.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        event.setFormat(event.getFormat().replace("<TROPICAL_TAG>", Main.getInstance().getManager().getTag(event.getPlayer())));
    }
}
