// Stand-in for the Bukkit API: see README.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_OPEN, ENTITY_ITEM_BREAK, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO
}
