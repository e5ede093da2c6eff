// Stand-in of Minecraft's Camera: where the view looks.
package net.minecraft.client;

public record Camera(float yRot, float xRot) {
    public float m_90590_() { return yRot; }
    public float m_90589_() { return xRot; }
}
