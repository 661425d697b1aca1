// Stand-in for the Bukkit API: see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

    /**
     * Fixed here; Bukkit's event also has setMessage.
     */
    private final String message;
    private String format;

    public AsyncPlayerChatEvent(Player who, String message, String format) {
        super(who);
        this.message = message;
        this.format = format;
    }

    public String getMessage() {
        return message;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
