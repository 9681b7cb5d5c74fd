// Stand-in for Minecraft's SpawnEggItem.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.*;

public class SpawnEggItem extends Item {
	private final EntityType<? extends Mob> defaultType;
	public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
		super(properties);
		this.defaultType = defaultType;
	}
	protected EntityType<? extends Mob> getDefaultType() { return defaultType; }
	/**
	 * Unlike Minecraft, a click on a spawner block gets no special handling here, and every use
	 * tries to spawn the mob.
	 */
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
		ItemStack stack = context.getItemInHand();
		EntityType<?> type = EntityType.byString(ResourceLocation.parse(stack.getOrDefault(DataComponents.ENTITY_DATA, CustomData.EMPTY).getUnsafe().getString("id")));
		if ((type != null ? type : getDefaultType()).spawn(level, stack, context.getPlayer(), new BlockPlaceContext(context).getClickedPos(), MobSpawnType.SPAWN_EGG) != null) stack.shrink(1);
		return InteractionResult.CONSUME;
	}
}
