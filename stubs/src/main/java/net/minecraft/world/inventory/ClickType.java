// Stand-in for the game's net.minecraft.world.inventory.ClickType: only what this mod's jobs call.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
