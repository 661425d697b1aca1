// Stand-in for the Bukkit API: see README.
package org.bukkit;

public enum Material {
    ARROW, BARRIER, BOOK, GRAY_STAINED_GLASS_PANE, LIME_DYE, NAME_TAG, RED_STAINED_GLASS_PANE
}
