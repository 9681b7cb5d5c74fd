/*
 * Mote is a hovering flying mob whose element kind, size bracket, temporary growth flag, companion
 * flag and variant live in synced entity data, so client rendering, particles and hitbox size
 * follow server changes. Its maximum health is rebuilt by applyHealth from the configured base and
 * the bracket factor; that happens on creation, on a size change, at spawn, when it grows or
 * shrinks, and on load. On the server, hurt() and attractNear set timed intents (flee, grudge,
 * curiosity), the goal classes act on them, and aiStep expires them. Companions skip that cycle
 * and are kept only while their owner carries a charm holding their UUID. Client ticks only spawn
 * particles.
 */
package dev.zendera.elementalmotes.mob;

import dev.zendera.elementalmotes.ElementalMotes;
import dev.zendera.elementalmotes.MComponents;
import dev.zendera.elementalmotes.MEntities;
import dev.zendera.elementalmotes.MItems;
import dev.zendera.elementalmotes.MSounds;
import dev.zendera.elementalmotes.MoteApi;
import dev.zendera.elementalmotes.MoteClientConfig;
import dev.zendera.elementalmotes.MoteConfig;
import dev.zendera.elementalmotes.compat.Compat;
import dev.zendera.elementalmotes.item.TooltipItem;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredItem;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A small elemental spirit. Hovers, wanders with a height bias per element,
 * and fights back with bolts when provoked. Can be bound to an owner as a
 * companion.
 */
public class Mote extends Mob implements GeoEntity {

    /**
     * Set by grow when a matching element heals the mote and cleared by shrink once largeUntil
     * passes; while set, effectiveSize counts one bracket up, which affects scale, health, bolt
     * damage and drops.
     */
    private static final EntityDataAccessor<Boolean> LARGE =
            SynchedEntityData.defineId(Mote.class, EntityDataSerializers.BOOLEAN);
    /** Kind id; empty reads as aether. */
    private static final EntityDataAccessor<String> KIND =
            SynchedEntityData.defineId(Mote.class, EntityDataSerializers.STRING);
    /** True once the mote is bound to an owner ("companion"). */
    private static final EntityDataAccessor<Boolean> COMPANION =
            SynchedEntityData.defineId(Mote.class, EntityDataSerializers.BOOLEAN);
    /** Size bracket (MoteRules.Size id). */
    private static final EntityDataAccessor<String> SIZE =
            SynchedEntityData.defineId(Mote.class, EntityDataSerializers.STRING);
    /** Variant id (MoteVariants.IDS); empty is the plain element. */
    private static final EntityDataAccessor<String> VARIANT =
            SynchedEntityData.defineId(Mote.class, EntityDataSerializers.STRING);

    /**
     * GeoEntity requires each instance to hand out its own cache, which getAnimatableInstanceCache
     * returns.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Loops repeat for as long as a controller keeps them; DEATH holds its last frame; SPAWN and
     * HURT play once.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation MOVE = RawAnimation.begin().thenLoop("move");
    private static final RawAnimation ORBIT = RawAnimation.begin().thenLoop("orbit");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("death");
    private static final RawAnimation SPAWN = RawAnimation.begin().thenPlay("spawn");
    private static final RawAnimation HURT = RawAnimation.begin().thenPlay("hurt");

    /** Stable id so the size bracket's health modifier can be swapped cleanly. */
    private static final ResourceLocation SIZE_HEALTH =
            ElementalMotes.id("mote_size_health");

    // personality state (server side only)
    private LivingEntity grudge;
    private LivingEntity fleeFrom;
    /**
     * These four are absolute level game times in ticks, compared against getGameTime(); a value
     * in the past means the intent or effect has run out.
     */
    private long grudgeUntil;
    private long fleeUntil;
    private long attractedUntil;
    private long largeUntil;
    /**
     * Earliest game time for the next bolt; AnswerGoal pushes it 30 to 49 ticks ahead after each
     * shot.
     */
    private long nextBolt;
    /**
     * Written only by attractNear and read by CuriousGoal, which honours it only before
     * attractedUntil.
     */
    private ServerPlayer attractedTo;

    // companion state (server side only)
    private UUID ownerId;
    /**
     * The weak reference lets the mote cache the player object without keeping it reachable; it
     * starts empty, so owner() first falls back to a lookup by ownerId.
     */
    private WeakReference<ServerPlayer> ownerRef = new WeakReference<>(null);

    /**
     * The UUID is what gets saved and what charmed() matches against; the synced flag switches off
     * wild behaviour on both sides, and persistence keeps the entity from being despawned.
     */
    public void setOwner(ServerPlayer player) {
        this.ownerId = player.getUUID();
        this.entityData.set(COMPANION, true);
        this.ownerRef = new WeakReference<>(player);
        setPersistenceRequired();
    }

    public boolean companion() {
        return entityData.get(COMPANION);
    }

    /** The owning player, if currently loaded and alive; cached via weak ref. */
    public ServerPlayer owner() {
        // The lookup runs in a fixed order: the cached player if alive and in this level; with no
        // UUID or off the server, the cached player if merely alive; then a UUID search in this
        // level, which re-caches on success; finally the last known live player, even from another
        // level.
        ServerPlayer p = ownerRef.get();
        if (p != null && p.isAlive() && p.level() == level()) return p;
        if (ownerId == null || !(level() instanceof ServerLevel sl)) {
            return (p != null && p.isAlive()) ? p : null;
        }
        if (sl.getPlayerByUUID(ownerId) instanceof ServerPlayer sp) {
            ownerRef = new WeakReference<>(sp);
            return sp;
        }
        return (p != null && p.isAlive()) ? p : null; // last known owner
    }

    /** Is this mote still inside one of the owner's charms (keeps it from vanishing)? */
    private boolean charmed(ServerPlayer owner) {
        // Every inventory slot is checked for a stack whose COMPANION component equals this mote's
        // UUID; stacks without that component never match, and the curios slots are consulted only
        // when no inventory slot matched.
        Inventory inv = owner.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (getUUID().equals(inv.getItem(i).get(MComponents.COMPANION.get()))) return true;
        }
        return Compat.curiosCarry(owner, getUUID());
    }

    /** Companions ignore all damage that doesn't bypass invulnerability. */
    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Damage tagged as bypassing invulnerability still reaches companions, so they can still
        // be removed by such damage.
        return (companion() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY))
                || super.isInvulnerableTo(source);
    }

    public Mote(EntityType<? extends Mote> type, Level level) {
        super(type, level);
        // The flying controller turns at most 20 degrees per tick and hovers in place instead of
        // sinking; with gravity off the mote stays where the controller leaves it.
        this.moveControl = new FlyingMoveControl(this, 20, true);
        this.setNoGravity(true);
        this.xpReward = 3;
    }

    public static AttributeSupplier.Builder attributes() {
        // MAX_HEALTH 6 is only the base value; applyHealth adds a modifier that moves the maximum
        // to the configured health times the bracket factor.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 6.0D)
                .add(Attributes.FLYING_SPEED, 0.5D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Flying navigation plans paths through the air; doors cannot be opened but open ones may
        // be passed, and floating lets it cross liquids.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        nav.setCanFloat(true);
        nav.setCanPassDoors(true);
        return nav;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Defaults match what the getters and loader expect: an empty KIND reads as aether, SIZE
        // starts as the normal bracket and VARIANT empty means the plain element.
        super.defineSynchedData(builder);
        builder.define(LARGE, false);
        builder.define(KIND, "");
        builder.define(SIZE, "normal");
        builder.define(COMPANION, false);
        builder.define(VARIANT, "");
    }

    public String kind() {
        String k = entityData.get(KIND);
        // Only the stored value may be empty; callers always see a concrete kind, and saving
        // writes the raw value so an empty kind stays empty.
        return k.isEmpty() ? "aether" : k;
    }

    public String variant() {
        return entityData.get(VARIANT);
    }

    public void setVariant(String variant) {
        entityData.set(VARIANT, variant);
    }

    public int color() {
        // The element colour of the kind is passed in alongside the variant id, and
        // MoteVariants.color decides the final colour from both.
        return MoteVariants.color(variant(), MoteElements.color(kind()));
    }

    /** Create and initialize (kind, health) a mote, ready to add to a level. */
    public static Mote create(ServerLevel level, String kind) {
        // Returns null when the entity type cannot create an instance; the caller must check
        // before adding it to the level.
        Mote m = MEntities.MOTE.get().create(level);
        if (m == null) return null;
        m.entityData.set(KIND, kind);
        // Filling health here means a freshly created mote starts at the full configured maximum
        // for its bracket.
        m.applyHealth(true);
        return m;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public boolean large() {
        return entityData.get(LARGE);
    }

    public MoteRules.Size baseSize() {
        return MoteRules.Size.byId(entityData.get(SIZE));
    }

    /** Effective size of this instance — a large mote counts one bracket up. */
    public MoteRules.Size effectiveSize() {
        // For example, a large mote whose stored bracket is normal is treated as the bracket
        // returned by up() for scale, health, bolt damage and loot.
        return large() ? baseSize().up() : baseSize();
    }

    public float scale() {
        return (float) effectiveSize().scale;
    }

    /** Assign the size bracket and bring health in line. */
    public void setSize(MoteRules.Size size) {
        // The bounding box is rebuilt because getDefaultDimensions scales by scale(); health is
        // then filled to the new maximum.
        entityData.set(SIZE, size.id());
        refreshDimensions();
        applyHealth(true);
    }

    /**
     * Reconcile max health with base health × bracket factor. With {@code fill}
     * health is set to the new maximum; otherwise it is clamped to it.
     */
    private void applyHealth(boolean fill) {
        // Removing the old modifier first keeps repeated calls from stacking a second modifier
        // with the same id. Example: configured health 6 and factor 2 give a target of 12; with
        // base 6 the modifier adds 6, so the maximum becomes 12. When the target equals the base
        // no modifier is added. The modifier is transient, so it is not saved and must be re-added
        // on load.
        AttributeInstance inst = getAttribute(Attributes.MAX_HEALTH);
        if (inst == null) return;
        inst.removeModifier(SIZE_HEALTH);
        double extra = MoteConfig.get(MoteConfig.HEALTH) * effectiveSize().healthFactor
                - inst.getBaseValue();
        if (extra != 0) {
            inst.addTransientModifier(new AttributeModifier(
                    SIZE_HEALTH, extra, AttributeModifier.Operation.ADD_VALUE));
        }
        // With fill false, current health is only lowered, never raised, which is why grow heals
        // the gained amount itself.
        if (fill) setHealth(getMaxHealth());
        else if (getHealth() > getMaxHealth()) setHealth(getMaxHealth());
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Scaling the vanilla dimensions by the effective bracket scale makes large motes and
        // bigger brackets occupy larger hitboxes.
        return super.getDefaultDimensions(pose).scale(scale());
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // This hook also runs on the client when synced values arrive, so both sides rebuild the
        // hitbox after LARGE or SIZE changes.
        if (LARGE.equals(key) || SIZE.equals(key)) refreshDimensions();
    }

    // === sizes ===

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType reason, @Nullable SpawnGroupData data) {
        // The super call runs first so vanilla spawn setup is in place before health and variant
        // are set.
        SpawnGroupData result = super.finalizeSpawn(level, difficulty, reason, data);
        // Every spawn starts full at the configured health for its size.
        applyHealth(true);
        // spawn eggs / spawners pick a bracket here, and roll a variant as natural spawns do
        if (reason == MobSpawnType.SPAWN_EGG || reason == MobSpawnType.SPAWNER) {
            // The variant is rolled from the current kind; size brackets are rolled only when the
            // size-variants option is on, and setSize refills health for the new bracket.
            setVariant(MoteVariants.pick(kind(), MoteConfig.get(MoteConfig.VARIANT_CHANCE), random));
            if (MoteConfig.get(MoteConfig.SIZE_VARIANTS)) setSize(MoteRules.pickSize(random.nextDouble()));
        }
        return result;
    }

    @Override
    public Component getTypeName() {
        // The name uses the stored bracket, not the effective one, so a temporarily large mote
        // keeps its usual name; the normal bracket adds no size word.
        Component kind = Component.translatable("entity.elemental_motes.mote." + kind());
        MoteRules.Size size = baseSize();
        if (size == MoteRules.Size.NORMAL) return kind;
        return Component.translatable("entity.elemental_motes.mote.sized",
                Component.translatable("elemental_motes.size." + size.id()), kind);
    }

    // === goals ===

    @Override
    protected void registerGoals() {
        // Lower numbers have higher priority, and all these goals claim MOVE, so fleeing pre-empts
        // retaliation, which pre-empts following, curiosity and wandering. Every goal except
        // FollowOwnerGoal refuses to start for companions.
        goalSelector.addGoal(0, new FleeGoal());
        goalSelector.addGoal(1, new AnswerGoal());
        goalSelector.addGoal(2, new FollowOwnerGoal());
        goalSelector.addGoal(3, new CuriousGoal());
        goalSelector.addGoal(5, new WanderGoal());
    }

    // === element interactions (see MoteRules) ===

    /** An element hit this mote. Server side. */
    public void onElementHit(ServerLevel level, float damage, String element) {
        // A null element or a dead mote ends the call with no effect; element combinations that
        // are neither healing nor harmful fall through to the empty default.
        if (element == null || !isAlive()) return;
        switch (MoteRules.effect(kind(), element)) {
            case HEALS -> {
                heal(damage); // one point regained per point of damage
                // Each healing hit also renews the growth timer, so repeated feeding keeps the
                // mote large.
                grow(level);
                MoteFx.ring(level, position().add(0, 0.1, 0), color(), 0.5 * scale(), 12);
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER, getX(), getY() + getBbHeight() + 0.1, getZ(),
                        4, 0.3, 0.2, 0.3, 0.02);
            }
            case HURTS_MORE -> {
                // bypass invulnerability ticks so resonance isn't swallowed by a prior hit
                invulnerableTime = 0;
                // A magic source has no attacking entity, so the hurt override does not set flee
                // or grudge for this resonance damage.
                hurt(level.damageSources().magic(), MoteRules.extraDamage(damage, MoteConfig.get(MoteConfig.OPPOSITE_BONUS)));
                Vec3 at = position().add(0, getBbHeight() / 2, 0);
                // The steam effect depends on the mote's own kind; otherwise dust in the striking
                // element's colour marks the hit.
                if (MoteRules.reactionFx(kind()) == MoteRules.ReactionFx.STEAM) {
                    MoteFx.steam(level, at);
                } else {
                    MoteFx.dust(level, at, MoteElements.color(element));
                }
            }
            default -> { }
        }
    }

    private void grow(ServerLevel level) {
        // The deadline is refreshed on every call, even when already large; for example 10
        // configured seconds give 200 ticks from now.
        largeUntil = level.getGameTime() + MoteConfig.get(MoteConfig.GROW_SECONDS) * 20L;
        if (!large()) {
            // The maximum is captured before the flag flips so the gain can be healed. Example: a
            // mote at 4 of 6 whose maximum rises to 12 is healed by 6 to 10 of 12.
            float before = getMaxHealth();
            entityData.set(LARGE, true);
            applyHealth(false); // top up by the gained amount
            if (getMaxHealth() > before) heal(getMaxHealth() - before);
            MoteFx.ring(level, position().add(0, 0.1, 0), color(), 0.8 * scale(), 16);
        }
    }

    /**
     * applyHealth(false) clamps health to the smaller maximum; the poof particles are sent only on
     * the server.
     */
    private void shrink() {
        entityData.set(LARGE, false);
        applyHealth(false);
        if (level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.POOF, getX(), getY() + getBbHeight() / 2, getZ(), 4, 0.2, 0.2, 0.2, 0.01);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Intents are set only when damage was actually applied, on the server, and by a living
        // attacker other than the mote itself.
        boolean hurt = super.hurt(source, amount);
        if (hurt && !level().isClientSide && source.getEntity() instanceof LivingEntity attacker
                && attacker != this) {
            long now = level().getGameTime();
            // a beaten-down mote flees; a strong one nurses a grudge instead
            if (getHealth() < getMaxHealth() * 0.35F) {
                // Below 35% of maximum the mote flees for 200 ticks and drops any grudge; for a
                // maximum of 6 that means health under 2.1.
                fleeFrom = attacker;
                fleeUntil = now + 200;
                grudge = null;
            } else if (now >= fleeUntil) {
                // A grudge is only taken once any flee period is over, so hits while fleeing do
                // not turn the mote around.
                grudge = attacker;
                grudgeUntil = now + 200;
            }
        }
        return hurt;
    }

    // === tick ===

    @Override
    public void aiStep() {
        // The client only draws particles; all state changes below run on the server.
        super.aiStep();
        if (level().isClientSide) {
            clientParticles();
            return;
        }
        if (!(level() instanceof ServerLevel sl)) return;
        long now = sl.getGameTime();
        // Turning the mod off in config removes every mote on its next tick.
        if (!MoteConfig.get(MoteConfig.ENABLED)) {
            discard();
            return;
        }

        // companions: keep assigned (charm check) and apply passives, then stop —
        // no fading, no decay, no answering slights
        if (companion()) {
            // The owner and charm check runs once a second; a missing owner or a charm no longer
            // holding this UUID removes the companion, and it never reaches wild logic.
            ServerPlayer owner = owner();
            if (tickCount % 20 == 0 && (owner == null || !charmed(owner))) {
                MoteFx.burst(sl, position().add(0, getBbHeight() / 2, 0), color(), 0.7f);
                discard();
                return;
            }
            if (owner != null) MotePassives.apply(this, owner, sl);
            return;
        }

        // Growth ends once the deadline passes; health is then clamped to the smaller maximum.
        if (large() && now >= largeUntil) shrink();

        // slow self-heal
        if (tickCount % 100 == 0 && getHealth() < getMaxHealth()) heal(1);

        // wild motes may fade away; aether checks whether it is at an aether spot
        if (tickCount % 20 == 0) {
            // Non-aether kinds always count as near; aether counts only at an aether spot. Fading
            // is checked once a second with a one-in-eight chance, and never within 200 ticks of
            // being hurt by a mob.
            boolean near = !kind().equals("aether") || MoteSpawner.aetherSpot(sl, blockPosition());
            boolean fades = MoteRules.fadesAway(sl.isDay() && sl.canSeeSky(blockPosition()), near);
            if (fades && random.nextInt(8) == 0 && tickCount - getLastHurtByMobTimestamp() > 200) {
                MoteFx.burst(sl, position().add(0, getBbHeight() / 2, 0), color(), 0.6f);
                discard();
                return;
            }
        }

        // elemental resonance: a healthy opposite nearby gets hit by this mote's element
        if (tickCount % 40 == 7) {
            // Resonance runs every 40 ticks at offset 7; kinds without an opposite skip it. Only
            // the first matching mote within 3.5 blocks is considered, and only while above half
            // health, so it is struck for 1.5 with this mote's kind.
            String opp = MoteRules.opposite(kind());
            if (opp != null) {
                List<Mote> others = sl.getEntitiesOfClass(Mote.class, getBoundingBox().inflate(3.5),
                        m -> m != this && m.isAlive() && opp.equals(m.kind()));
                if (!others.isEmpty() && others.get(0).getHealth() > others.get(0).getMaxHealth() * 0.5F) {
                    others.get(0).onElementHit(sl, 1.5f, kind());
                }
            }
        }

        // drop intents that have run out or whose subject is gone
        if (grudge != null && (now >= grudgeUntil || !grudge.isAlive())) grudge = null;
        // A flee target is kept even if it dies, until the flee timer runs out.
        if (fleeFrom != null && now >= fleeUntil) fleeFrom = null;
    }

    private void clientParticles() {
        MoteRules.EffectQuality quality = MoteClientConfig.quality();
        if (quality == MoteRules.EffectQuality.OFF) return;

        // element idle flicker
        if (tickCount % (quality == MoteRules.EffectQuality.REDUCED ? 12 : 6) == 0) {
            // Flicker comes every 12 ticks on reduced quality and every 6 otherwise, at a random
            // point within half a block sideways; fire and aether particles drift upward slightly.
            double x = getX() + (random.nextDouble() - 0.5) * 0.5;
            double y = getY() + 0.1 + random.nextDouble() * 0.5;
            double z = getZ() + (random.nextDouble() - 0.5) * 0.5;
            ParticleOptions p = MoteElements.particle(kind());
            level().addParticle(p, x, y, z, 0, kind().equals("fire") || kind().equals("aether") ? 0.01 : 0, 0);
        }
        float scale = scale();
        // a slim coloured trail behind moving motes
        double dx = getX() - xo, dy = getY() - yo, dz = getZ() - zo;
        // The threshold 0.0025 is a squared distance, so the trail shows only when the mote moved
        // more than 0.05 blocks since the last tick, and only on even ticks.
        if (MoteClientConfig.trails() && tickCount % 2 == 0 && dx * dx + dy * dy + dz * dz > 0.0025) {
            level().addParticle(new DustParticleOptions(Vec3.fromRGB24(color()).toVector3f(), 0.5f),
                getX(), getY() + 0.3 * scale, getZ(), 0, 0, 0);
        }
        // companions get a little halo ring
        if (companion() && tickCount % 4 == 0) {
            // Halo points are spaced evenly around a circle that spins with tickCount; Math.max
            // avoids dividing by zero if quality scales the count to 0.
            int points = quality.scale(4);
            for (int i = 0; i < points; i++) {
                double a = tickCount * 0.3 + i * Math.PI * 2 / Math.max(1, points);
                level().addParticle(new DustParticleOptions(Vec3.fromRGB24(color()).toVector3f(), 0.4f),
                    getX() + Math.cos(a) * 0.5 * scale, getY() + getBbHeight() + 0.1, getZ() + Math.sin(a) * 0.5 * scale,
                    0, 0, 0);
            }
        }
    }

    // === drops ===

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        // Sparks depend on the effective size and a random roll; kinds with no entry in SPARKS
        // drop none.
        super.dropCustomDeathLoot(level, source, recentlyHit);
        if (!recentlyHit) return; // only recently player-hit motes drop loot
        DeferredItem<TooltipItem> spark = MItems.SPARKS.get(kind());
        if (spark != null) {
            spawnAtLocation(new ItemStack(spark.get(),
                    MoteRules.sparkCount(effectiveSize(), random.nextDouble())));
        }
        // Looting comes from the killing entity's equipment; a source without a living entity
        // counts as level 0.
        int looting = source.getEntity() instanceof LivingEntity killer
                ? EnchantmentHelper.getEnchantmentLevel(
                    level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING), killer)
                : 0;
        // core chance depends on the size bracket, plus a bit per looting level
        if (random.nextDouble() < MoteRules.coreChance(MoteConfig.get(MoteConfig.CORE_CHANCE), effectiveSize())
                + looting * 0.02) {
            // Each looting level adds 0.02 to the size-based chance; for example looting 3 adds
            // 0.06.
            spawnAtLocation(new ItemStack(MItems.MOTE_CORE.get()));
        }
    }

    // === sounds — the element's note ===

    private SoundEvent note() {
        // Every sound the mote makes is its element's note, picked from the NOTES list by the
        // index MoteElements gives for the kind.
        return MSounds.NOTES.get(MoteElements.noteIndex(kind())).get();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Only one ambient call in three returns a sound; the rest return null.
        return random.nextInt(3) == 0 ? note() : null;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return note();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return note();
    }

    @Override
    public void playAmbientSound() {
        SoundEvent s = getAmbientSound();
        // Null results are skipped so two ambient calls in three make no sound; volume and pitch
        // are fixed here.
        if (s != null) playSound(s, 0.35f, 1.3f);
    }

    @Override
    protected void playHurtSound(DamageSource source) {
        // Hurt sounds are a louder, higher note than the ambient one.
        playSound(note(), 0.6f, 1.6f);
    }

    @Override
    public void die(DamageSource source) {
        // The burst and low note are sent before the vanilla death handling runs.
        if (level() instanceof ServerLevel sl) {
            MoteFx.burst(sl, position().add(0, getBbHeight() / 2, 0), color(), 1.2f);
            sl.playSound(null, getX(), getY(), getZ(), note(), SoundSource.NEUTRAL, 0.7f, 0.7f);
        }
        super.die(source);
    }

    /** Entity cleanup: far-away wild motes despawn; companions and named motes never. */
    @Override
    public boolean removeWhenFarAway(double distance) {
        // The distance is ignored: any wild unnamed mote may be despawned when the game checks.
        return !companion() && !hasCustomName();
    }

    // === save ===

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("MoteLarge", large());
        // KIND is saved raw, so an empty kind stays empty on load and still reads as aether.
        tag.putString("MoteKind", entityData.get(KIND));
        tag.putString("MoteSize", entityData.get(SIZE));
        tag.putString("MoteVariant", variant());
        if (ownerId != null) tag.putUUID("MoteOwner", ownerId);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing MoteKind tag reads as empty, which kind() treats as aether; a missing size
        // falls back to normal.
        entityData.set(KIND, tag.getString("MoteKind"));
        entityData.set(SIZE, tag.getString("MoteSize").isEmpty()
                ? "normal" : tag.getString("MoteSize"));
        // A variant that does not fit the kind reads as the plain element.
        entityData.set(VARIANT, MoteVariants.valid(kind(), tag.getString("MoteVariant"))
                ? tag.getString("MoteVariant") : "");
        // Growth is restored with a fresh 400-tick window, not the old deadline, and only when
        // loading into a server level.
        if (tag.getBoolean("MoteLarge") && level() instanceof ServerLevel sl) {
            largeUntil = sl.getGameTime() + 400;
            entityData.set(LARGE, true);
        }
        if (tag.hasUUID("MoteOwner")) {
            // Loading an owner UUID restores companion status and persistence; the player
            // reference is found later by owner().
            ownerId = tag.getUUID("MoteOwner");
            entityData.set(COMPANION, true);
            setPersistenceRequired();
        }
        // bracket-adjusted health: re-add the modifier before restoring the saved health
        refreshDimensions();
        // super.readAdditionalSaveData already set health before this modifier existed, so
        // setHealth's clamp may have cut it to the unmodified maximum; health is set again below
        // for that reason.
        applyHealth(false);
        if (tag.getBoolean("MoteFresh")) {
            // The egg's kind arrives only now, so its variant is rolled again for that kind.
            setVariant(MoteVariants.pick(kind(), MoteConfig.get(MoteConfig.VARIANT_CHANCE), random));
            // A fresh mote starts at full health instead of any saved value.
            setHealth(getMaxHealth());
        } else if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
    }

    // === animation ===

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in priority order: death, the first 10 ticks of life, a recent hurt, then
        // moving or idle; 3 ticks blend transitions.
        controllers.add(new AnimationController<>(this, "main", 3, state -> {
            if (isDeadOrDying()) return state.setAndContinue(DEATH);
            if (tickCount < 10) return state.setAndContinue(SPAWN);
            if (hurtTime > 0) return state.setAndContinue(HURT);
            return state.setAndContinue(state.isMoving() ? MOVE : IDLE);
        }));
        // A second controller keeps the orbit loop playing at all times on top of the main
        // animation.
        controllers.add(new AnimationController<>(this, "orbit", 0,
                state -> state.setAndContinue(ORBIT)));
    }

    // === behaviour goals ===

    /** Element comfort band the wanderer loosely prefers to hover in. */
    private double likedHeight() {
        // Heights are blocks above the ground surface; aether and any other kind use 3.2.
        return switch (kind()) {
            case "earth" -> 1.2;
            case "water" -> 1.8;
            case "fire" -> 2.4;
            default -> 3.2;
        };
    }

    private void flyTo(double x, double y, double z, double speed) {
        // Every goal moves the mote only through this call, giving a target point and speed to the
        // flying move control.
        getMoveControl().setWantedPosition(x, y, z, speed);
    }

    /** Default: idle drifting biased to the element's preferred height. */
    private final class WanderGoal extends Goal {
        /**
         * wait counts down once per canUse call, so a new point is picked only after 40 to 99
         * checks; since the goal never continues, each pick is one start call.
         */
        private int wait;
        WanderGoal() { setFlags(EnumSet.of(Flag.MOVE)); }

        @Override
        public boolean canUse() {
            if (companion()) return false;
            return --wait <= 0 && getTarget() == null;
        }

        @Override public boolean canContinueToUse() { return false; }

        @Override
        public void start() {
            wait = 40 + random.nextInt(60);
            // The target lies within 6 blocks horizontally, at the preferred height plus up to 1.5
            // above the ground there, but never below two blocks over the minimum build height.
            double x = getX() + (random.nextDouble() - 0.5) * 12;
            double z = getZ() + (random.nextDouble() - 0.5) * 12;
            double ground = level().getHeight(Heightmap.Types.MOTION_BLOCKING,
                    (int) Math.floor(x), (int) Math.floor(z));
            double y = Math.max(level().getMinBuildHeight() + 2,
                    ground + likedHeight() + random.nextDouble() * 1.5);
            // cap vertical moves at 8 blocks
            if (Math.abs(y - getY()) > 8) y = getY() + Math.signum(y - getY()) * 8;
            // Example of the cap above: at y 70 with a target at 82, the mote aims for 78.
            flyTo(x, y, z, 0.6);
        }
    }

    /** Circles the player that attracted it, or now and then a nearby player. */
    private final class CuriousGoal extends Goal {
        /**
         * who is the player being circled and angle its orbit phase, advanced each tick.
         */
        private ServerPlayer who;
        private double angle;
        CuriousGoal() { setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override
        public boolean canUse() {
            if (companion()) return false;
            if (grudge != null || fleeFrom != null) return false;
            long now = level().getGameTime();
            // An active attraction wins; otherwise a survival-mode player within 8 blocks is
            // picked with a one-in-four chance per check.
            if (attractedTo != null && now < attractedUntil && attractedTo.isAlive()
                    && attractedTo.level() == level()) { who = attractedTo; return true; }
            Player near = level().getNearestPlayer(Mote.this, 8.0);
            if (near instanceof ServerPlayer sp && !sp.isSpectator() && !sp.isCreative()
                    && random.nextInt(4) == 0) { who = sp; return true; }
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            // 576 is 24 squared, so circling stops beyond 24 blocks. Unless still attracted to the
            // same player, it lasts only through ticks 0 to 119 of every 200-tick cycle.
            return who != null && who.isAlive() && grudge == null && fleeFrom == null
                    && distanceToSqr(who) < 576
                    && (level().getGameTime() < attractedUntil && who == attractedTo
                            || tickCount % 200 < 120);
        }

        @Override
        public void tick() {
            angle += 0.07;
            // The orbit radius swings between 2.5 and 4.5 blocks while the height bobs half a
            // block around a spot above the player's head.
            double r = 3.5 + Math.sin(angle * 0.7);
            flyTo(who.getX() + Math.cos(angle) * r, who.getY() + who.getBbHeight() + 0.4 + Math.sin(angle * 1.3) * 0.5,
                    who.getZ() + Math.sin(angle) * r, 0.8);
            getLookControl().setLookAt(who, 20f, 20f);
        }
    }

    /** Retaliation: shadow the offender and fire bolts. */
    private final class AnswerGoal extends Goal {
        AnswerGoal() { setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override
        public boolean canUse() {
            if (companion()) return false;
            // A fleeing mote does not retaliate, so FleeGoal keeps priority even though both goals
            // check different fields.
            return grudge != null && grudge.isAlive() && fleeFrom == null;
        }

        @Override
        public boolean canContinueToUse() { return canUse(); }

        @Override
        public void tick() {
            LivingEntity foe = grudge;
            if (foe == null || !(level() instanceof ServerLevel sl)) return;
            getLookControl().setLookAt(foe, 30f, 30f);
            double d = distanceTo(foe);
            // keep ~5 blocks away, hovering above the offender's head
            Vec3 away = position().subtract(foe.position()).normalize();
            // The mote aims for a point 5 blocks from the offender on its own side, 0.8 above the
            // offender's head, and keeps that position while firing.
            double want = 5.0;
            flyTo(foe.getX() + away.x * want, foe.getY() + foe.getBbHeight() + 0.8,
                    foe.getZ() + away.z * want, 0.7);

            long now = sl.getGameTime();
            // A bolt needs range under 12, the cooldown passed and line of sight. Damage is
            // uniform between the configured minimum and maximum, then scaled by the bracket; for
            // example 2 and 4 give 2 to 4 before scaling.
            if (d < 12 && now >= nextBolt && hasLineOfSight(foe)) {
                nextBolt = now + 30 + random.nextInt(20);
                float damage = (float) (MoteConfig.get(MoteConfig.BOLT_MIN) + random.nextDouble()
                        * (MoteConfig.get(MoteConfig.BOLT_MAX) - MoteConfig.get(MoteConfig.BOLT_MIN)));
                damage *= (float) effectiveSize().boltFactor; // scaled by size bracket
                Vec3 from = position().add(0, getBbHeight() * 0.7, 0);
                Vec3 to = foe.position().add(0, foe.getBbHeight() / 2, 0);
                MoteFx.beam(sl, from, to, color(), 0.5f);
                foe.hurt(sl.damageSources().mobAttack(Mote.this), damage);
                // The element hit is passed along with the same damage after the direct hurt call.
                MoteApi.hit(foe, kind(), damage);
            }
        }
    }

    /** Beaten down: dart away from the threat for a while. */
    private final class FleeGoal extends Goal {
        FleeGoal() { setFlags(EnumSet.of(Flag.MOVE)); }

        @Override public boolean canUse() {
            if (companion()) return false;
            // FleeGoal stays active only until fleeUntil.
            return fleeFrom != null && level().getGameTime() < fleeUntil;
        }
        @Override public boolean canContinueToUse() { return canUse(); }

        @Override
        public void tick() {
            LivingEntity from = fleeFrom;
            if (from == null) return;
            // The direction is flattened to the horizontal; when the threat is straight above or
            // below, it becomes zero and a random direction is used.
            Vec3 away = position().subtract(from.position()).multiply(1, 0, 1).normalize();
            if (away.lengthSqr() < 1.0E-6) away = new Vec3(random.nextDouble() - 0.5, 0, random.nextDouble() - 0.5).normalize();
            // Each tick the target is 10 blocks further away and 1.5 blocks up, at full speed.
            flyTo(getX() + away.x * 10, getY() + 1.5, getZ() + away.z * 10, 1.0);
        }
    }

    /** Loyal companion: hold a tight orbit around the owner, never stranding. */
    private final class FollowOwnerGoal extends Goal {
        private double angle;
        FollowOwnerGoal() { setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        /**
         * This is the only goal companions use; it stops whenever owner() finds no player.
         */
        @Override public boolean canUse() { return companion() && owner() != null; }
        @Override public boolean canContinueToUse() { return canUse(); }

        @Override
        public void tick() {
            ServerPlayer o = owner();
            if (o == null) return;
            // Beyond 24 blocks in the same level the mote moves straight to the owner's head
            // height in one step instead of flying.
            if (distanceToSqr(o) > 576 && o.level() == level()) {
                // too far away — blink back rather than hunt
                moveTo(o.getX(), o.getY() + o.getBbHeight(), o.getZ(), getYRot(), 0);
                return;
            }
            angle += 0.05;
            // The orbit is a fixed 1.6-block radius with a small vertical bob just above the
            // owner's head.
            flyTo(o.getX() + Math.cos(angle) * 1.6, o.getY() + o.getBbHeight() + 0.3 + Math.sin(angle * 1.7) * 0.2,
                    o.getZ() + Math.sin(angle) * 1.6, 1.0);
            getLookControl().setLookAt(o, 20f, 20f);
        }
    }

    // === external hooks ===

    /** Bias nearby motes of this element towards this player. */
    public static void attractNear(ServerPlayer caster, String element) {
        // Every live mote of the matching kind within 32 blocks around the caster is affected for
        // 200 ticks.
        if (!(caster.level() instanceof ServerLevel level) || element == null) return;
        for (Mote m : level.getEntitiesOfClass(Mote.class, caster.getBoundingBox().inflate(32),
                x -> x.isAlive() && x.kind().equals(element))) {
            m.attractedTo = caster;
            m.attractedUntil = level.getGameTime() + 200; // ten seconds of curiosity
        }
    }

    /** Read-only views. */
    public LivingEntity grudge() { return grudge; }
    /**
     * The same check FleeGoal uses for activity, without the companion exclusion.
     */
    public boolean fleeing() { return fleeFrom != null && level().getGameTime() < fleeUntil; }
    /**
     * The block position of the mote, exposed for callers outside this class.
     */
    public BlockPos feet() { return blockPosition(); }
}
