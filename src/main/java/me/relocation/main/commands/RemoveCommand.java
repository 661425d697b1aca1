/*
 * Clears the executing player's current tag through the tag manager, then sends the TAG_REMOVED
 * message and plays the TAG_REMOVED sound. A console sender gets no reply, because the whole body
 * runs only for players.
 */
package me.relocation.main.commands;

import me.relocation.main.Main;
import me.relocation.main.command.Command;
import me.relocation.main.command.CommandInfo;
import me.relocation.main.utils.Utils;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(
        aliases = {"remove", "rm"},
        description = "Remove your current tag.",
        permission = "none",
        usage = ""
)
public class RemoveCommand extends Command {

    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            Main.getInstance().getManager().removeTag(player);
            Utils.getInstance().sendMessage(player, "TAG_REMOVED");
            Utils.getInstance().playSound(player, "TAG_REMOVED");
        }
    }
}
