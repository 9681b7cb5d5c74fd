// Stand-in for Minecraft's LivingEntity: health, hurt, death drops, effects, sight.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
	private final Map<Holder<Attribute>, AttributeInstance> attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
	public int hurtTime, deathTime;
	private boolean dead;
	private float lastHurt;
	private int lastHurtByMobTimestamp, lastHurtByPlayerTime;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.getSupplier(type).createInstances();
		setHealth(getMaxHealth());
	}

	/**
	 * Only max health and movement speed are set in this stub; Minecraft's living attributes also
	 * include armour, knockback resistance and more.
	 */
	public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED); }
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH_ID, 1F); }
	public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.get(a); }
	public double getAttributeValue(Holder<Attribute> a) { return getAttribute(a).getValue(); }
	public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
	public void setHealth(float h) { entityData.set(DATA_HEALTH_ID, Math.max(0, Math.min(h, getMaxHealth()))); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public void heal(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
	public boolean isDeadOrDying() { return getHealth() <= 0; }
	public boolean isAlive() { return !isRemoved() && !isDeadOrDying(); }
	/**
	 * Always empty in this stub, while Minecraft reads the hand's equipment slot.
	 */
	public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
	public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
	protected void serverAiStep() {}
	protected SoundEvent getHurtSound(DamageSource source) { return null; }
	protected SoundEvent getDeathSound() { return null; }
	protected void playHurtSound(DamageSource source) { playSound(getHurtSound(source)); }
	protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
	protected int getExperienceReward() { return 0; }
	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
	public EntityDimensions getDimensions(Pose pose) { return getDefaultDimensions(pose); }
	public EntityDimensions getDefaultDimensions(Pose pose) { return getType().getDimensions(); }
	protected void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", getHealth()); }
	protected void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) setHealth(tag.getFloat("Health")); }

	public void tick() {
		super.tick();
		aiStep();
		if (isDeadOrDying() && ++deathTime >= 20 && !level().isClientSide) remove(RemovalReason.KILLED);
	}

	public void baseTick() {
		super.baseTick();
		if (hurtTime > 0) hurtTime--;
		if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
		activeEffects.values().removeIf(e -> !e.tick());
	}

	public void aiStep() {
		if (!level().isClientSide && !isDeadOrDying()) serverAiStep();
		move();
		if (isNoGravity()) setDeltaMovement(getDeltaMovement().scale(0.91));
	}

	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
		float dealt = amount;
		if (invulnerableTime > 10) {
			if (amount <= lastHurt) return false;
			dealt -= lastHurt;
		} else {
			invulnerableTime = 20;
			hurtTime = 10;
		}
		lastHurt = amount;
		if (source.getEntity() instanceof LivingEntity) lastHurtByMobTimestamp = tickCount;
		if (source.getEntity() instanceof Player) lastHurtByPlayerTime = 100;
		setHealth(getHealth() - dealt);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, dealt));
		if (!isDeadOrDying()) playHurtSound(source);
		else {
			playSound(getDeathSound());
			die(source);
		}
		return true;
	}

	public void die(DamageSource source) {
		if (isRemoved() || dead) return;
		dead = true;
		if (level() instanceof ServerLevel level) {
			boolean recentlyHit = lastHurtByPlayerTime > 0;
			// Only custom death loot is dropped in this stub; Minecraft also rolls the entity's
			// loot table and drops its equipment.
			dropCustomDeathLoot(level, source, recentlyHit);
			if (recentlyHit && getExperienceReward() > 0) ExperienceOrb.award(level, position(), getExperienceReward());
		}
	}

	public boolean addEffect(MobEffectInstance effect) {
		MobEffectInstance old = activeEffects.get(effect.getEffect());
		// A weaker or shorter effect is simply rejected in this stub, while Minecraft can keep a
		// weaker but longer effect as a hidden one to resume later.
		if (old != null && (old.getAmplifier() > effect.getAmplifier() || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean hasLineOfSight(Entity other) {
		Vec3 from = getEyePosition(), d = other.getEyePosition().subtract(from);
		int steps = (int) Math.ceil(d.length() * 4);
		for (int i = 1; i < steps; i++) {
			Vec3 p = from.add(d.scale(i / (double) steps));
			// Any non-air block at a sample point blocks sight in this stub, while Minecraft
			// traces the ray against block collision shapes, so blocks without one do not block it
			// there.
			if (!level().getBlockState(BlockPos.containing(p.x, p.y, p.z)).isAir()) return false;
		}
		return other.level() == level();
	}
}
