// Stand-in for the game's net.minecraft.world.inventory.SmithingMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

/** Template 0, base 1, addition 2, result 3: shows the first loaded smithing recipe that matches. */
public class SmithingMenu extends ItemCombinerMenu {
    private Level level;

    public SmithingMenu(int containerId, Inventory inventory) {
        super(MenuType.SMITHING, containerId, inventory, 3);
        this.level = inventory.player.level();
    }

    @Override
    public void createResult() {
        SmithingRecipeInput input = new SmithingRecipeInput(inputSlots.getItem(0), inputSlots.getItem(1), inputSlots.getItem(2));
        ItemStack result = ItemStack.EMPTY;
        if (level instanceof ServerLevel serverLevel) {
            result = serverLevel.getServer().getRecipeManager().getSmithingRecipeFor(input, level)
                    .map(recipe -> recipe.assemble(input)).orElse(ItemStack.EMPTY);
        }
        resultSlots.setItem(0, result);
    }

    /** Uses up one of each input. */
    @Override
    protected void onTake(Player player, ItemStack stack) {
        // Unlike the game, no recipe is awarded and no smithing sound is played here.
        for (int i = 0; i < 3; i++) inputSlots.getItem(i).shrink(1);
    }
}
