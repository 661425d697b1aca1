// Stand-in for a Minecraft server (see README): loads the plug-in that plugin.yml names and runs it
// from console lines, one a tick, 20 ticks a second; what players would see is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    private JavaPlugin plugin;
    private int waitTicks;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) {
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        run(lines, 50);
    }

    /** Starts a server with its files in target/server and runs the lines until "stop". */
    @SuppressWarnings("unchecked")
    public static void run(Queue<String> lines, long tickMillis) {
        Server server = new Server();
        Bukkit.setServer(server);
        server.enable("PlaceholderAPI", new JavaPlugin() {
        });
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> server.commands.put(name, new PluginCommand()));
        try {
            server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.enable((String) description.get("name"), server.plugin);
        while (server.plugin != null) {
            server.scheduler.tick();
            String line = server.waitTicks > 0 ? null : lines.poll();
            server.waitTicks = Math.max(server.waitTicks - 1, 0);
            try {
                if (line != null && !line.isBlank()) {
                    server.console(line.trim().split(" +", 3), line.trim());
                }
                Thread.sleep(tickMillis);
            } catch (RuntimeException | InterruptedException e) {
                e.printStackTrace(System.out);
            }
        }
    }

    private void enable(String name, JavaPlugin plugin) {
        plugin.init(name, new File("target/server/plugins", name));
        System.out.println("Enabling " + name);
        pluginManager.enablePlugin(plugin);
    }

    /** Words: the console command, the player's name, and the rest of the line. */
    private void console(String[] words, String line) {
        Player player = words.length > 1 ? players.get(words[1]) : null;
        String[] rest = words.length > 2 ? words[2].split(" ") : new String[0];
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], new Player(words[1], Set.of(rest)));
                System.out.println(words[1] + " joined the game");
            }
            case "chat" -> player.chat(words[2]);
            case "click" -> {
                if (player.openInventory != null) {
                    pluginManager.callEvent(new InventoryClickEvent(player, player.openInventory, Integer.parseInt(rest[0]), line.endsWith(" right")));
                }
            }
            case "look" -> {
                player.sendMessage("(sees " + (player.openInventory == null ? "no inventory" : player.openInventory.title) + ")");
                for (int slot = 0; player.openInventory != null && slot < player.openInventory.getSize(); slot++) {
                    ItemStack item = player.openInventory.getItem(slot);
                    if (item != null) {
                        System.out.println("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + Objects.toString(item.getItemMeta().getLore(), ""));
                    }
                }
            }
            case "move" -> {
                PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), new Location(
                        Double.parseDouble(rest[0]), Double.parseDouble(rest[1]), Double.parseDouble(rest[2])));
                pluginManager.callEvent(event);
                player.teleport(event.isCancelled() ? event.getFrom() : event.getTo());
                player.sendMessage("(is at " + player.getLocation() + ")");
            }
            case "drop" -> went(player, new PlayerDropItemEvent(player), "drop");
            case "pickup" -> went(player, new PlayerPickupItemEvent(player), "pickup");
            case "quit", "kick" -> {
                pluginManager.callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
                players.remove(player.getName());
                System.out.println(player.getName() + " left the game");
            }
            case "papi" -> player.sendMessage("(papi) " + PlaceholderAPI.setPlaceholders(player, words[2]));
            case "wait" -> waitTicks = Integer.parseInt(words[1]);
            case "stop" -> {
                System.out.println("Stopping the server");
                pluginManager.disablePlugin(plugin);
                plugin = null;
            }
            default -> dispatchCommand(console, line.substring(1));
        }
    }

    private void went(Player player, Event event, String what) {
        pluginManager.callEvent(event);
        player.sendMessage("(" + what + (event.isCancelled() ? " blocked)" : " went through)"));
    }
}
