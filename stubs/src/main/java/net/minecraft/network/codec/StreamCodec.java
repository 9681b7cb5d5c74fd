// Stand-in for Minecraft's StreamCodec: a marker.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {}
