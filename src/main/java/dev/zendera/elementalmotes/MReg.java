/*
 * Holds the deferred registers for items, blocks, block entities, entities, sounds and creative
 * tabs under the mod namespace. The holder classes add entries to these registers, and register()
 * attaches them, together with the component register, to the mod bus.
 */
package dev.zendera.elementalmotes;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MReg {
	private MReg() {}

	public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ElementalMotes.MODID);
	public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ElementalMotes.MODID);
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ElementalMotes.MODID);
	public static final DeferredRegister<EntityType<?>> ENTITIES =
			DeferredRegister.create(Registries.ENTITY_TYPE, ElementalMotes.MODID);
	public static final DeferredRegister<SoundEvent> SOUNDS =
			DeferredRegister.create(Registries.SOUND_EVENT, ElementalMotes.MODID);
	public static final DeferredRegister<CreativeModeTab> TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ElementalMotes.MODID);

	/** Runs every holder's static initializer so they register, then hands them to the bus. */
	public static void register(IEventBus modBus) {
		// If one of these calls is dropped, that class's entries never reach the register unless
		// something else loads the class first. MComponents needs no call, because reading
		// REGISTER loads it.
		MBlocks.init();
		MItems.init();
		MSounds.init();
		MEntities.init();
		BLOCKS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
		ITEMS.register(modBus);
		ENTITIES.register(modBus);
		SOUNDS.register(modBus);
		TABS.register(modBus);
		MComponents.REGISTER.register(modBus);
	}
}
