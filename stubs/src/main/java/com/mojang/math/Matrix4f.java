/* Stand-in for Minecraft 1.19.2's Matrix4f: a 4x4 float matrix, row-major. */
package com.mojang.math;

public final class Matrix4f {
    final float[] m = new float[16];

    /** The identity. */
    public Matrix4f() {
        // The no-argument constructor gives the identity here, whereas Minecraft's leaves all
        // zeros until setIdentity.
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /** this = this × other. */
    public void multiply(Matrix4f other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    r[i * 4 + j] += m[i * 4 + k] * other.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
    }

    /** A translation or scale matrix, for PoseStack. */
    static Matrix4f of(float sx, float sy, float sz, float tx, float ty, float tz) {
        Matrix4f t = new Matrix4f();
        t.m[0] = sx;
        t.m[5] = sy;
        t.m[10] = sz;
        t.m[3] = tx;
        t.m[7] = ty;
        t.m[11] = tz;
        return t;
    }

    public static Matrix4f translation(float x, float y, float z) {
        return of(1, 1, 1, x, y, z);
    }

    public static Matrix4f scale(float x, float y, float z) {
        return of(x, y, z, 0, 0, 0);
    }
}
