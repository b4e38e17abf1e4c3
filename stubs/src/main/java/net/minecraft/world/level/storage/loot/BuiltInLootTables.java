// Stand-in for the game's net.minecraft.world.level.storage.loot.BuiltInLootTables: only the tables this mod names.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInLootTables {
    public static final ResourceKey<LootTable> END_CITY_TREASURE = key("chests/end_city_treasure");
    public static final ResourceKey<LootTable> ANCIENT_CITY = key("chests/ancient_city");
    /**
     * Only these two tables, unlike the game, whose built-in table list covers every vanilla
     * table.
     */
    public static final List<ResourceKey<LootTable>> ALL = List.of(END_CITY_TREASURE, ANCIENT_CITY);

    private static ResourceKey<LootTable> key(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
    }

    private BuiltInLootTables() {
    }
}
