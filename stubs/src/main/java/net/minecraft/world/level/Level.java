// Stand-in for the game's net.minecraft.world.level.Level: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Entities of one world. Nothing is drawn or heard: sounds, particles and entity events are kept
 * in {@link #recorded()} where a test or a run can read them.
 */
public abstract class Level {
    public final RandomSource random = RandomSource.create();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final List<Recorded> recorded = new ArrayList<>();

    public abstract boolean isClientSide();

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * This never refuses an entity, while the game's server level may return false.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** Ticks every entity that is not a player, then forgets removed ones. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!(entity instanceof Player) && !entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        record("sound", sound, x, y, z);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        record("particle", particle, x, y, z);
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        record("entity_event", event, entity.getX(), entity.getY(), entity.getZ());
    }

    protected void record(String kind, Object subject, double x, double y, double z) {
        recorded.add(new Recorded(kind, subject, x, y, z));
    }

    public List<Recorded> recorded() {
        return recorded;
    }

    public record Recorded(String kind, Object subject, double x, double y, double z) {
    }
}
