// Stand-in for the game's net.minecraft.world.entity.EntityType: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;

public final class EntityType<T extends Entity> {
    private final Identifier id;

    public EntityType(Identifier id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
