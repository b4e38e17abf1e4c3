/*
 * Fabric data-generation entry point that creates a single pack on the generator and adds no
 * providers to it.
 */
package cn.lanvovik.dawn_star_mod_1788780026.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class ModDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator generator) {
		generator.createPack();
	}
}
