// Stand-in for the game's net.minecraft.world.entity.Entity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Position, ticking, removal and the data attachments every entity carries. */
public abstract class Entity implements AttachmentTarget {
    private static int nextId;
    private final int id = ++nextId;
    private final EntityType<?> type;
    protected Level level;
    private double x;
    private double y;
    private double z;
    public int tickCount;
    private boolean onGround = true;
    private boolean removed;
    protected final RandomSource random = RandomSource.create();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /** Nothing rides anything in the stand-in. */
    public boolean isPassenger() {
        return false;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean fireImmune() {
        // Always false here; the game's Entity answers from its EntityType, so a type built fire
        // immune reports true.
        return false;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public void tick() {
        tickCount++;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        // Only sets the flag in this stub; the game's discard also takes the entity out of its
        // level.
        removed = true;
    }

    /** Drops the stack as an item entity at this entity's position. */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) return null;
        // The game gives the new item the default pickup delay before adding it to the level; this
        // stub leaves the delay at zero.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    // ---- data attachments (Fabric API's AttachmentTarget, injected into every entity) ----

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        // With no initializer this stub returns null, where Fabric's getAttachedOrCreate throws
        // IllegalArgumentException.
        if (value == null && type.initializer() != null) {
            value = type.initializer().get();
            attachments.put(type, value);
        }
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    /** Copies the attachments that survive death onto the entity that replaces this one. */
    protected void copyAttachmentsOnDeath(Entity target) {
        attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) target.attachments.put(type, value);
        });
    }

    /** Saves the persistent attachments under "fabric:attachments", each through its codec. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonObject saveWithoutId(JsonObject out) {
        JsonObject saved = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) {
                saved.add(type.identifier().toString(), ((Codec) type.persistenceCodec()).encodeStart(value));
            }
        });
        out.add("fabric:attachments", saved);
        return out;
    }

    public void load(JsonObject in) {
        if (!in.has("fabric:attachments")) return;
        for (Map.Entry<String, JsonElement> e : in.getAsJsonObject("fabric:attachments").entrySet()) {
            AttachmentType<?> type = AttachmentRegistry.getAttachmentType(Identifier.parse(e.getKey()));
            if (type != null && type.persistenceCodec() != null) {
                attachments.put(type, type.persistenceCodec().parse(e.getValue()));
            }
        }
    }
}
