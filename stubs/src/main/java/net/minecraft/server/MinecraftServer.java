// Stand-in for the game's net.minecraft.server.MinecraftServer: the in-process server of one world.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld = new ServerLevel(this);
    private final RecipeManager recipeManager = new RecipeManager();
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();
    private int tickCount;

    /** Loads the data: tags, recipes, and the loot tables with the loot listeners' additions. */
    public MinecraftServer() {
        Bootstrap.bootStrap();
        TagLoader.loadAll();
        recipeManager.load();
        for (ResourceKey<LootTable> key : BuiltInLootTables.ALL) {
            // The game starts each loot table from its data pack JSON; here every table starts
            // empty, so only the listeners' additions fill it.
            LootTable.Builder builder = LootTable.lootTable();
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, RegistryAccess.INSTANCE);
            lootTables.put(key, builder.build());
        }
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        return lootTables.getOrDefault(key, LootTable.lootTable().build());
    }

    public int getTickCount() {
        return tickCount;
    }

    /** One tick: packets from the clients, players, other entities, then the end-of-tick listeners. */
    public void tickServer() {
        tickCount++;
        for (ServerPlayer player : playerList.getPlayers().toArray(new ServerPlayer[0])) {
            player.connection.getConnection().handleServerbound(player.connection);
        }
        for (ServerPlayer player : playerList.getPlayers().toArray(new ServerPlayer[0])) {
            player.tick();
        }
        overworld.tickEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
