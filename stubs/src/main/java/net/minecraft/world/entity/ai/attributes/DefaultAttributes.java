// Stand-in for Minecraft's DefaultAttributes: each living type's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;

public final class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.PLAYER, LivingEntity.createLivingAttributes().build(),
			EntityType.ZOMBIE, Monster.createMonsterAttributes().build(), EntityType.CREEPER, Monster.createMonsterAttributes().build()));

	public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }
	/**
	 * Minecraft has no such setter; NeoForge adds attributes through EntityAttributeCreationEvent.
	 */
	public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
