// Stand-in for Minecraft's UUIDUtil.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.UUID;
import net.minecraft.network.codec.StreamCodec;

public class UUIDUtil {
	/**
	 * These codecs encode nothing here.
	 */
	public static final Codec<UUID> CODEC = new Codec<>() {};
	public static final StreamCodec<Object, UUID> STREAM_CODEC = new StreamCodec<>() {};
}
