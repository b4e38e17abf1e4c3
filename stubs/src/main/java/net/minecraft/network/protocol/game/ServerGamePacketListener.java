// Stand-in for the game's net.minecraft.network.protocol.game.ServerGamePacketListener: the server's
// side of the messages this mod's jobs send.
package net.minecraft.network.protocol.game;

import net.minecraft.world.inventory.ClickType;

public interface ServerGamePacketListener {
    void handleCustomPayload(byte[] data);

    void handleContainerClick(int containerId, int slot, int button, ClickType clickType);

    void handleContainerClose(int containerId);
}
