// Stand-in for the game's net.minecraft.world.entity.item.ItemEntity: only what this mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A dropped stack: despawns after LIFETIME ticks, is destroyed by damage. */
public class ItemEntity extends Entity {
    public static final int LIFETIME = 6000;
    private int age;
    private int pickupDelay;
    private float health = 5.0F;
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityTypes.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item, double dx, double dy, double dz) {
        // The velocity is ignored here; the game sets it as the item's motion.
        this(level, x, y, z, item);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    /** Lets the item lie for an extra lifetime before it despawns. */
    public void setExtendedLifetime() {
        age = -LIFETIME;
    }

    @Override
    public boolean fireImmune() {
        return getItem().has(DataComponents.FIRE_RESISTANT) || super.fireImmune();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Every hit counts here; the game first refuses damage the stack resists, such as
        // explosions on a Nether Star, and returns false.
        health -= amount;
        if (health <= 0) discard();
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        age++;
        if (!level().isClientSide() && age >= LIFETIME) discard();
    }
}
