package cn.lanvovik.dawn_star_mod_1789466496.accessory;

import cn.lanvovik.dawn_star_mod_1789466496.item.DawnStarAccessoryItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.EternalDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.item.PrimordialDawnStarItem;
import cn.lanvovik.dawn_star_mod_1789466496.network.SyncAccessoryPayload;
import cn.lanvovik.dawn_star_mod_1789466496.registry.ModAttachments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Helpers for reading the player's accessory inventory and interacting with
 * their full inventory (for sub-functions like elytra refill).
 */
public final class AccessoryHelper {

    private AccessoryHelper() {}

    // --- data access -------------------------------------------------------

    public static AccessoryInventory getInventory(Player player) {
        return player.getData(ModAttachments.ACCESSORY.get());
    }

    public static StarAbilityData getAbilities(Player player) {
        return player.getData(ModAttachments.STAR_ABILITIES.get());
    }

    public static ItemStack getStar(Player player) {
        // Accessory slots are fixed: 0 holds the star, 1 the totem, 2 the elytra; refill and sync
        // code index them directly.
        return getInventory(player).getItem(0);
    }

    public static ItemStack getTotem(Player player) {
        return getInventory(player).getItem(1);
    }

    public static ItemStack getElytra(Player player) {
        return getInventory(player).getItem(2);
    }

    // --- presence checks ---------------------------------------------------

    public static boolean isDawnStarItem(ItemStack stack) {
        return stack.getItem() instanceof DawnStarAccessoryItem;
    }

    /**
     * The accessory slot is checked first, then the whole player inventory, so a star carried
     * anywhere still counts.
     */
    public static boolean hasDawnStar(Player player) {
        if (isDawnStarItem(getStar(player))) {
            return true;
        }
        // Search the full inventory.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (isDawnStarItem(player.getInventory().getItem(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPrimordialStar(Player player) {
        return hasStarOfType(player, PrimordialDawnStarItem.class);
    }

    public static boolean hasEternalStar(Player player) {
        return hasStarOfType(player, EternalDawnStarItem.class);
    }

    /**
     * Matches by item class, so a subclass of the requested star type also qualifies.
     */
    private static boolean hasStarOfType(Player player,
                                         Class<? extends DawnStarAccessoryItem> type) {
        if (type.isInstance(getStar(player).getItem())) {
            return true;
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (type.isInstance(player.getInventory().getItem(i).getItem())) {
                return true;
            }
        }
        return false;
    }

    // --- potion effects ----------------------------------------------------

    /**
     * Re-applies every active effect on the server so that clients receive the effects again
     * and re-evaluate their particles.
     */
    public static void refreshPotionParticles(Player player) {
        if (player.level().isClientSide) {
            return;
        }
        // Iterates a copy because forceAddEffect may modify the live effect collection during the
        // loop.
        for (MobEffectInstance active : new ArrayList<>(player.getActiveEffects())) {
            player.forceAddEffect(
                    new MobEffectInstance(active), player);
        }
    }

    // --- per-tick effects --------------------------------------------------

    /** Applies the Dawn Star's persistent effects: flight, damage resistance, effect immunity, elytra refill. */
    public static void applyAbilities(ServerPlayer player) {
        StarAbilityData data = getAbilities(player);
        Abilities abilities = player.getAbilities();

        // Flight: available to any Dawn Star, unless the player disabled it.
        boolean wantFly = hasDawnStar(player) && data.isFlightEnabled();
        boolean changed = false;
        // Only grants mayfly, never flying, so the player still chooses when to take off.
        if (wantFly) {
            if (!abilities.mayfly) {
                abilities.mayfly = true;
                changed = true;
            }
        } else if (!player.isCreative() && !player.isSpectator()) {
            if (abilities.mayfly) {
                abilities.mayfly = false;
                abilities.flying = false;
                changed = true;
            }
        }
        // Abilities are only pushed to the client when something changed, avoiding a packet every
        // tick.
        if (changed) {
            player.onUpdateAbilities();
        }

        // Only the Primordial Star grants the infinite Damage Resistance effect.
        boolean wantResistance = hasPrimordialStar(player) && data.isResistanceEnabled();
        MobEffectInstance current = player.getEffect(MobEffects.DAMAGE_RESISTANCE);
        if (wantResistance) {
            // Re-applies when missing, finite or below amplifier 1 (Resistance II), so a weaker
            // potion cannot replace the star's effect.
            if (current == null || !current.isInfiniteDuration() || current.getAmplifier() < 1) {
                player.addEffect(new MobEffectInstance(
                        MobEffects.DAMAGE_RESISTANCE, MobEffectInstance.INFINITE_DURATION, 1, false, true));
            }
        } else {
            // No qualifying star, or the toggle is off → drop the infinite resistance.
            if (current != null && current.isInfiniteDuration()) {
                player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
            }
        }

        applyEffectImmunity(player, data);

        // Elytra auto-refill.
        refillElytra(player);
    }

    /**
     * Removes harmful effects while immunity is enabled: the Primordial Star removes every
     * non-beneficial effect, the Eternal Star only a fixed partial set.
     */
    public static void applyEffectImmunity(ServerPlayer player, StarAbilityData data) {
        if (!data.isEffectImmunityEnabled()) {
            return;
        }
        // Primordial takes precedence; an Eternal Star alongside it adds nothing.
        if (hasPrimordialStar(player)) {
            // Iterates a copy because removeEffect modifies the active effect set.
            for (MobEffectInstance active : new ArrayList<>(player.getActiveEffects())) {
                if (!active.getEffect().value().isBeneficial()) {
                    player.removeEffect(active.getEffect());
                }
            }
        } else if (hasEternalStar(player)) {
            // Removing an effect the player lacks is a no-op.
            for (Holder<MobEffect> effect : PARTIAL_IMMUNE_EFFECTS) {
                player.removeEffect(effect);
            }
        }
    }

    /** The partial-immunity effect set used by the Eternal Star. */
    private static final List<Holder<MobEffect>> PARTIAL_IMMUNE_EFFECTS = List.of(
            MobEffects.BLINDNESS,
            MobEffects.DARKNESS,
            MobEffects.MOVEMENT_SLOWDOWN,
            MobEffects.WEAKNESS,
            MobEffects.HUNGER,
            MobEffects.DIG_SLOWDOWN);

    /**
     * The fraction of magic damage negated: 0.5 for the Primordial Star, 0.25 for the Eternal
     * Star (the two don't stack), otherwise 0.
     */
    public static float magicResistanceFactor(Player player) {
        // Checked first so holding both stars yields 0.5, not 0.75.
        if (hasPrimordialStar(player)) {
            return 0.5F;
        }
        if (hasEternalStar(player)) {
            return 0.25F;
        }
        return 0.0F;
    }

    /** Swaps a nearly broken elytra in the Accessory slot for a spare from the inventory. */
    public static void refillElytra(Player player) {
        AccessoryInventory inventory = getInventory(player);
        ItemStack equipped = inventory.getItem(2);
        if (equipped.isEmpty()) {
            return;
        }
        // Only swap once fewer than 10 durability remain.
        int remaining = equipped.getMaxDamage() - equipped.getDamageValue();
        // Example: max 432, damage 425 gives 7 remaining, so a swap is attempted; at 10 or more
        // nothing happens.
        if (remaining >= 10) {
            return;
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(Items.ELYTRA)) {
                int spare = stack.getMaxDamage() - stack.getDamageValue();
                // A spare needs more than 10 left, so the replacement never immediately qualifies
                // for another swap.
                if (spare > 10) {
                    // The copy is taken before shrink, which would otherwise empty a single-item
                    // stack and lose the spare.
                    ItemStack moved = stack.copy();
                    moved.setCount(1);
                    stack.shrink(1);
                    inventory.setItem(2, moved);
                    // Return the old elytra to the inventory, or drop it if there is no room.
                    if (!player.getInventory().add(equipped.copy())) {
                        player.drop(equipped.copy(), false);
                    }
                    return;
                }
            }
        }
    }

    /** Damages one durability from a Dawn-Star-family item, from the accessory or inventory. */
    public static void damageFlightStar(Player player) {
        ItemStack accessory = getStar(player);
        // The accessory star is always worn first; the inventory is only searched when that slot
        // holds no damageable star.
        if (accessory.isDamageableItem() && isDawnStarItem(accessory)) {
            // The slot argument only affects the break notification; the stack is not actually in
            // the main hand.
            accessory.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            return;
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.isDamageableItem() && isDawnStarItem(stack)) {
                stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                return;
            }
        }
    }

    /** Refills the Totem slot from the player's inventory when it is empty. */
    public static void refillTotem(Player player) {
        AccessoryInventory inventory = getInventory(player);
        // Never replaces an existing totem, even a different one.
        if (!inventory.getItem(1).isEmpty()) {
            return;
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(Items.TOTEM_OF_UNDYING)) {
                ItemStack moved = stack.copy();
                moved.setCount(1);
                inventory.setItem(1, moved);
                stack.shrink(1);
                return;
            }
        }
    }

    // --- network sync helpers ----------------------------------------------

    public static List<ItemStack> toStackList(Player player) {
        AccessoryInventory inventory = getInventory(player);
        List<ItemStack> list = new ArrayList<>(3);
        // Always exactly three entries, copies, so the packet does not share stacks with the live
        // inventory.
        for (int i = 0; i < 3; i++) {
            list.add(inventory.getItem(i).copy());
        }
        return list;
    }

    /** Client-side: replaces local accessory contents from a sync packet. */
    public static void setClientData(Player player, List<ItemStack> items) {
        AccessoryInventory inventory = getInventory(player);
        for (int i = 0; i < 3; i++) {
            // Missing entries from a shorter list clear the slot instead of leaving stale client
            // items.
            inventory.setItem(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
        }
    }

    public static void setClientAbilities(Player player, int flags) {
        getAbilities(player).fromFlags(flags);
    }

    public static void syncToClient(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player,
                new SyncAccessoryPayload(toStackList(player), getAbilities(player).toFlags()));
    }
}
