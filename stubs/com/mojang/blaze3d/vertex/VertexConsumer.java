// Stand-in for Minecraft's VertexConsumer: keeps every vertex it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f position;
    private Vector3f normal;
    private int color;
    private float u;
    private float v;
    private int overlay;
    private int light;

    public record Vertex(Vector3f position, int color, float u, float v, int overlay, int light, Vector3f normal) {
    }

    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        position = matrix.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public VertexConsumer m_86008_(int overlay) {
        this.overlay = overlay;
        return this;
    }

    public VertexConsumer m_85969_(int light) {
        this.light = light;
        return this;
    }

    public VertexConsumer m_5601_(float x, float y, float z) {
        normal = new Vector3f(x, y, z);
        return this;
    }

    /**
     * Appends the vertex to a list instead of writing into a buffer as Minecraft does.
     */
    public void m_5752_() {
        vertices.add(new Vertex(position, color, u, v, overlay, light, normal));
    }
}
