/*
 * Defines the motes' settings as a NeoForge ModConfigSpec that the static initializer builds once,
 * in four sections: motes, spawn, charm and lantern. Each public field is a handle to one value,
 * with its key, default and allowed range fixed where it is defined. Other code reads the handles
 * through the get overloads and mode(). These return the declared default until SPEC is loaded and
 * the live value after that, so a read during startup still gets a usable number.
 */
package dev.zendera.elementalmotes;

import dev.zendera.elementalmotes.mob.MoteRules;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The behaviour knobs of the elemental motes. Read them through these helpers, NOT '.get()'
 * directly - a read can come before the config is loaded, and the helpers fall back to the
 * defaults there.
 */
public final class MoteConfig {

  /**
   * Assigned last in the static block, after every value has been defined on the builder, because
   * build() only covers values defined before it is called.
   */
  public static final ModConfigSpec SPEC;

  public static final ModConfigSpec.BooleanValue ENABLED;
  public static final ModConfigSpec.BooleanValue SIZE_VARIANTS;
  public static final ModConfigSpec.BooleanValue CHARM_PASSIVES;
  public static final ModConfigSpec.BooleanValue LANTERN_EFFECTS;
  public static final ModConfigSpec.IntValue PER_PLAYER;
  public static final ModConfigSpec.IntValue GLOBAL;
  public static final ModConfigSpec.IntValue SPAWN_SECONDS;
  public static final ModConfigSpec.IntValue GROW_SECONDS;
  public static final ModConfigSpec.IntValue LANTERN_RADIUS;
  public static final ModConfigSpec.DoubleValue CHANCE;
  public static final ModConfigSpec.DoubleValue VARIANT_CHANCE;
  public static final ModConfigSpec.DoubleValue HEALTH;
  public static final ModConfigSpec.DoubleValue BOLT_MIN;
  public static final ModConfigSpec.DoubleValue BOLT_MAX;
  public static final ModConfigSpec.DoubleValue CORE_CHANCE;
  public static final ModConfigSpec.DoubleValue OPPOSITE_BONUS;
  public static final ModConfigSpec.EnumValue<MoteRules.SpawnMode> WHEN_QUINTESSENCE;

  static {
    // The builder tracks a current section path, so every push below is paired with a pop before
    // the next section starts; otherwise the next keys would nest inside the previous section.
    var b = new ModConfigSpec.Builder();

    // Keys defined until the matching pop live under this section, so the file holds
    // "motes.enabled", "motes.health" and so on.
    b.push("motes");
    ENABLED =
        b.comment(
                "Elemental motes on or off. Off: none spawn and the ones there are removed.")
            .define("enabled", true);
    HEALTH =
        b.comment(
                "Health of a normal mote; other sizes scale it (tiny half, big twice, giant four "
                    + "times; a mote fed with its own element counts as one size bigger for a while).")
            .defineInRange("health", 6.0, 1.0, 1000.0);
    BOLT_MIN =
        b.comment("The least damage of the little bolt a mote answers a blow with.")
            .defineInRange("boltMin", 1.0, 0.0, 100.0);
    BOLT_MAX =
        b.comment(
                "The most damage of that bolt (a large mote hits 1.5 times harder).")
            .defineInRange("boltMax", 3.0, 0.0, 100.0);
    CORE_CHANCE =
        b.comment(
                "Chance a mote killed by a player drops a Mote Core (0.08 is 8 percent; Looting "
                    + "adds 0.02 a level).")
            .defineInRange("coreChance", 0.08, 0.0, 1.0);
    OPPOSITE_BONUS =
        b.comment(
                "How much more damage the opposite element does (1.0 is double: fire on water, "
                    + "earth on air). The same element heals instead.")
            .defineInRange("oppositeBonus", 1.0, 0.0, 10.0);
    GROW_SECONDS =
        b.comment(
                "How long a mote stays large after it was fed with its own element, in seconds.")
            .defineInRange("growSeconds", 60, 1, 3600);
    b.pop();

    b.push("spawn");
    // This works together with spawnSeconds: at the defaults, one try every 5 seconds that
    // succeeds 12 percent of the time gives about one mote per 5 / 0.12 ≈ 42 seconds near a
    // player, before the caps and the placement checks.
    CHANCE =
        b.comment("Chance that one try near a player brings a mote (0.12 is 12 percent).")
            .defineInRange("chance", 0.12, 0.0, 1.0);
    // The range allows 0, and MoteSpawner.trySpawn returns at once when this is 0 or less, so 0
    // stops natural spawning near every player.
    PER_PLAYER =
        b.comment(
                "How many motes may be within 64 blocks of a player before no more spawn near them.")
            .defineInRange("perPlayer", 6, 0, 64);
    GLOBAL =
        b.comment("How many motes may live in the world at once, whoever is near.")
            .defineInRange("global", 60, 0, 1000);
    SPAWN_SECONDS =
        b.comment("Seconds between two tries to spawn one near each player.")
            .defineInRange("spawnSeconds", 5, 1, 600);
    // With the default OFF, loading Quintessence means this mod spawns no motes naturally unless
    // the setting is changed; MoteSpawner multiplies the chance by MoteRules.spawnFactor of this
    // mode.
    WHEN_QUINTESSENCE =
        b.comment(
                "When the Quintessence mod is loaded it has motes of its own. OFF: this mod "
                    + "spawns none naturally; SHARE: half the usual chance; ON: as usual.")
            .defineEnum("whenQuintessencePresent", MoteRules.SpawnMode.OFF);
    SIZE_VARIANTS =
        b.comment(
                "Whether motes that spawn naturally, from a spawn egg or from a spawner come in "
                    + "different sizes (tiny, normal, big, giant). Off: all normal.")
            .define("sizeVariants", true);
    VARIANT_CHANCE =
        b.comment(
                "Chance that a mote that spawns naturally, from a spawn egg or from a spawner "
                    + "is a recoloured variant of its element (magma, frost, storm, void and so "
                    + "on). 0 turns the variants off.")
            .defineInRange("variantChance", 0.3, 0.0, 1.0);
    b.pop();

    b.push("charm");
    CHARM_PASSIVES =
        b.comment(
                "Whether a companion mote gives its owner its passive (fire ignites nearby "
                    + "monsters, water breathing, haste, slow falling, aether pulls items).")
            .define("passives", true);
    b.pop();

    b.push("lantern");
    LANTERN_EFFECTS =
        b.comment(
                "Whether the Elemental Lanterns have their effects (fire repels undead spawns, "
                    + "air repels creepers and phantoms, water keeps farmland moist, earth nudges "
                    + "crops). Off: light only.")
            .define("effects", true);
    LANTERN_RADIUS =
        b.comment(
                "Blocks around a fire or air lantern in which the mobs it repels do not spawn "
                    + "naturally.")
            .defineInRange("repelRadius", 16, 1, 64);
    b.pop();

    SPEC = b.build();
  }

  /**
   * Holds only static state, so it is never instantiated.
   */
  private MoteConfig() {}

  // reads that survive a premature call, before the config is loaded
  public static boolean get(ModConfigSpec.BooleanValue value) {
    // Before the config file is loaded, isLoaded() is false and the declared default comes back,
    // for example true for ENABLED or 6.0 for HEALTH; after loading, the value from the file is
    // returned.
    return SPEC.isLoaded() ? value.get() : value.getDefault();
  }

  public static int get(ModConfigSpec.IntValue value) {
    return SPEC.isLoaded() ? value.get() : value.getDefault();
  }

  public static double get(ModConfigSpec.DoubleValue value) {
    return SPEC.isLoaded() ? value.get() : value.getDefault();
  }

  /**
   * The enum setting has its own reader because the overloads above take only boolean, int and
   * double handles; it follows the same loaded-or-default rule.
   */
  public static MoteRules.SpawnMode mode() {
    return SPEC.isLoaded() ? WHEN_QUINTESSENCE.get() : WHEN_QUINTESSENCE.getDefault();
  }
}
