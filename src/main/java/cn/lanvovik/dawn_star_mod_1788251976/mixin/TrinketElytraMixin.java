package cn.lanvovik.dawn_star_mod_1788251976.mixin;

import cn.lanvovik.dawn_star_mod_1788251976.networking.ModMessages;
import cn.lanvovik.dawn_star_mod_1788251976.trinket.TrinketData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Allows the elytra stored in the player's trinket slot to glide, without needing
 * an elytra in the chest slot.
 *
 * <p>Two hooks:
 * {@code canGlide} — lets a server player start gliding when the trinket elytra is usable.
 * {@code updateFallFlying} — keeps the player gliding on the trinket elytra when no
 * equipped item can glide, and wears the trinket elytra by 1 every 20 ticks.</p>
 */
@Mixin(LivingEntity.class)
public abstract class TrinketElytraMixin {

    /**
     * Returns {@code true} from {@code canGlide()} for {@link ServerPlayer}s that are airborne,
     * not riding, not levitating and carry a usable elytra in their trinket slot.
     */
    @Inject(method = { "canGlide" }, at = @At("HEAD"), cancellable = true)
    private void dawnStarMod$trinketElytraCanGlide(CallbackInfoReturnable<Boolean> cir) {
        // Only server players are affected; client and other entities keep vanilla canGlide.
        if ((Object) this instanceof ServerPlayer serverPlayer) {
            if (!serverPlayer.onGround() && !serverPlayer.isPassenger()
                    && !serverPlayer.hasEffect(MobEffects.LEVITATION)
                    && dawnStarMod$trinketElytraUsable(serverPlayer)) {
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * Keeps a {@link ServerPlayer} gliding on a trinket-slot elytra, skipping vanilla
     * {@code updateFallFlying}, and applies the durability cost to the trinket elytra.
     */
    @Inject(method = { "updateFallFlying" }, at = @At("HEAD"), cancellable = true)
    private void dawnStarMod$trinketElytraFallFlying(CallbackInfo ci) {
        if (!((Object) this instanceof ServerPlayer serverPlayer)) return;

        if (!((LivingEntity) (Object) this).isFallFlying()) return;
        // Equipped gliders take precedence, so the trinket elytra is neither worn nor used while
        // one is worn.
        if (dawnStarMod$hasEquipmentGlider(serverPlayer)) return; // vanilla handles equipped gliders itself

        boolean glidingViaTrinket = dawnStarMod$trinketElytraUsable(serverPlayer)
                && !serverPlayer.onGround()
                && !serverPlayer.isPassenger()
                && !serverPlayer.hasEffect(MobEffects.LEVITATION);
        // When the trinket elytra is unusable or the player is grounded, vanilla runs and can stop
        // the glide.
        if (!glidingViaTrinket) return;

        // Wear the trinket elytra by 1 every 20 ticks and sync it when it changed.
        if (serverPlayer.tickCount % 20 == 0) {
            ItemStack elytra = TrinketData.getElytra(serverPlayer);
            int before = elytra.getDamageValue();
            elytra.hurtAndBreak(1, serverPlayer, EquipmentSlot.CHEST);
            // Syncs only on a real durability change, sparing packets when the damage was
            // prevented.
            if (elytra.getDamageValue() != before) {
                ModMessages.syncElytra(serverPlayer);
            }
        }

        // Skipping vanilla stops it from ending the glide, since it finds no equipped glider.
        ci.cancel();
    }

    @Unique
    private static boolean dawnStarMod$trinketElytraUsable(ServerPlayer serverPlayer) {
        ItemStack elytra = TrinketData.getElytra(serverPlayer);
        return !elytra.isEmpty()
                && elytra.is(Items.ELYTRA)
                && !elytra.nextDamageWillBreak(); // unusable once the next damage would break it
    }

    /** Whether any equipped item can glide — in that case, defer entirely to vanilla's updateFallFlying. */
    @Unique
    private static boolean dawnStarMod$hasEquipmentGlider(ServerPlayer serverPlayer) {
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            if (LivingEntity.canGlideUsing(serverPlayer.getItemBySlot(slot), slot)) return true;
        }
        return false;
    }
}
