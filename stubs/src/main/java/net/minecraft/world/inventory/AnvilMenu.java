// Stand-in for the game's net.minecraft.world.inventory.AnvilMenu: only what this mod calls. The
// game's own repair and enchanting rules are not rebuilt: its plain result joins two damaged
// stacks of the same item.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
    private int repairItemCountCost;
    private DataSlot cost = DataSlot.standalone();

    public AnvilMenu(int containerId, Inventory inventory) {
        super(MenuType.ANVIL, containerId, inventory, 2);
    }

    public int getCost() {
        return cost.get();
    }

    /** Two damaged stacks of the same item make one with their durability added up, for 2 levels. */
    @Override
    public void createResult() {
        ItemStack input = inputSlots.getItem(0);
        ItemStack addition = inputSlots.getItem(1);
        repairItemCountCost = 0;
        cost.set(0);
        ItemStack result = ItemStack.EMPTY;
        if (!input.isEmpty() && input.isDamaged() && addition.is(input.getItem())) {
            result = input.copy();
            int remaining = (input.getMaxDamage() - input.getDamageValue()) + (addition.getMaxDamage() - addition.getDamageValue());
            result.setDamageValue(input.getMaxDamage() - remaining);
            cost.set(2);
        }
        resultSlots.setItem(0, result);
        broadcastChanges();
    }

    /** Uses up the input and the addition (only repairItemCountCost of it when set). */
    @Override
    protected void onTake(Player player, ItemStack stack) {
        // Unlike the game, no experience levels are taken from the player for the cost.
        inputSlots.getItem(0).shrink(1);
        ItemStack addition = inputSlots.getItem(1);
        addition.shrink(repairItemCountCost > 0 ? repairItemCountCost : addition.getCount());
        cost.set(0);
    }
}
