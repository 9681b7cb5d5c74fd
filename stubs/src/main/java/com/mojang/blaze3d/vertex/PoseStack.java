// Stand-in for Minecraft's PoseStack: a stack of matrices.
package com.mojang.blaze3d.vertex;
import java.util.*;
import org.joml.Matrix4f;
public class PoseStack {
	/**
	 * Unlike Minecraft's Pose, there is no normal matrix.
	 */
	public record Pose(Matrix4f pose) {}
	private final Deque<Pose> stack = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));
	public void pushPose() { stack.push(new Pose(new Matrix4f(last().pose()))); }
	public void popPose() { stack.pop(); }
	public void scale(float x, float y, float z) { last().pose().scale(x, y, z); }
	public Pose last() { return stack.peek(); }
}
