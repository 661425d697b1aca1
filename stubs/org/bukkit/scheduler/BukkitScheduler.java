// Stand-in for the Bukkit API: see README.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's ticks; tick() is called by the stand-in server, 20 times a second. */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(++lastId, task, currentTick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /**
     * Not part of Bukkit's interface; a throwing task here stops the rest of the tick, which
     * Bukkit servers catch and log.
     */
    public void tick() {
        currentTick++;
        for (BukkitTask scheduled : new ArrayList<>(tasks)) {
            if (!scheduled.isCancelled() && scheduled.nextTick <= currentTick) {
                scheduled.task.run();
                if (scheduled.period > 0) {
                    scheduled.nextTick += scheduled.period;
                } else {
                    scheduled.cancel();
                }
            }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
