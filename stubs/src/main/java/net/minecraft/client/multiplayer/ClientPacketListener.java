// Stand-in for the game's net.minecraft.client.multiplayer.ClientPacketListener: handles what the
// server sends over the in-process connection, and sends the client's packets.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundUpdateRecipesPacket;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private final Connection connection;
    private List<RecipeHolder<?>> recipes = List.of();

    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void send(Packet<ServerGamePacketListener> packet) {
        connection.sendToServer(packet);
    }

    @Override
    public void handleCustomPayload(byte[] data) {
        ClientPlayNetworking.receive(data, minecraft);
    }

    /** Builds the client's menu from the opening data, then the screen registered for its type. */
    @Override
    public void handleOpenScreen(int containerId, MenuType<?> type, Component title, byte[] extraData) {
        LocalPlayer player = minecraft.player;
        AbstractContainerMenu menu = type.createFromOpeningData(containerId, player.getInventory(), extraData);
        Screen screen = MenuScreens.createScreen(type, menu, player.getInventory(), title);
        // A type with no registered screen leaves the open menu as it was, as in the game, which
        // also logs a warning then.
        if (screen == null) return;
        player.containerMenu = menu;
        minecraft.gui.setScreen(screen);
    }

    @Override
    public void handleContainerContent(int containerId, List<ItemStack> items, ItemStack carried) {
        AbstractContainerMenu menu = minecraft.player.containerMenu;
        // Only the open menu is filled; the game's client also fills the player's inventory menu
        // when contents for its id arrive while another menu is open.
        if (menu.containerId != containerId) return;
        for (int i = 0; i < items.size() && i < menu.slots.size(); i++) menu.setItem(i, items.get(i).copy());
        menu.setCarried(carried.copy());
    }

    @Override
    public void handleContainerClose(int containerId) {
        minecraft.player.clientSideCloseContainer();
        minecraft.gui.setScreen(null);
    }

    @Override
    public void handlePlayerAbilities(Abilities abilities) {
        minecraft.player.getAbilities().copyFrom(abilities);
    }

    @Override
    public void handleSystemChat(Component message) {
        minecraft.gui.getChat().add(message);
    }

    @Override
    public void handleUpdateRecipes(byte[] data) {
        recipes = ClientboundUpdateRecipesPacket.read(data).recipes();
    }

    /** The recipes the server sent when the player joined. */
    public List<RecipeHolder<?>> recipes() {
        return recipes;
    }
}
