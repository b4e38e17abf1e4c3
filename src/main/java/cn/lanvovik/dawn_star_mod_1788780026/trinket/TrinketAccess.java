/*
 * Gives read access to trinket stacks on both sides. The client keeps a static cache of SLOT_COUNT
 * stacks plus the UUID of their owner, while serverStack reads straight from TrinketSaveData.
 */
package cn.lanvovik.dawn_star_mod_1788780026.trinket;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class TrinketAccess {
    private static final class_1799[] CLIENT_STACKS = new class_1799[TrinketSlot.SLOT_COUNT];
    private static UUID clientOwner;

    /**
     * stacks must hold at least SLOT_COUNT entries. Entries that are null or report method_7960
     * are stored as class_1799.field_8037, and all others are stored as their method_7972 result.
     */
    public static void setClientStacks(class_1799[] stacks) {
        for (int i = 0; i < TrinketSlot.SLOT_COUNT; i++) {
            CLIENT_STACKS[i] = stacks[i] == null || stacks[i].method_7960() ? class_1799.field_8037 : stacks[i].method_7972();
        }
    }

    public static void setClientOwner(UUID owner) {
        clientOwner = owner;
    }

    /**
     * Returns false until setClientOwner has been given a non-null UUID, and also returns false
     * for a null argument.
     */
    public static boolean isLocalClientPlayer(UUID uuid) {
        return clientOwner != null && clientOwner.equals(uuid);
    }

    /**
     * Slots that were never filled yield field_8037 rather than null. An index outside 0 to
     * SLOT_COUNT - 1 throws ArrayIndexOutOfBoundsException.
     */
    public static class_1799 clientStack(int slot) {
        class_1799 stack = CLIENT_STACKS[slot];
        return stack == null ? class_1799.field_8037 : stack;
    }

    public static class_1799 serverStack(class_3222 player, TrinketSlot slot) {
        return TrinketSaveData.get(player.field_13995).getStack(player.method_5667(), slot.getIndex());
    }

    private TrinketAccess() {
    }
}
