// Stand-in for the game's net.minecraft.server.level.ServerLevel: only what this mod calls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers();
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
        // The game returns how many players received the particles; this stub returns count.
        for (int i = 0; i < count; i++) record("particle", particle, x, y, z);
        return count;
    }
}
