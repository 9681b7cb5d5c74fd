// Stand-in for Minecraft's Blocks: the vanilla blocks used.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
	/**
	 * None of these blocks is given randomTicks, unlike Minecraft, where grass, budding amethyst,
	 * farmland and wheat tick randomly.
	 */
	public static final Block AIR = register("air", new Block(Properties.of().noCollission())), STONE = block("stone"), DIRT = block("dirt"),
			GRASS_BLOCK = block("grass_block"), BEDROCK = block("bedrock"), AMETHYST_BLOCK = block("amethyst_block"),
			BUDDING_AMETHYST = block("budding_amethyst"), FARMLAND = register("farmland", new FarmBlock(Properties.of())),
			WHEAT = register("wheat", new CropBlock(Properties.of().noCollission()));

	private static Block block(String name) { return register(name, new Block(Properties.of())); }
	private static Block register(String name, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block); }
}
