// Stand-in for the Bukkit API: see README.
package org.bukkit.scheduler;

/**
 * Lacks Bukkit's getOwner and isSync.
 */
public class BukkitTask {

    final int taskId;
    final Runnable task;
    final long period;
    long nextTick;
    private boolean cancelled;

    BukkitTask(int taskId, Runnable task, long nextTick, long period) {
        this.taskId = taskId;
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
