/* Stand-in for Minecraft 1.19.2's Vector4f. */
package com.mojang.math;

public class Vector4f {
    private float x, y, z, w;

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** transform: this = matrix × this. */
    public void m_123607_(Matrix4f matrix) {
        float[] m = matrix.m, v = {x, y, z, w}, r = new float[4];
        for (int i = 0; i < 4; i++)
            for (int k = 0; k < 4; k++)
                r[i] += m[i * 4 + k] * v[k];
        x = r[0];
        y = r[1];
        z = r[2];
        w = r[3];
    }

    /** x */
    public float m_123601_() {
        return x;
    }

    /** y */
    public float m_123615_() {
        return y;
    }
}
