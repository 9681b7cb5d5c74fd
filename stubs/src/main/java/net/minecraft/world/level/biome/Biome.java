// Stand-in for Minecraft's Biome: a named biome.
package net.minecraft.world.level.biome;

public record Biome(String name) {}
