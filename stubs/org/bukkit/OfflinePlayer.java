// Stand-in for the Bukkit API: see README.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

    boolean isOnline();

    Player getPlayer();
}
