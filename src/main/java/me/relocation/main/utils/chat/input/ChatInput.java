/*
 * Turns a player's next chat message into an answer for a waiting callback. openChatInput sends a
 * prompt and records the callback under the player's UUID; while it is recorded, commands,
 * movement, inventory clicks, drops and pickups are blocked. The next chat message is cancelled,
 * the entry removed and the callback run on the main thread, while quitting or being kicked drops
 * the entry.
 */
package me.relocation.main.utils.chat.input;

import java.util.Hashtable;
import java.util.UUID;

import me.relocation.main.Main;
import me.relocation.main.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatInput implements Listener {
	
	/**
	 * Holds at most one waiting callback per player; it is static but replaced with a fresh table
	 * each time a ChatInput is constructed.
	 */
	private static Hashtable<UUID, ChatInputListener> players;
		
	public ChatInput() {

		players = new Hashtable<>();
		
	}
	
	/**
	 * Will open the chat input for the given player based on the given message.
	 * 
	 * @param player to start chat input for
	 * @param messageKey key of the message to display, under Messages
	 * @param response will be called when input is given
	 */
	
	public void openChatInput(Player player, String messageKey, ChatInputListener response) {
		
		Utils.getInstance().sendMessage(player, messageKey);

		// A second open for the same player replaces the earlier callback, which is then never
		// called.
		players.put(player.getUniqueId(), response);
		
	}
	
	/**
	 * When a player attempts to do a command it will cancel it if they are inside the chat input
	 */
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		
		if(players.containsKey(e.getPlayer().getUniqueId())) {
		
			e.setCancelled(true);
		
		}
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onMove(PlayerMoveEvent e) {
		
		if(players.containsKey(e.getPlayer().getUniqueId())) {
			
			// Resetting the destination to the start location keeps the player in place without
			// cancelling the event.
			e.setTo(e.getFrom());
			
		}
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onClick(InventoryClickEvent e) {
		
		if(players.containsKey(e.getWhoClicked().getUniqueId())) {
			
			e.setCancelled(true);
			
		}
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onDrop(PlayerDropItemEvent e) {
		
		if(players.containsKey(e.getPlayer().getUniqueId())) {
			
			e.setCancelled(true);
			
		}
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	public void onPickUp(PlayerPickupItemEvent e) {
		
		if(players.containsKey(e.getPlayer().getUniqueId())) {
			
			e.setCancelled(true);
			
		}
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onChat(AsyncPlayerChatEvent e) {
		
		if(players.containsKey(e.getPlayer().getUniqueId())) {
			
			e.setCancelled(true);
			
			// The entry is removed before the callback is scheduled, so only this one message
			// answers the prompt.
			ChatInputListener response = players.remove(e.getPlayer().getUniqueId());
			
			// Matching ignores case, and the callback still receives the literal "cancel", so
			// callers must check for it themselves.
			if(e.getMessage().equalsIgnoreCase("cancel")) {
								
				// The chat event fires off the main thread; runTask moves the callback onto the
				// main server thread.
				Bukkit.getScheduler().runTask(Main.getInstance(), () -> response.onChatDone(e.getPlayer(), "cancel"));

				Utils.getInstance().sendMessage(e.getPlayer(), "CHAT_INPUT_CANCELLED");

				return;
			}
			
			Bukkit.getScheduler().runTask(Main.getInstance(), () -> response.onChatDone(e.getPlayer(), e.getMessage()));
			
		}
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onLeave(PlayerQuitEvent e) {
		
		// Dropping the entry on quit keeps a leaving player from holding a callback.
		players.remove(e.getPlayer().getUniqueId());
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onLeave(PlayerKickEvent e) {
		
		players.remove(e.getPlayer().getUniqueId());
		
	}
	
	public interface ChatInputListener {
		
		/**
		 * Invoked on the main thread with the player's raw message, or "cancel" when they typed
		 * cancel in any case.
		 */
		public void onChatDone(Player player, String message);
		
	}
	
}
