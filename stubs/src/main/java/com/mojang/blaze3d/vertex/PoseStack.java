/* Stand-in for Minecraft 1.19.2's PoseStack: a stack of transformation matrices. */
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(new Pose(new Matrix4f(last().pose)));
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        last().pose.multiply(Matrix4f.translation((float) x, (float) y, (float) z));
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        last().pose.multiply(Matrix4f.scale(x, y, z));
    }

    /** mulPoseMatrix */
    public void m_166854_(Matrix4f matrix) {
        last().pose.multiply(matrix);
    }

    /** last */
    public Pose m_85850_() {
        return last();
    }

    private Pose last() {
        return poses.peek();
    }

    /**
     * Unlike Minecraft's Pose, which also carries a normal matrix, this Pose holds only the pose
     * matrix.
     */
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose */
        public Matrix4f m_85861_() {
            return pose;
        }
    }
}
