/*
 * Persists each player's trinket stacks in one saved-data object that maps each player UUID to an
 * array of SLOT_COUNT stacks. get fetches or creates this object under DATA_NAME on the level
 * obtained from method_30002. load and method_75 convert it to and from a tag holding one
 * "players" compound, with entries slot_0 to slot_2 under each UUID string. Every write goes
 * through setStack, which calls method_80 after storing.
 */
package cn.lanvovik.dawn_star_mod_1788780026.trinket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class TrinketSaveData extends class_18 {
    public static final String DATA_NAME = "dawn_star_trinkets";

    /**
     * Arrays are created lazily and may hold null entries until a slot is written. Readers treat
     * null as class_1799.field_8037.
     */
    private final Map<UUID, class_1799[]> slots = new HashMap<>();

    public static TrinketSaveData get(MinecraftServer server) {
        class_3218 overworld = server.method_30002();
        return overworld.method_17983().method_17924(
                new class_18.class_8645<>(TrinketSaveData::new, TrinketSaveData::load, class_4284.field_19212),
                DATA_NAME);
    }

    private static TrinketSaveData load(class_2487 tag, class_7225.class_7874 registries) {
        TrinketSaveData data = new TrinketSaveData();
        class_2487 players = tag.method_10562("players");
        for (String key : players.method_10541()) {
            // A key that UUID.fromString rejects throws IllegalArgumentException, and only that
            // player's entry is skipped.
            try {
                UUID uuid = UUID.fromString(key);
                class_2487 playerTag = players.method_10562(key);
                class_1799[] slots = new class_1799[TrinketSlot.SLOT_COUNT];
                for (int i = 0; i < TrinketSlot.SLOT_COUNT; i++) {
                    slots[i] = class_1799.method_57359(registries, playerTag.method_10562("slot_" + i));
                }
                data.slots.put(uuid, slots);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2487 players = new class_2487();
        for (Map.Entry<UUID, class_1799[]> entry : slots.entrySet()) {
            class_2487 playerTag = new class_2487();
            class_1799[] stacks = entry.getValue();
            for (int i = 0; i < TrinketSlot.SLOT_COUNT; i++) {
                // Null entries, left in arrays that were created but not fully written, are saved
                // as field_8037, so every slot_i key is always written.
                class_1799 stack = stacks[i] == null ? class_1799.field_8037 : stacks[i];
                playerTag.method_10566("slot_" + i, stack.method_57375(registries));
            }
            players.method_10566(entry.getKey().toString(), playerTag);
        }
        tag.method_10566("players", players);
        return tag;
    }

    private class_1799[] array(UUID uuid) {
        // Creates the per-player array on first write. Readers use slots.get, so reading never
        // adds map entries.
        return slots.computeIfAbsent(uuid, id -> new class_1799[TrinketSlot.SLOT_COUNT]);
    }

    public class_1799 getStack(UUID uuid, int slot) {
        class_1799[] stacks = slots.get(uuid);
        // Unknown players, out-of-range indices and unwritten slots all return
        // class_1799.field_8037.
        if (stacks == null || slot < 0 || slot >= TrinketSlot.SLOT_COUNT || stacks[slot] == null) {
            return class_1799.field_8037;
        }
        return stacks[slot];
    }

    public void setStack(UUID uuid, int slot, class_1799 stack) {
        if (slot < 0 || slot >= TrinketSlot.SLOT_COUNT) {
            return;
        }
        // Out-of-range slots were already ignored silently above. The stored value is field_8037
        // for a null or method_7960 stack, and otherwise the method_7972 result.
        array(uuid)[slot] = stack == null || stack.method_7960() ? class_1799.field_8037 : stack.method_7972();
        method_80();
    }

    public class_1799 removeFromSlot(UUID uuid, int slot, int amount) {
        class_1799 current = getStack(uuid, slot);
        if (current.method_7960()) {
            return class_1799.field_8037;
        }
        // When method_7947 is at most amount, the whole stored stack is returned and the slot is
        // cleared. Otherwise, both the returned value and the kept value are built from
        // method_7972 results before setStack stores the kept one.
        if (current.method_7947() <= amount) {
            setStack(uuid, slot, class_1799.field_8037);
            return current;
        }
        class_1799 removed = current.method_7972();
        removed.method_7939(amount);
        current = current.method_7972();
        current.method_7934(amount);
        setStack(uuid, slot, current);
        return removed;
    }

    public class_1799 takeFromSlot(UUID uuid, int slot) {
        class_1799 current = getStack(uuid, slot);
        // Returns whatever was stored, or field_8037 for an empty slot, and clears the slot in
        // every case.
        setStack(uuid, slot, class_1799.field_8037);
        return current;
    }

    public class_1799[] getAll(UUID uuid) {
        // Always returns a new array of SLOT_COUNT non-null entries, even for an unknown player,
        // and creates no map entry.
        class_1799[] out = new class_1799[TrinketSlot.SLOT_COUNT];
        for (int i = 0; i < TrinketSlot.SLOT_COUNT; i++) {
            out[i] = getStack(uuid, i);
        }
        return out;
    }
}
