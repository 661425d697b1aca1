package me.relocation.main.command;

import java.util.Arrays;
import java.util.List;

import me.relocation.main.commands.CreateTagCommand;
import me.relocation.main.commands.ReloadCommand;
import me.relocation.main.commands.RemoveCommand;
import me.relocation.main.commands.SaveCommand;
import me.relocation.main.menu.MainMenu;
import me.relocation.main.utils.Color;
import me.relocation.main.utils.Utils;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /tags: alone it opens the tag menu, else it runs the subcommand named by one of its
 * aliases.
 */
public class CommandManager implements CommandExecutor {

    private final List<Command> commands = Arrays.asList(new CreateTagCommand(), new ReloadCommand(), new RemoveCommand(), new SaveCommand());

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        if (args.length == 0) {
            if (sender instanceof Player) {
                new MainMenu((Player) sender);
            } else {
                sender.sendMessage("§4Only a player may use this command.");
            }
            return true;
        }
        for (Command subcommand : commands) {
            CommandInfo info = subcommand.getClass().getAnnotation(CommandInfo.class);
            if (Arrays.stream(info.aliases()).anyMatch(args[0]::equalsIgnoreCase)) {
                if (mayRun(sender, info)) {
                    subcommand.onCommand(sender, Arrays.copyOfRange(args, 1, args.length));
                } else {
                    Utils.getInstance().sendMessage(sender, "NO_PERMISSION");
                }
                return true;
            }
        }
        // An unknown alias lists the subcommands this sender may run.
        for (Command subcommand : commands) {
            CommandInfo info = subcommand.getClass().getAnnotation(CommandInfo.class);
            if (mayRun(sender, info)) {
                Color.tell(sender, ("&e/" + label + " " + info.aliases()[0] + " " + info.usage()).trim() + " &7- " + info.description());
            }
        }
        return true;
    }

    private boolean mayRun(CommandSender sender, CommandInfo info) {
        return info.permission().equals("none") || sender.hasPermission("tropicaltags." + info.permission());
    }
}
