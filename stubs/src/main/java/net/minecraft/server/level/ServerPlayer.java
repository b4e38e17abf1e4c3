// Stand-in for the game's net.minecraft.server.level.ServerPlayer: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    private final MinecraftServer server;
    private final String name;
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.server = server;
        this.name = name;
        inventoryMenu.setSynchronizer(this::sendContents);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public void setGameMode(GameType mode) {
        gameMode = mode;
        Abilities abilities = getAbilities();
        abilities.instabuild = mode == GameType.CREATIVE;
        abilities.invulnerable = mode != GameType.SURVIVAL;
        abilities.mayfly = mode != GameType.SURVIVAL;
        abilities.flying = mode == GameType.SPECTATOR;
        onUpdateAbilities();
    }

    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /** Sends the abilities to the client. */
    @Override
    public void onUpdateAbilities() {
        if (connection == null) return;
        Abilities copy = new Abilities();
        copy.copyFrom(getAbilities());
        connection.send(listener -> listener.handlePlayerAbilities(copy));
    }

    public void sendSystemMessage(Component message) {
        connection.send(listener -> listener.handleSystemChat(message));
    }

    /**
     * Opens the provider's menu here and tells the client, with the opening data of an extended
     * provider encoded through its menu type's codec.
     */
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        // The game also tells a spectator that the container cannot be opened when no menu is
        // made; this stub just returns empty.
        if (menu == null) return OptionalInt.empty();
        byte[] extra = provider instanceof ExtendedMenuProvider<?> extended
                ? menu.getType().encodeOpeningData(extended.getScreenOpeningData(this)) : new byte[0];
        int id = containerCounter;
        Component title = provider.getDisplayName();
        connection.send(listener -> listener.handleOpenScreen(id, menu.getType(), title, extra));
        menu.setSynchronizer(this::sendContents);
        containerMenu = menu;
        menu.broadcastChanges();
        return OptionalInt.of(id);
    }

    /** Ticks the player and sends the open menu's contents when they changed. */
    @Override
    public void tick() {
        super.tick();
        // The game also closes the menu once stillValid fails for the player; this stub keeps any
        // open menu.
        containerMenu.broadcastChanges();
    }

    private void sendContents(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried) {
        if (connection == null) return;
        List<ItemStack> copies = new ArrayList<>();
        items.forEach(stack -> copies.add(stack.copy()));
        ItemStack carriedCopy = carried.copy();
        int id = menu.containerId;
        connection.send(listener -> listener.handleContainerContent(id, copies, carriedCopy));
    }

    /** Closes the open menu here and on the client. */
    @Override
    public void closeContainer() {
        int id = containerMenu.containerId;
        connection.send(listener -> listener.handleContainerClose(id));
        doCloseContainer();
    }

    public void doCloseContainer() {
        super.closeContainer();
    }

    /** Takes over what survives death from the player this one replaces. */
    public void restoreFrom(ServerPlayer old) {
        // The game's restoreFrom also takes a keep-everything flag and copies the inventory when
        // it or the keepInventory rule is set; this stub never copies the inventory.
        old.copyAttachmentsOnDeath(this);
        gameMode = old.gameMode;
        getAbilities().copyFrom(old.getAbilities());
        getAbilities().flying = false;
    }
}
