// Stand-in for the game's net.minecraft.world.item.crafting.display.SlotDisplay: only what this mod calls.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;

/** What a recipe viewer shows in one slot. */
public interface SlotDisplay {
    enum Empty implements SlotDisplay {
        INSTANCE
    }

    record ItemSlotDisplay(Item item) implements SlotDisplay {
    }

    record ItemStackSlotDisplay(ItemStackTemplate stack) implements SlotDisplay {
    }

    record Composite(List<SlotDisplay> contents) implements SlotDisplay {
    }
}
