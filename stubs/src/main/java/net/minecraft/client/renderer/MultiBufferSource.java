// Stand-in for Minecraft's MultiBufferSource: draws nothing.
package net.minecraft.client.renderer;
public interface MultiBufferSource {
	static MultiBufferSource immediate() { return new MultiBufferSource() {}; }
}
