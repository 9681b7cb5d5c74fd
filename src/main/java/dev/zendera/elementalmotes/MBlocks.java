/*
 * Registers one lantern block per element in MoteRules.ELEMENTS, kept in a map keyed by element in
 * insertion order, and one block entity type shared by all of them. The static block runs when
 * init() forces the class to load from MReg.register.
 */
package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.block.ElementalLanternBlock;
import dev.zendera.elementalmotes.block.LanternBlockEntity;
import dev.zendera.elementalmotes.mob.MoteRules;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;

public final class MBlocks {
	private MBlocks() {}

	public static final Map<String, DeferredBlock<ElementalLanternBlock>> LANTERNS = new LinkedHashMap<>();

	static {
		for (String e : MoteRules.ELEMENTS) {
			// The aether lantern gives full light level 15, and every other element gives 12.
			int light = e.equals("aether") ? 15 : 12;
			LANTERNS.put(e, MReg.BLOCKS.register("elemental_lantern_" + e, () -> new ElementalLanternBlock(e,
					BlockBehaviour.Properties.of().strength(1.0F).sound(SoundType.LANTERN)
							.lightLevel(s -> light).noOcclusion().pushReaction(PushReaction.DESTROY))));
		}
	}

	/**
	 * This supplier reads LANTERNS only when the registry resolves it, after the blocks exist, so
	 * every lantern block may hold this entity.
	 */
	public static final Supplier<BlockEntityType<LanternBlockEntity>> LANTERN_ENTITY = MReg.BLOCK_ENTITIES.register(
			"lantern", () -> BlockEntityType.Builder.of(LanternBlockEntity::new,
					LANTERNS.values().stream().map(b -> b.get()).toArray(Block[]::new)).build(null));

	public static void init() {}
}
