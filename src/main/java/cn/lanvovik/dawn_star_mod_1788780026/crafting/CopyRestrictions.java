/*
 * Holds static checks that decide which stacks the smithing copy recipe accepts as a base.
 * isContainerLike flags stacks with either of two data components, class_5537 items, and block
 * items whose block is a class_2480. isCopyableBase also rejects empty stacks and the mod's own
 * items.
 */
package cn.lanvovik.dawn_star_mod_1788780026.crafting;

import cn.lanvovik.dawn_star_mod_1788780026.item.ModItems;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2480;
import net.minecraft.class_5537;
import net.minecraft.class_9334;

/**
 * 锻造复制的基底限制：容器类与本模组物品不可作为基底。
 */
public final class CopyRestrictions {
    private CopyRestrictions() {
    }

    /**
     * The checks run in order and the first hit decides: empty stack, then components, then item
     * type, then the block of a block item.
     */
    public static boolean isContainerLike(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        if (stack.method_57826(class_9334.field_49622) || stack.method_57826(class_9334.field_49650)) {
            return true;
        }
        if (stack.method_7909() instanceof class_5537) {
            return true;
        }
        // A block item counts only when its block is a class_2480; other block items fall through
        // to false.
        if (stack.method_7909() instanceof class_1747 blockItem) {
            return blockItem.method_7711() instanceof class_2480;
        }
        return false;
    }

    /**
     * Used by both SmithingCopyRecipe.matches and its base-slot filter, so the two always agree.
     */
    public static boolean isCopyableBase(class_1799 stack) {
        return !stack.method_7960()
                && !ModItems.isModItem(stack)
                && !isContainerLike(stack);
    }
}
