// Stand-in for the game's net.minecraft.client.Minecraft: the client of one in-process world. Nothing
// is drawn: render() records a frame; keyboard and mouse are driven by method calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.network.Connection;
import net.minecraft.world.entity.EntityTypes;

public class Minecraft {
    /** The fixed GUI-scaled window size every screen is initialised with. */
    public static final int WINDOW_WIDTH = 480;
    public static final int WINDOW_HEIGHT = 270;
    /** Full-bright light coordinates passed to the render layers. */
    public static final int FULL_BRIGHT = 0xF000F0;
    private static volatile Minecraft instance;

    public Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;
    public final Gui gui;
    public final Options options;
    private final ClientPacketListener listener;
    private final Connection connection;
    private AvatarRenderer playerRenderer;
    private double mouseX;
    private double mouseY;

    private Minecraft(Connection connection) {
        this.connection = connection;
        this.options = new Options();
        this.gui = new Gui(this);
        this.listener = new ClientPacketListener(this, connection);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Joins the world the server placed the player in: client level, local player, packet listener and
     * the player renderer (firing the layer-registration callback, so client entrypoints must have run).
     */
    public static Minecraft start(Connection connection) {
        Minecraft mc = new Minecraft(connection);
        instance = mc;
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level);
        mc.level.addFreshEntity(mc.player);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(), new EquipmentLayerRenderer());
        AvatarRenderer renderer = new AvatarRenderer(context);
        LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderers(EntityTypes.PLAYER, renderer,
                new LivingEntityRenderLayerRegistrationCallback.RegistrationHelper() {
                    @Override
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    public <S, M extends Model> void register(RenderLayer<S, M> layer) {
                        ((LivingEntityRenderer) renderer).addLayer(layer);
                    }
                }, context);
        mc.playerRenderer = renderer;
        return mc;
    }

    /** Runs the task at once: the stand-in client has one thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public ClientPacketListener getConnection() {
        return listener;
    }

    /** One client tick: packets, the screen, the player, key bindings, then the end-of-tick listeners. */
    public void tick() {
        connection.handleClientbound(listener);
        Screen screen = gui.screen();
        if (screen != null) {
            ScreenEvents.beforeTick(screen).invoker().beforeTick(screen);
            screen.tick();
        }
        if (player != null) {
            player.tick();
            level.tickEntities();
            while (options.keyInventory.consumeClick()) {
                if (gui.screen() == null) gui.setScreen(new InventoryScreen(player));
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Records one frame: the local player through the player renderer (body and layers), then the
     * current screen with its tooltip. Entries are SubmitNodeCollector.Submitted and
     * GuiGraphicsExtractor.Drawn records, in drawing order.
     */
    public List<Object> render() {
        List<Object> frame = new ArrayList<>();
        if (player != null && playerRenderer != null) {
            AvatarRenderState state = playerRenderer.createRenderState();
            playerRenderer.extractRenderState(player, state, 1.0F);
            SubmitNodeCollector collector = new SubmitNodeCollector();
            playerRenderer.submit(state, new PoseStack(), collector, FULL_BRIGHT);
            frame.addAll(collector.submitted());
        }
        Screen screen = gui.screen();
        if (screen != null) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 1.0F);
            graphics.extractDeferredTooltip();
            frame.addAll(graphics.drawn());
        }
        return frame;
    }

    // ---- the stand-in mouse and keyboard ----

    public void setMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    /** Moves the mouse there and clicks; the click goes to the open screen. */
    public boolean mouseClicked(double x, double y, int button) {
        setMouse(x, y);
        Screen screen = gui.screen();
        return screen != null && screen.mouseClicked(x, y, button);
    }

    /**
     * A key goes down. With no screen open each key mapping bound to it counts a click; with a screen
     * open the screen gets the key instead (Escape closes it).
     */
    public void pressKey(int keyCode) {
        InputConstants.setKeyDown(keyCode, true);
        InputConstants.Key key = InputConstants.Type.KEYBOARD.getOrCreate(keyCode);
        Screen screen = gui.screen();
        if (screen == null) {
            KeyMapping.click(key);
        } else {
            screen.keyPressed(keyCode);
        }
    }

    public void releaseKey(int keyCode) {
        InputConstants.setKeyDown(keyCode, false);
    }
}
