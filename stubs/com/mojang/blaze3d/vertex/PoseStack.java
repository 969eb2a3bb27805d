// Stand-in of Minecraft 1.20.1 (not the real game): a stack of 2D translate-and-scale poses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose is {translateX, translateY, scaleX, scaleY}. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {0, 0, 1, 1});
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** translate(float, float, float) */
    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] += x * pose[2];
        pose[1] += y * pose[3];
    }

    /** scale(float, float, float) */
    public void m_85841_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    /** The current pose, {translateX, translateY, scaleX, scaleY}. */
    public float[] last() {
        return poses.peek();
    }
}
