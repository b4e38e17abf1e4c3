// Stand-in for the game's net.minecraft.world.inventory.ContainerSynchronizer: sends a menu's
// contents to the client.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ContainerSynchronizer {
    void sendContents(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried);
}
