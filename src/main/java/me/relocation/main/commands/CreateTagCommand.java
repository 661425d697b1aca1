/*
 * Lets a player define a new tag through three chat prompts: name, then format, then permission.
 * Each prompt is opened inside the callback of the one before, so an answer of "cancel" in any
 * letter case ends the chain at that step and nothing is stored. After the permission answer, the
 * tag goes under Tags.<name>.Format and Tags.<name>.Permission in config.yml, the config is saved
 * and reloaded, and the in-memory tag list is updated. Console senders get an error message
 * instead.
 */
package me.relocation.main.commands;

import me.relocation.main.Main;
import me.relocation.main.command.Command;
import me.relocation.main.command.CommandInfo;
import me.relocation.main.objects.Tag;
import me.relocation.main.utils.Utils;
import me.relocation.main.utils.set.ObjectSet;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(
        aliases = {"create", "createtag"},
        permission = "create",
        description = "Easily create a tag using this command.",
        usage = ""
)
public class CreateTagCommand extends Command {
    @Override
    public void onCommand(CommandSender sender, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // The player captured here, not the callback's chatPlayer, receives every message
            // below.
            Main.getInstance().getChatInput().openChatInput(player, "CHAT_INPUT_NAME", (chatPlayer, name) -> {
                if (!name.equalsIgnoreCase("cancel")) {
                    Utils.getInstance().sendMessage(player, "NAME_SELECTED", new ObjectSet("%name%", name));
                    Main.getInstance().getChatInput().openChatInput(player, "CHAT_INPUT_FORMAT", (chatPlayer2, format) -> {
                        if (!format.equalsIgnoreCase("cancel")) {
                            Utils.getInstance().sendMessage(player, "FORMAT_SELECTED", new ObjectSet("%format%", format));
                            Main.getInstance().getChatInput().openChatInput(player, "CHAT_INPUT_PERMISSION", (chatPlayer3, permission) -> {
                                if (!permission.equalsIgnoreCase("cancel")) {
                                    // Only the permission is lowercased; name and format are kept
                                    // exactly as typed, so "VIP.Tag" is stored as "vip.tag".
                                    Tag tag = new Tag(name, format, permission.toLowerCase());
                                    Main.getInstance().getConfig().set("Tags." + tag.getName() + ".Format", tag.getFormat());
                                    Main.getInstance().getConfig().set("Tags." + tag.getName() + ".Permission", tag.getPermission());
                                    // Saving before reloading keeps getConfig() in step with the
                                    // file just written.
                                    Main.getInstance().saveConfig();
                                    Main.getInstance().reloadConfig();
                                    // A tag of the same name is replaced in the live list, as in config.
                                    Main.getInstance().getManager().getTags().removeIf(old -> old.getName().equals(tag.getName()));
                                    Main.getInstance().getManager().getTags().add(tag);
                                    Utils.getInstance().sendMessage(player, "TAG_CREATED");
                                }
                            });
                        }
                    });
                }
            });
        }else {
            sender.sendMessage("§4Only a player may use this command.");
        }
    }
}
