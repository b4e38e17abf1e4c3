/*
 * Runs the data generators into a temporary folder and requires the output to match
 * src/main/generated file for file. files lists the regular files under a root as sorted relative
 * paths, so the two trees are compared first as path lists and then by content.
 */
package cn.lanvovik.dawn_star_mod_1788251976;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The launcher's datagen runs ModDataGen, which writes the committed recipes and advancements. */
class DataGenTest {
    private static List<Path> files(Path root) throws IOException {
        // try-with-resources closes the directory stream that Files.walk holds open.
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(root::relativize).sorted().toList();
        }
    }

    @Test
    void datagenWritesTheCommittedGeneratedFiles(@TempDir Path out) throws IOException {
        Launcher.runDataGenerators(out);
        Path committed = Path.of("src/main/generated");
        assertEquals(files(committed), files(out));
        assertEquals(8, files(out).size());
        for (Path file : files(out)) {
            assertEquals(Files.readString(committed.resolve(file)), Files.readString(out.resolve(file)), file.toString());
        }
    }
}
