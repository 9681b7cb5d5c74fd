// Stand-in for Minecraft's Mob: goals, controls, despawning, ambient sounds.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	protected MoveControl moveControl = new MoveControl(this);
	private final LookControl lookControl = new LookControl(this);
	protected int xpReward;
	private int ambientSoundTime;
	private boolean persistenceRequired;
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		// The navigation is created and dropped, unlike Minecraft, which keeps it for
		// getNavigation.
		createNavigation(level);
		if (!level.isClientSide) registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16); }
	protected void registerGoals() {}
	protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }
	public MoveControl getMoveControl() { return moveControl; }
	public LookControl getLookControl() { return lookControl; }
	public LivingEntity getTarget() { return target; }
	public void setTarget(LivingEntity target) { this.target = target; }
	public void setPersistenceRequired() { persistenceRequired = true; }
	public boolean removeWhenFarAway(double distanceSqr) { return true; }
	protected int getExperienceReward() { return xpReward; }
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data) { return data; }
	protected SoundEvent getAmbientSound() { return null; }
	public void playAmbientSound() { playSound(getAmbientSound()); }

	public void checkDespawn() {
		Entity p = level().getNearestPlayer(this, -1);
		double d = p == null ? 0 : p.distanceToSqr(this);
		// Only the far check is made in this stub; Minecraft also despawns idle mobs at random
		// beyond 32 blocks.
		if (!persistenceRequired && d > 128 * 128 && removeWhenFarAway(d)) discard();
	}

	protected void serverAiStep() { goalSelector.tick(); moveControl.tick(); lookControl.tick(); }

	public void baseTick() {
		super.baseTick();
		if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
			ambientSoundTime = -80;
			playAmbientSound();
		}
	}
}
