// Stand-in for Minecraft's Attribute: a default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {}
