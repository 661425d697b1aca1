/*
 * Builds the tag selection menu in its constructor and opens it for the given player. Each tag
 * becomes a paged item whose icon comes from tag.generateItem for that player; a click hands off
 * to tag.onClick and closes the menu five ticks later. An unclickable NotAvailable item stands in
 * when no tags exist. Next, previous and info buttons sit at slots read from Menus.MainMenu.Items,
 * the tag items are paged over the ScrollSlots list, and a border is added, all before the menu
 * opens with an update task and the MENU_OPEN sound.
 */
package me.relocation.main.menu;

import java.util.ArrayList;
import java.util.List;

import me.relocation.main.Main;
import me.relocation.main.menus.InventoryClickType;
import me.relocation.main.menus.Menu;
import me.relocation.main.menus.MenuItem;
import me.relocation.main.objects.Tag;
import me.relocation.main.utils.Utils;
import me.relocation.main.utils.set.ObjectSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainMenu {

    public MainMenu(Player player) {
        // The title starts with %page% set to 1, matching the first page.
        final Menu menu = Utils.getInstance().getMenu("Menus.MainMenu", new ObjectSet("%page%", 1));
        final List<MenuItem> menuItems = new ArrayList<>();
        Main.getInstance().getManager().getTags().forEach(tag -> {
            menuItems.add(new MenuItem() {
                @Override
                public void onClick(Player player, InventoryClickType clickType) {
                    tag.onClick(player, clickType);
                    // The close waits 5 ticks, a quarter second at 20 ticks per second, after the
                    // tag's own click action has run.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), () -> menu.closeMenu(player), 5L);
                }

                @Override
                public ItemStack getItemStack() {
                    // Uses the player the menu was built for, not the clicking player.
                    return tag.generateItem(player);
                }
            });
        });

        // With an empty tag list the scroll area would hold nothing, so a single NotAvailable item
        // takes its place.
        if (menuItems.isEmpty()) {
            menuItems.add(new MenuItem.UnclickableMenuItem() {
                @Override
                public ItemStack getItemStack() {
                    return Utils.getInstance().loadItem("Menus.MainMenu.Items.NotAvailable");
                }
            });
        }

        menu.addMenuItem(new MenuItem() {
            @Override
            public void onClick(Player player, InventoryClickType clickType) {
                // A false result means there is no further page: the MaxPage icon replaces the
                // button for 20 ticks, one second, and the fail sound plays. On success the title
                // is rebuilt, so moving from page 1 to page 2 puts 2 in place of %page%.
                if (!menu.nextPage(player)) {
                    setTemporaryIcon(Utils.getInstance().loadItem("Menus.MainMenu.Items.MaxPage"), 20L);
                    Utils.getInstance().playSound(player, "PAGE_SWITCH_FAIL");
                }else {
                    menu.updateTitle(Main.getInstance().getConfig().getString("Menus.MainMenu.Title").replace("%page%", menu.getCurrentPage() + ""));
                }
            }

            @Override
            public ItemStack getItemStack() {
                return Utils.getInstance().loadItem("Menus.MainMenu.Items.NextPage");
            }
        }, Main.getInstance().getConfig().getInt("Menus.MainMenu.Items.NextPage.Slot"));

        menu.addMenuItem(new MenuItem.UnclickableMenuItem() {
            @Override
            public ItemStack getItemStack() {
                final ItemStack item = Utils.getInstance().loadItem("Menus.MainMenu.Items.Info");
                // The count is taken each time the icon is built, so it reflects the tag list as
                // it is at that moment.
                Utils.getInstance().parsePlaceholders(item, new ObjectSet("%amount%", Main.getInstance().getManager().getTags().size()));
                return item;
            }

            @Override
            public void onClick(Player player, InventoryClickType clickType) {
                super.onClick(player,clickType);
            }
        }, Main.getInstance().getConfig().getInt("Menus.MainMenu.Items.Info.Slot"));

        menu.addMenuItem(new MenuItem() {
            @Override
            public void onClick(Player player, InventoryClickType clickType) {
                // Mirrors the next-page button: false means the first page is already shown, and
                // the MinPage icon shows for 20 ticks.
                if (!menu.previousPage(player)) {
                    setTemporaryIcon(Utils.getInstance().loadItem("Menus.MainMenu.Items.MinPage"), 20L);
                    Utils.getInstance().playSound(player, "PAGE_SWITCH_FAIL");
                }else {
                    menu.updateTitle(Main.getInstance().getConfig().getString("Menus.MainMenu.Title").replace("%page%", menu.getCurrentPage() + ""));
                }
            }

            @Override
            public ItemStack getItemStack() {
                return Utils.getInstance().loadItem("Menus.MainMenu.Items.PreviousPage");
            }
        }, Main.getInstance().getConfig().getInt("Menus.MainMenu.Items.PreviousPage.Slot"));

        // Only tag items are paged; the fixed buttons above are added to the menu directly at
        // their own configured slots.
        menu.setupPages(menuItems, Main.getInstance().getConfig().getIntegerList("Menus.MainMenu.Settings.ScrollSlots"));
        Utils.getInstance().setupMenuBorder(menu, Utils.getInstance().loadItem("Menus.MainMenu.Items.Border"));
        menu.openMenu(player);
        menu.scheduleUpdateTask(player, 20);
        Utils.getInstance().playSound(player, "MENU_OPEN");
    }

}
