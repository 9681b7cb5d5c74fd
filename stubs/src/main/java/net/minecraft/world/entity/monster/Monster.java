// Stand-in for Minecraft's Monster: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
	protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); xpReward = 5; }
	/**
	 * Minecraft's version adds attack damage and leaves movement speed to each mob.
	 */
	public static AttributeSupplier.Builder createMonsterAttributes() { return createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.23); }
}
