// Part of the stand-in launcher: the java agent that weaves mixins with the real Mixin library.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.ModMetadata;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "org.junit.", "org.apache.maven.", "org.opentest4j.", "com.google.gson.",
            "io.netty.", "org.slf4j."};

    private MixinAgent() {
    }

    /** args: comma-separated mixin configs; if absent, every "mixins" entry of every fabric.mod.json. */
    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // The side is fixed to CLIENT and every config is loaded; Fabric Loader uses the running
        // environment's side and skips configs marked for the other environment.
        MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
        List<String> configs = new ArrayList<>();
        if (args != null && !args.isBlank()) {
            Arrays.stream(args.split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(configs::add);
        } else {
            for (ModMetadata mod : FabricLoaderImpl.INSTANCE.getMods()) configs.addAll(mod.mixins());
        }
        for (String config : configs) Mixins.addConfiguration(config);

        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);

        IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || internalName == null) return null;
                String name = internalName.replace('/', '.');
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                try {
                    byte[] out = transformer.transformClassBytes(name, name, bytes);
                    return out == null || Arrays.equals(out, bytes) ? null : out;
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unwoven: hand back bytes that cannot load.
                    System.err.println("Mixin failed on " + name + ":");
                    t.printStackTrace();
                    return new byte[]{0};
                }
            }
        });
    }
}
