/*
 * Creates the mod's data component register and one UUID component, saved with the UUID codec and
 * synced to clients with its stream codec. MReg.register attaches REGISTER to the mod bus.
 */
package dev.zendera.elementalmotes;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MComponents {
	private MComponents() {}

	public static final DeferredRegister<DataComponentType<?>> REGISTER =
			DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, ElementalMotes.MODID);

	public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> COMPANION = REGISTER.register(
			"companion", () -> DataComponentType.<UUID>builder()
					.persistent(UUIDUtil.CODEC).networkSynchronized(UUIDUtil.STREAM_CODEC).build());
}
