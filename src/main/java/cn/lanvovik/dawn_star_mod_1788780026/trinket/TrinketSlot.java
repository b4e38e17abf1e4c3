/*
 * Enumerates the three trinket slots, each with a fixed index, a key suffix and its own accepts
 * rule. byIndex turns a stored index back into its constant.
 */
package cn.lanvovik.dawn_star_mod_1788780026.trinket;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public enum TrinketSlot {
    DAWN_STAR(0, "dawn_star_slot") {
        @Override
        public boolean accepts(class_1799 stack) {
            return ModItems.isDawnStar(stack);
        }
    },
    TOTEM(1, "totem_slot") {
        @Override
        public boolean accepts(class_1799 stack) {
            // Rejects method_7960 stacks before testing method_31574 against
            // class_1802.field_8288; ELYTRA does the same with field_8833.
            return !stack.method_7960() && stack.method_31574(class_1802.field_8288);
        }
    },
    ELYTRA(2, "elytra_slot") {
        @Override
        public boolean accepts(class_1799 stack) {
            return !stack.method_7960() && stack.method_31574(class_1802.field_8833);
        }
    };

    /**
     * Must equal the number of constants, because the arrays in TrinketAccess and TrinketSaveData
     * are sized with it.
     */
    public static final int SLOT_COUNT = 3;

    private final int index;
    private final String key;

    TrinketSlot(int index, String key) {
        this.index = index;
        this.key = key;
    }

    public int getIndex() {
        return index;
    }

    /**
     * For example, TOTEM gives "trinket.dawn_star_mod_1788780026.totem_slot".
     */
    public String translationKey() {
        return "trinket.dawn_star_mod_1788780026." + key;
    }

    public abstract boolean accepts(class_1799 stack);

    public static TrinketSlot byIndex(int index) {
        // Relies on declaration order matching each index. An index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return values()[index];
    }
}
