// Stand-in for the Bukkit API: see README.
package org.bukkit.event;

/** Holds, for all events here, what the real API's Cancellable declares. */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
