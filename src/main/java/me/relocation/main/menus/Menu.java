package me.relocation.main.menus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relocation.main.Main;
import me.relocation.main.utils.Color;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitTask;

/**
 * A chest menu with items on every page and items spread over pages of scroll slots.
 */
public class Menu implements InventoryHolder {

    private final Map<Integer, MenuItem> items = new HashMap<>();
    private final List<Map<Integer, MenuItem>> pages = new ArrayList<>();
    private final int size;
    private Inventory inventory;
    private int page;
    private Player viewer;
    private BukkitTask updateTask;
    private long updateTicks;

    public Menu(String title, int rows) {
        this.size = rows * 9;
        this.inventory = Bukkit.createInventory(this, size, title);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public int getSize() {
        return size;
    }

    /**
     * Counts from 1.
     */
    public int getCurrentPage() {
        return page + 1;
    }

    /**
     * The item of the current page in that slot, else the one on every page, else null.
     */
    public MenuItem getMenuItem(int slot) {
        MenuItem item = pages.isEmpty() ? null : pages.get(page).get(slot);
        return item != null ? item : items.get(slot);
    }

    public void addMenuItem(MenuItem item, int slot) {
        item.menu = this;
        items.put(slot, item);
    }

    public void setupPages(List<MenuItem> menuItems, List<Integer> slots) {
        pages.clear();
        for (int i = 0; i < menuItems.size(); i++) {
            if (i % slots.size() == 0) {
                pages.add(new HashMap<>());
            }
            menuItems.get(i).menu = this;
            pages.get(pages.size() - 1).put(slots.get(i % slots.size()), menuItems.get(i));
        }
    }

    public void openMenu(Player player) {
        viewer = player;
        update();
        player.openInventory(inventory);
    }

    public void closeMenu(Player player) {
        player.closeInventory();
    }

    public boolean nextPage(Player player) {
        return turnPage(page + 1);
    }

    public boolean previousPage(Player player) {
        return turnPage(page - 1);
    }

    private boolean turnPage(int to) {
        if (to < 0 || to >= pages.size()) {
            return false;
        }
        page = to;
        update();
        return true;
    }

    /**
     * Reopens the menu under the coloured title, on the same page and with the same refresh.
     */
    public void updateTitle(String title) {
        inventory = Bukkit.createInventory(this, size, Color.colorize(title));
        openMenu(viewer);
        if (updateTicks > 0) {
            scheduleUpdateTask(viewer, updateTicks);
        }
    }

    /**
     * Redraws the menu every that many ticks until it is closed.
     */
    public void scheduleUpdateTask(Player player, long ticks) {
        cancelUpdateTask();
        updateTicks = ticks;
        updateTask = Bukkit.getScheduler().runTaskTimer(Main.getInstance(), this::update, ticks, ticks);
    }

    void cancelUpdateTask() {
        if (updateTask != null) {
            updateTask.cancel();
        }
    }

    void update() {
        for (int slot = 0; slot < size; slot++) {
            MenuItem item = getMenuItem(slot);
            inventory.setItem(slot, item == null ? null : item.getIcon());
        }
    }
}
