// Stand-in for the game's net.minecraft.world.entity.EntityTypes: only the types this mod names.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    public static final EntityType<Player> PLAYER = new EntityType<>(Identifier.withDefaultNamespace("player"));
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(Identifier.withDefaultNamespace("item"));
    public static final EntityType<WitherBoss> WITHER = new EntityType<>(Identifier.withDefaultNamespace("wither"));
    public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>(Identifier.withDefaultNamespace("ender_dragon"));
    public static final EntityType<Warden> WARDEN = new EntityType<>(Identifier.withDefaultNamespace("warden"));

    private EntityTypes() {
    }
}
