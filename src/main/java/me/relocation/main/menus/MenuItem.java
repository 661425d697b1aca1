package me.relocation.main.menus;

import me.relocation.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * An icon in a Menu and what a click on it does.
 */
public abstract class MenuItem {

    Menu menu;
    private ItemStack temporaryIcon;

    public abstract void onClick(Player player, InventoryClickType clickType);

    public abstract ItemStack getItemStack();

    ItemStack getIcon() {
        return temporaryIcon != null ? temporaryIcon : getItemStack();
    }

    /**
     * Shows the icon in this item's slot for that many ticks, then its own again.
     */
    public void setTemporaryIcon(ItemStack icon, long ticks) {
        temporaryIcon = icon;
        menu.update();
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> {
            temporaryIcon = null;
            menu.update();
        }, ticks);
    }

    public static abstract class UnclickableMenuItem extends MenuItem {

        @Override
        public void onClick(Player player, InventoryClickType clickType) {
        }
    }
}
