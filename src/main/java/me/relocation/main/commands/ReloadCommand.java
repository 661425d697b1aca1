/*
 * Reloads config.yml from disk and then the tag manager, and reports how long both took in
 * milliseconds through the RELOAD message's %time% placeholder. Any sender, including the console,
 * can run it.
 */
package me.relocation.main.commands;

import me.relocation.main.Main;
import me.relocation.main.command.Command;
import me.relocation.main.command.CommandInfo;
import me.relocation.main.utils.Utils;
import me.relocation.main.utils.set.ObjectSet;

import org.bukkit.command.CommandSender;

@CommandInfo(
        aliases = {"reload", "rl"},
        description = "Reload the plugin and it's configuration.",
        permission = "reload",
        usage = ""
)
public class ReloadCommand extends Command {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        Utils.getInstance().sendMessage(sender, "RELOADING");
        // Timing starts after the RELOADING message is sent, so only the two reload calls are
        // measured.
        long startTime = System.currentTimeMillis();
        Main.getInstance().reloadConfig();
        Main.getInstance().getManager().reload();
        Utils.getInstance().sendMessage(sender, "RELOAD", new ObjectSet("%time%", System.currentTimeMillis() - startTime));
    }
}
