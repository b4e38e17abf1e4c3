// Part of the stand-in launcher: does the loader's part. Calls the mods' entrypoints, starts the
// in-process server with one joined player and the client, ticks, and prints what was registered;
// with --datagen=<folder> it runs the data generators instead.
package net.fabricmc.loader.impl.launch;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.ModMetadata;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class Launcher {
    private static Game game;
    private static boolean initialised;

    private Launcher() {
    }

    public static void main(String[] args) {
        for (String arg : args) {
            if (arg.startsWith("--datagen=")) {
                runDataGenerators(Path.of(arg.substring("--datagen=".length())));
                return;
            }
        }
        Game game = start();
        for (int i = 0; i < 40; i++) game.tick();
        printSummary(game);
    }

    /** The running game of this process, started once: mods initialised, player joined. */
    public static synchronized Game start() {
        if (game != null) return game;
        initialiseMods();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        MinecraftServer server = new MinecraftServer();
        Connection connection = new Connection();
        server.getPlayerList().placeNewPlayer(connection, new ServerPlayer(server, server.overworld(), "Player"));
        game = new Game(server, Minecraft.start(connection));
        game.tick();
        return game;
    }

    /** Runs every mod's data generators, each into the folder under its own mod id. */
    public static void runDataGenerators(Path output) {
        initialiseMods();
        for (ModMetadata mod : FabricLoaderImpl.INSTANCE.getMods()) {
            for (String entry : mod.entrypoints().getOrDefault("fabric-datagen", List.of())) {
                // Only onInitializeDataGenerator is called here, and output goes under the
                // metadata id; Fabric API also calls the entrypoint's buildRegistry and takes the
                // id from getEffectiveModId.
                FabricDataGenerator generator = new FabricDataGenerator(output, mod.id());
                try {
                    ((DataGeneratorEntrypoint) Class.forName(entry).getConstructor().newInstance())
                            .onInitializeDataGenerator(generator);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create datagen entrypoint " + entry, e);
                }
                generator.run();
                System.out.println("Data generated for " + mod.id() + " in " + output.toAbsolutePath().normalize());
            }
        }
    }

    /** The vanilla content, then every mod's main entrypoint, once per process. */
    private static synchronized void initialiseMods() {
        if (initialised) return;
        initialised = true;
        Bootstrap.bootStrap();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    private static void printSummary(Game game) {
        System.out.println("Mods: " + FabricLoaderImpl.INSTANCE.getMods().stream().map(ModMetadata::id).toList());
        print("Items", BuiltInRegistries.ITEM);
        print("Creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
        print("Menu types", BuiltInRegistries.MENU);
        print("Potions", BuiltInRegistries.POTION);
        print("Recipe serializers", BuiltInRegistries.RECIPE_SERIALIZER);
        System.out.println("Payload types (to server): " + PayloadTypeRegistry.serverboundPlay().codecs().keySet());
        System.out.println("Payload types (to client): " + PayloadTypeRegistry.clientboundPlay().codecs().keySet());
        System.out.println("Key mappings: " + game.client().options.keyMappings().stream()
                .map(k -> k.getName() + "=" + k.getTranslatedKeyMessage()).toList());
        System.out.println("Recipes loaded: " + game.server().getRecipeManager().getRecipes().stream()
                .map(h -> h.id().identifier().toString()).toList());
        System.out.println("Recipes of game types not rebuilt here, not loaded: " + game.server().getRecipeManager().skipped());
        System.out.println("Player after " + game.server().getTickCount() + " ticks: health " + game.player().getHealth()
                + ", may fly " + game.player().getAbilities().mayfly);
    }

    private static void print(String what, Registry<?> registry) {
        Map<String, List<String>> byNamespace = registry.listElements()
                .map(h -> h.key().identifier())
                .filter(id -> !id.getNamespace().equals("minecraft"))
                .collect(Collectors.groupingBy(id -> id.getNamespace(), Collectors.mapping(id -> id.getPath(), Collectors.toList())));
        System.out.println(what + " (mods): " + byNamespace);
    }

    /** The server and the client of this process. */
    public record Game(MinecraftServer server, Minecraft client) {
        public ServerPlayer player() {
            return server.getPlayerList().getPlayers().get(0);
        }

        /** One game tick: the server, then the client. */
        public void tick() {
            server.tickServer();
            client.tick();
        }

        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++) tick();
        }
    }
}
