/*
 * Plugin entry point that wires the tag system together and owns data.yml. onEnable copies the
 * default config and loads data.yml, then publishes the static instance. It then builds the chat
 * input, the Essentials handle and the tag manager, registers the menu, chat input and chat
 * listeners plus the tags command executor, and adds the PlaceholderAPI expansion only when that
 * plugin is enabled. Other classes reach these objects through getInstance(). onDisable runs the
 * manager's shutdown, writes data.yml through saveData, then nulls the helpers and the instance.
 */
package me.relocation.main;

import com.earth2me.essentials.Essentials;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.relocation.main.command.CommandManager;
import me.relocation.main.hooks.PlaceholderAPIHook;
import me.relocation.main.listeners.ChatListener;
import me.relocation.main.menus.MenuAPI;
import me.relocation.main.objects.TagManager;
import me.relocation.main.utils.chat.input.ChatInput;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable and cleared in onDisable, so it is null before enabling and after disabling.
     */
    private static Main instance;

    private ChatInput chatInput;
    private File dataf;
    private Essentials ess;
    private FileConfiguration data;
    /**
     * True only after setupData loaded data.yml without an exception; while false, saveData writes
     * nothing. reloadData leaves it unchanged.
     */
    private boolean dataLoaded;
    private TagManager manager;
    public HashMap<Player, Long> previewDelay = new HashMap<>();

    @Override
    public void onEnable() {
        log(" ");
        log("-------------------------------");
        log(" ");
        log("§7[§eTropical§6Tags§7] §aStarting start procedure...");
        log(" ");
        log("-------------------------------");
        log(" ");
        saveDefaultConfig();
        setupData();
        // Assigned before the helpers below are constructed, so a constructor that calls
        // Main.getInstance() gets this plugin rather than null.
        instance = this;
        chatInput = new ChatInput();
        // If no plugin named Essentials is loaded, getPlugin returns null and ess stays null.
        ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
        manager = new TagManager();
        loadListeners(MenuAPI.getInstance(), chatInput, new ChatListener());
        getCommand("tags").setExecutor(new CommandManager());
        // The expansion is registered only when PlaceholderAPI is enabled, so the tropicaltags
        // placeholder exists only then.
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new PlaceholderAPIHook().register();
        }
        log(" ");
        log("-------------------------------");
        log(" ");
        log("§7[§eTropical§6Tags§7] §aPlugin has been successfully started...");
        log(" ");
        log("-------------------------------");
        log(" ");
    }

    @Override
    public void onDisable() {
        log(" ");
        log("-------------------------------");
        log(" ");
        log("§7[§eTropical§6Tags§7] §cStarting shut down procedure...");
        log(" ");
        log("-------------------------------");
        log(" ");
        // The manager shuts down before saveData, so anything it writes into getData() goes into
        // the same save.
        manager.shutdown();
        saveData();
        chatInput = null;
        ess = null;
        manager = null;
        instance = null;
        log(" ");
        log("-------------------------------");
        log(" ");
        log("§7[§eTropical§6Tags§7] §cPlugin has been successfully shut down...");
        log(" ");
        log("-------------------------------");
        log(" ");
    }

    private void loadListeners(Listener... listeners) {
        for (Listener listener : listeners) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
    }

    private void setupData() {
        dataf = new File(getDataFolder(), "data.yml");
        // On first run the bundled data.yml is copied out; the false argument means an existing
        // file is never replaced.
        if (!dataf.exists()) {
            log("Config data.yml does not exist creating!");
            dataf.getParentFile().mkdirs();
            saveResource("data.yml", false);
        }
        // On a load failure data stays an empty configuration rather than null, and saveData
        // leaves the file alone.
        data = new YamlConfiguration();
        try {
            data.load(dataf);
            dataLoaded = true;
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            log("Failed to load resource data.yml");
        }
    }

    public void reloadData() {
        // loadConfiguration does not throw on a bad file and returns a configuration that may be
        // empty; dataLoaded is not updated here.
        data = YamlConfiguration.loadConfiguration(dataf);
    }

    public void saveData() {
        // Guards against onDisable running after a failed enable, before setupData assigned these
        // fields, and against overwriting a data.yml that failed to load.
        if (data == null || dataf == null || !dataLoaded) return;
        try {
            data.save(dataf);
        } catch (Exception e) {
            e.printStackTrace();
            log("Failed to save data.yml");
        }
    }

    public FileConfiguration getData() {
        return data;
    }

    public void log(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }

    public static Main getInstance() {
        return instance;
    }

    public Essentials getEss() {
        return ess;
    }

    public ChatInput getChatInput() {
        return chatInput;
    }

    public TagManager getManager() {
        return manager;
    }
}
