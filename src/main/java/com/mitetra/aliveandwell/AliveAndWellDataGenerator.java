/*
 * Registers the mod's item and block tag providers with Fabric's data generator, so one datagen
 * run writes both tag sets into a single shared pack.
 */
package com.mitetra.aliveandwell;

import com.mitetra.aliveandwell.tags.AliveModBlockTagProvider;
import com.mitetra.aliveandwell.tags.AliveModItemTagProvider;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class AliveAndWellDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		final FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
		pack.addProvider(AliveModItemTagProvider::new);
		pack.addProvider(AliveModBlockTagProvider::new);
	}
}
