// Stand-in for the game's net.minecraft.world.entity.LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;

/** Health, effects, equipment, gliding and the damage and death path. */
public abstract class LivingEntity extends Entity {
    private float health = getMaxHealth();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private boolean fallFlying;
    protected boolean dead;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Fixed at 20 in this stub, unlike the game, which reads the entity's max health attribute.
     */
    public float getMaxHealth() {
        return 20.0F;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    // ---- effects ----

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    /** Adds the effect, or replaces a weaker or shorter one of the same kind. */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old != null && (old.getAmplifier() > instance.getAmplifier()
                || old.getAmplifier() == instance.getAmplifier() && !instance.isInfiniteDuration()
                && (old.isInfiniteDuration() || old.getDuration() >= instance.getDuration()))) {
            return false;
        }
        activeEffects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    /**
     * Counts the effects down; on the client, the effects' particles around the entity are spawned
     * from the particle list.
     */
    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick()) it.remove();
        }
        if (level.isClientSide()) {
            List<ParticleOptions> particles = new ArrayList<>();
            for (MobEffectInstance instance : activeEffects.values()) {
                particles.add(ParticleTypes.ENTITY_EFFECT);
            }
            if (!particles.isEmpty()) {
                level.addParticle(particles.get(0), getX(), getY() + 1.0, getZ(), 0.0, 0.0, 0.0);
            }
        }
    }

    // ---- equipment and gliding ----

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    /** Starts gliding when the entity can; true if it glides afterwards. */
    public boolean startFallFlying() {
        if (canGlide()) fallFlying = true;
        return fallFlying;
    }

    public void stopFallFlying() {
        fallFlying = false;
    }

    /** Gliding needs the air, no vehicle, no levitation and an equipped glider that won't break. */
    public boolean canGlide() {
        if (onGround() || isPassenger() || hasEffect(MobEffects.LEVITATION)) return false;
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            if (canGlideUsing(getItemBySlot(slot), slot)) return true;
        }
        return false;
    }

    public static boolean canGlideUsing(ItemStack stack, EquipmentSlot slot) {
        if (!stack.has(DataComponents.GLIDER)) return false;
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null && equippable.slot() == slot && !stack.nextDamageWillBreak();
    }

    /** Each tick of a glide: stop when gliding is no longer possible, else wear the glider every 20 ticks. */
    protected void updateFallFlying() {
        if (!isFallFlying()) return;
        if (!canGlide()) {
            stopFallFlying();
            return;
        }
        // The game counts ticks since the glide began rather than the entity's tickCount, and it
        // wears a valid glider slot picked at random; this stub wears the first valid slot in
        // VALUES order.
        if ((tickCount + 1) % 20 == 0) {
            for (EquipmentSlot slot : EquipmentSlot.VALUES) {
                if (canGlideUsing(getItemBySlot(slot), slot)) {
                    getItemBySlot(slot).hurtAndBreak(1, this, slot);
                    break;
                }
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        tickEffects();
        if (!level.isClientSide()) updateFallFlying();
    }

    // ---- damage and death ----

    protected boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return isRemoved() || this instanceof Player player && player.getAbilities().invulnerable
                && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    /** Resistance takes 20% per level off the damage. */
    protected float getDamageAfterMagicAbsorb(DamageSource source, float damage) {
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        // The game skips this reduction for damage tagged bypasses_resistance, skips the whole
        // step for bypasses_effects, and also applies enchantment protection here; this stub tests
        // bypasses_invulnerability and adds no enchantment reduction.
        if (resistance != null && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            damage = damage * Math.max(0.0F, 1.0F - (resistance.getAmplifier() + 1) * 0.2F);
        }
        return damage;
    }

    /** Takes the damage; at zero health the death listeners are asked before the entity dies. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) return false;
        // No armour, absorption or hurt cooldown applies in this stub; for a short while after a
        // hit, the game's hurtServer ignores further hits no stronger than the last.
        setHealth(getHealth() - getDamageAfterMagicAbsorb(source, amount));
        if (isDeadOrDying() && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        if (level instanceof ServerLevel serverLevel) {
            // The game's die also drops the loot table and equipment through dropAllDeathLoot;
            // this stub drops only what dropCustomDeathLoot spawns.
            dropCustomDeathLoot(serverLevel, source, source.getEntity() instanceof Player);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
    }
}
