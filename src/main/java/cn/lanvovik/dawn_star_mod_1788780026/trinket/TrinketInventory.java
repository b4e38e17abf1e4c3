package cn.lanvovik.dawn_star_mod_1788780026.trinket;

import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * A container view over one player's entries in TrinketSaveData; every read and write goes
 * straight to the shared data.
 */
public class TrinketInventory implements class_1263 {
    private final TrinketSaveData data;
    private final UUID owner;

    public TrinketInventory(TrinketSaveData data, UUID owner) {
        this.data = data;
        this.owner = owner;
    }

    @Override
    public int method_5439() {
        return TrinketSlot.SLOT_COUNT;
    }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < TrinketSlot.SLOT_COUNT; i++) {
            if (!data.getStack(owner, i).method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return data.getStack(owner, slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return data.removeFromSlot(owner, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return data.takeFromSlot(owner, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        data.setStack(owner, slot, stack);
    }

    /**
     * Left empty because each setStack already marks the data dirty.
     */
    @Override
    public void method_5431() {
    }

    public void markDataDirty() {
        data.method_80();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    /**
     * Clearing writes empty stacks for the owner, so an entry still remains in the save map.
     */
    @Override
    public void method_5448() {
        for (int i = 0; i < TrinketSlot.SLOT_COUNT; i++) {
            data.setStack(owner, i, class_1799.field_8037);
        }
    }
}
