package me.relocation.main.menus;

/**
 * The clicks that MenuAPI tells apart.
 */
public enum InventoryClickType {

    LEFT,
    RIGHT;

    public boolean isRightClick() {
        return this == RIGHT;
    }
}
