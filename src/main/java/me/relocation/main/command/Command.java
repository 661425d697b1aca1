/*
 * Contract every command implements: onCommand receives the sender and its arguments.
 */
package me.relocation.main.command;

import org.bukkit.command.CommandSender;

public abstract class Command {

    public abstract void onCommand(CommandSender sender, String[] args);
}
