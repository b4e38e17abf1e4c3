// Stand-in for the game's net.minecraft.server.players.PlayerList: only what this mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundUpdateRecipesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /** The world's saved player data, by name. */
    private final Map<String, JsonObject> playerData = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** Joins the player over the connection, with its saved data if any, and tells the join listeners. */
    public void placeNewPlayer(Connection connection, ServerPlayer player) {
        // Saved data lives in memory by name here; the game writes it to disk by UUID.
        JsonObject saved = playerData.get(player.getName());
        if (saved != null) player.load(saved);
        ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(connection, player);
        players.add(player);
        player.level().addFreshEntity(player);
        byte[] recipes = new ClientboundUpdateRecipesPacket(List.copyOf(server.getRecipeManager().getRecipes())).write();
        handler.send(listener -> listener.handleUpdateRecipes(recipes));
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler, server);
    }

    /** The player leaves: its data is saved and it is taken out of the world. */
    public void remove(ServerPlayer player) {
        playerData.put(player.getName(), player.saveWithoutId(new JsonObject()));
        players.remove(player);
        player.discard();
    }

    /** Replaces a dead player with a new one that keeps what survives death. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(server, old.level(), old.getName());
        player.restoreFrom(old);
        player.connection = old.connection;
        old.connection.player = player;
        old.discard();
        players.set(players.indexOf(old), player);
        player.level().addFreshEntity(player);
        return player;
    }
}
