/*
 * Runs the tag manager's shutdown, then saves config.yml and reloads it, reporting the elapsed
 * milliseconds through the SAVED message's %time% placeholder. Main.saveData is not called, so
 * data.yml is written only if shutdown itself writes it.
 */
package me.relocation.main.commands;

import me.relocation.main.Main;
import me.relocation.main.command.Command;
import me.relocation.main.command.CommandInfo;
import me.relocation.main.utils.Utils;
import me.relocation.main.utils.set.ObjectSet;

import org.bukkit.command.CommandSender;

@CommandInfo(
        aliases = {"save", "s"},
        description = "Save all data...",
        permission = "save",
        usage = ""
)
public class SaveCommand extends Command {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        Utils.getInstance().sendMessage(sender, "SAVING");
        long startTime = System.currentTimeMillis();
        Main.getInstance().getManager().shutdown();
        Main.getInstance().saveConfig();
        // Reloading right after saving makes getConfig() reflect exactly what was written.
        Main.getInstance().reloadConfig();
        Utils.getInstance().sendMessage(sender, "SAVED", new ObjectSet("%time%", System.currentTimeMillis() - startTime));
    }
}
