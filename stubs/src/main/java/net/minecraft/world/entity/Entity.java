// Stand-in for Minecraft's Entity: position, motion, box, fire, save and load.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private static int lastId;
	private final EntityType<?> type;
	private final Level level;
	private int id = ++lastId, remainingFireTicks;
	protected UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	public double xo, yo, zo;
	private float yRot, xRot;
	private EntityDimensions dimensions;
	public int tickCount, invulnerableTime;
	private RemovalReason removalReason;
	private boolean noGravity;
	private Component customName;
	protected final RandomSource random = RandomSource.create();
	protected final SynchedEntityData entityData;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
		defineSynchedData(builder);
		entityData = builder.build();
		refreshDimensions();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	protected void readAdditionalSaveData(CompoundTag tag) {}
	protected void addAdditionalSaveData(CompoundTag tag) {}
	public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public SynchedEntityData getEntityData() { return entityData; }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID getUUID() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public Vec3 position() { return position; }
	public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public float getYRot() { return yRot; }
	public void setYRot(float r) { yRot = r; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
	public boolean isNoGravity() { return noGravity; }
	public void setNoGravity(boolean b) { noGravity = b; }
	public float getBbHeight() { return dimensions.height(); }
	public Vec3 getEyePosition() { return position.add(0, dimensions.eyeHeight(), 0); }
	public boolean isSpectator() { return false; }
	public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }
	public void refreshDimensions() { dimensions = getDimensions(Pose.STANDING); }
	public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }
	public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

	public AABB getBoundingBox() {
		double w = dimensions.width() / 2;
		return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + dimensions.height(), getZ() + w);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(xo = x, yo = y, zo = z); this.yRot = yRot; this.xRot = xRot; }

	public Vec3 getLookAngle() {
		double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
	}

	public void tick() { baseTick(); }

	/**
	 * Only fire damage and invulnerableTime run here; Minecraft's baseTick does much more, such as
	 * water and lava.
	 */
	public void baseTick() {
		if (remainingFireTicks > 0 && remainingFireTicks-- % 20 == 0 && !level.isClientSide && !fireImmune()) hurt(level.damageSources().onFire(), 1);
		if (invulnerableTime > 0) invulnerableTime--;
	}

	// No collisions or gravity here.
	public void move() { position = position.add(deltaMovement); }
	public boolean hurt(DamageSource source, float amount) { return false; }
	/**
	 * Only removal makes an entity invulnerable here; Minecraft also checks the invulnerable flag
	 * and damage tags.
	 */
	public boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }
	public boolean fireImmune() { return type.fireImmune(); }
	public boolean isOnFire() { return !fireImmune() && remainingFireTicks > 0; }
	public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
	public void playSound(SoundEvent sound) { if (sound != null) playSound(sound, 1, 1); }
	/**
	 * Always uses NEUTRAL and has no silence check, unlike Minecraft.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch); }

	public ItemEntity spawnAtLocation(ItemStack stack) {
		if (stack.isEmpty() || level.isClientSide) return null;
		ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
		return item;
	}

	public boolean hasCustomName() { return customName != null; }
	public Component getTypeName() { return type.getDescription(); }
	public Component getName() { return hasCustomName() ? customName : getTypeName(); }
	public boolean isAlive() { return !isRemoved(); }
	public boolean isRemoved() { return removalReason != null; }
	public RemovalReason getRemovalReason() { return removalReason; }
	public void discard() { remove(RemovalReason.DISCARDED); }

	public void remove(RemovalReason reason) {
		if (removalReason != null) return;
		removalReason = reason;
		level.onEntityRemoved(this);
	}

	public boolean save(CompoundTag tag) {
		if (isRemoved()) return false;
		saveWithoutId(tag).putString("id", type.toString());
		return true;
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Position is a compound of X, Y and Z and rotation is Yaw and Pitch, where Minecraft
		// writes Pos and Rotation lists.
		CompoundTag p = new CompoundTag();
		p.putDouble("X", getX());
		p.putDouble("Y", getY());
		p.putDouble("Z", getZ());
		tag.put("Pos", p);
		tag.putFloat("Yaw", yRot);
		tag.putFloat("Pitch", xRot);
		tag.putUUID("UUID", uuid);
		// CustomName is plain text here; Minecraft stores it as JSON.
		if (hasCustomName()) tag.putString("CustomName", customName.getString());
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		CompoundTag p = tag.getCompound("Pos");
		moveTo(p.getDouble("X"), p.getDouble("Y"), p.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
		if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
		if (tag.contains("CustomName")) customName = Component.literal(tag.getString("CustomName"));
		readAdditionalSaveData(tag);
	}

	public String toString() { return type + "#" + id + " at " + position; }
	public enum RemovalReason { KILLED, DISCARDED }
}
