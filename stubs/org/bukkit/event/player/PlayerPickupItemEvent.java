// Stand-in for the Bukkit API: see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {

    public PlayerPickupItemEvent(Player who) {
        super(who);
    }
}
