// Stand-in for Minecraft's EntityType: creates and spawns entities; tags.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.EventHooks;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", new Builder<Player>(null).sized(0.6F, 1.8F).eyeHeight(1.62F));
	public static final EntityType<Zombie> ZOMBIE = register("zombie", new Builder<>(Zombie::new).sized(0.6F, 1.95F));
	public static final EntityType<Creeper> CREEPER = register("creeper", new Builder<>(Creeper::new).sized(0.6F, 1.7F));
	public static final EntityType<ItemEntity> ITEM = register("item", new Builder<ItemEntity>(ItemEntity::new).sized(0.25F, 0.25F));
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", new Builder<ExperienceOrb>(ExperienceOrb::new).sized(0.5F, 0.5F));
	private final Builder<T> builder;

	private EntityType(Builder<T> builder) { this.builder = builder; }
	private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) { return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), builder.build(name)); }
	public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
	public static EntityType<?> byString(ResourceLocation id) { return BuiltInRegistries.ENTITY_TYPE.get(id); }

	public static Optional<Entity> create(CompoundTag tag, Level level) {
		Optional<Entity> e = Optional.ofNullable(byString(ResourceLocation.parse(tag.getString("id")))).map(t -> t.create(level));
		e.ifPresent(x -> x.load(tag));
		return e;
	}

	public T create(Level level) { return builder.factory == null ? null : builder.factory.create(this, level); }

	// As a spawn egg does: finalizeSpawn through its event, then the stack's ENTITY_DATA.

	public T spawn(ServerLevel level, ItemStack stack, Player player, BlockPos pos, MobSpawnType reason) {
		T e = create(level);
		if (e == null) return null;
		e.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360, 0);
		if (e instanceof Mob mob) EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), reason, null);
		// Only the stack's entity data is applied in this stub; Minecraft's spawn also gives the
		// entity the stack's custom name.
		CustomData data = stack.get(DataComponents.ENTITY_DATA);
		if (data != null) e.load(e.saveWithoutId(new CompoundTag()).merge(data.getUnsafe()));
		level.addFreshEntity(e);
		return e;
	}

	public boolean is(TagKey<EntityType<?>> tag) { return tag.contains(getKey(this)); }
	public EntityDimensions getDimensions() { return builder.dimensions; }
	public boolean fireImmune() { return builder.fireImmune; }
	public Component getDescription() { return Component.translatable("entity." + getKey(this).toLanguageKey()); }
	public String toString() { return String.valueOf(getKey(this)); }
	public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
		private boolean fireImmune;

		private Builder(EntityFactory<T> factory) { this.factory = factory; }
		/**
		 * The category is ignored in this stub, while Minecraft's builder keeps it and the type
		 * reports it through getCategory.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
		public Builder<T> sized(float w, float h) { dimensions = EntityDimensions.scalable(w, h); return this; }
		public Builder<T> eyeHeight(float eye) { dimensions = dimensions.withEyeHeight(eye); return this; }
		public Builder<T> fireImmune() { fireImmune = true; return this; }
		/**
		 * Tracking range and update interval are ignored in this stub, unlike Minecraft, which
		 * stores them on the type.
		 */
		public Builder<T> clientTrackingRange(int chunks) { return this; }
		public Builder<T> updateInterval(int ticks) { return this; }
		public EntityType<T> build(String name) { return new EntityType<>(this); }
	}
}
