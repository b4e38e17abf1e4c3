package cn.lanvovik.dawn_star_mod_1788780026.trinket;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class TrinketMenu extends class_1703 {
    /**
     * Menu slot order: trinkets 0 to 2, then main inventory 3 to 29, then hotbar 30 to 38.
     * Shift-click logic depends on this order.
     */
    private static final int TRINKET_START = 0;
    private static final int TRINKET_END = TrinketSlot.SLOT_COUNT;
    private static final int INVENTORY_START = TrinketSlot.SLOT_COUNT;
    private static final int HOTBAR_END = INVENTORY_START + 36;

    /**
     * One x position per trinket slot, so the array length must match SLOT_COUNT.
     */
    private static final int[] TRINKET_X = {61, 79, 97};
    private static final int TRINKET_Y = 22;
    private static final int INVENTORY_X0 = 8;
    private static final int INVENTORY_Y0 = 44;
    private static final int HOTBAR_Y = 96;

    private final class_1263 trinkets;
    private final class_1657 player;

    public TrinketMenu(int containerId, class_1661 inventory) {
        super(ModTrinketMenuTypes.TRINKET_MENU, containerId);
        this.player = inventory.field_7546;

        // Only the server has the saved data; the client uses a plain container
        if (player.method_5682() != null) {
            TrinketSaveData saveData = TrinketSaveData.get(player.method_5682());
            this.trinkets = new TrinketInventory(saveData, player.method_5667());
        } else {
            this.trinkets = new class_1277(TrinketSlot.SLOT_COUNT);
        }

        for (int i = 0; i < TrinketSlot.SLOT_COUNT; i++) {
            method_7621(new TrinketItemSlot(trinkets, i, TRINKET_X[i], TRINKET_Y, TrinketSlot.values()[i]));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 form the main grid; for example row 1, col 2 is
                // index 20 at x 44, y 62.
                method_7621(new class_1735(inventory, col + row * 9 + 9, INVENTORY_X0 + col * 18, INVENTORY_Y0 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, INVENTORY_X0 + col * 18, HOTBAR_Y));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /**
     * Shift-click: trinkets go to inventory or hotbar, filling from the end; other items try the
     * trinket slots first, then swap between main grid and hotbar. Returning empty stops the
     * repeat loop.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 current = slot.method_7677();
            result = current.method_7972();
            if (index < TRINKET_END) {
                if (!method_7616(current, INVENTORY_START, HOTBAR_END, true)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(current, TRINKET_START, TRINKET_END, false)) {
                // Index INVENTORY_START + 27 (30) is the first hotbar slot.
                if (index < INVENTORY_START + 27) {
                    if (!method_7616(current, INVENTORY_START + 27, HOTBAR_END, false)) {
                        return class_1799.field_8037;
                    }
                } else if (!method_7616(current, INVENTORY_START, INVENTORY_START + 27, false)) {
                    return class_1799.field_8037;
                }
            }
            if (current.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return result;
    }

    public class_1657 getPlayer() {
        return player;
    }

    private static class TrinketItemSlot extends class_1735 {
        private final TrinketSlot kind;

        TrinketItemSlot(class_1263 container, int index, int x, int y, TrinketSlot kind) {
            super(container, index, x, y);
            this.kind = kind;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return kind.accepts(stack);
        }

        @Override
        public int method_7676(class_1799 stack) {
            // Caps at the item's own stack limit, so a slot never holds more than one full stack.
            return Math.min(super.method_7676(stack), stack.method_7914());
        }

        @Override
        public void method_7668() {
            super.method_7668();
            // Only the server-side container is backed by saved data; the client container needs
            // nothing here.
            if (field_7871 instanceof TrinketInventory trinketInventory) {
                trinketInventory.markDataDirty();
            }
        }
    }
}
