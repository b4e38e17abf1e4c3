// Stand-in for the game's com.mojang.blaze3d.vertex.PoseStack: a stack of translations only, so a
// recorded submission can show where it was placed.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(0.0F, 0.0F, 0.0F));
    }

    public void pushPose() {
        poses.push(poses.peek());
    }

    public void popPose() {
        if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow");
        poses.pop();
    }

    /**
     * Adds offsets only; the game multiplies full matrices.
     */
    public void translate(float x, float y, float z) {
        Pose p = poses.pop();
        poses.push(new Pose(p.x() + x, p.y() + y, p.z() + z));
    }

    public Pose last() {
        return poses.peek();
    }

    /** The current translation. */
    public record Pose(float x, float y, float z) {
    }
}
