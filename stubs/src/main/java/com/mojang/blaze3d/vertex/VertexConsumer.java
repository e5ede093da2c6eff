// Stand-in of Minecraft's VertexConsumer: takes vertices, here logging each one's place and uv.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import standin.Game;

public class VertexConsumer {
    private final Vector3f position = new Vector3f();
    private float u, v;

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        pose.transformPosition(x, y, z, position);
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** Colour, overlay, light and normal only shade a pixel, which the stand-in draws none of. */
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { return this; }
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

    public void m_5752_() {
        Game.log("vertex " + Game.at(position.x, position.y, position.z) + " uv " + u + "," + v);
    }
}
