// Stand-in for the game's net.minecraft.world.entity.player.Player: only what this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(EntityTypes.PLAYER, level);
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void onUpdateAbilities() {
    }

    /** Creative-style flight rules out gliding. */
    @Override
    public boolean canGlide() {
        return !abilities.flying && super.canGlide();
    }

    public void closeContainer() {
        // The game's Player only resets containerMenu; calling removed first follows its
        // ServerPlayer, minus the close packet sent to the client.
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
}
