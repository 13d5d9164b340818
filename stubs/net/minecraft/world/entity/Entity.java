// Stand-in for Minecraft's Entity: position, box, motion, rotation, removal and persistent data.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private RemovalReason removalReason;
    protected float f_19816_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        f_19816_ = type.m_20679_() * 0.85F;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Does nothing here, unlike the game's tick, which runs the base entity update.
     */
    public void m_8119_() {
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half,
                m_20185_() + half, m_20186_() + type.m_20679_(), m_20189_() + half);
    }

    public float m_20206_() {
        return type.m_20679_();
    }

    /**
     * The partial tick is ignored, so this gives the current eye position with no interpolation.
     */
    public Vec3 m_20299_(float partialTicks) {
        return position.m_82520_(0, f_19816_, 0);
    }

    public float m_20270_(Entity other) {
        return (float) position.m_82554_(other.position);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 movement) {
        deltaMovement = movement;
    }

    /**
     * Adds the movement straight to the position with no collision check, unlike the game's move.
     */
    public void m_6478_(MoverType moverType, Vec3 movement) {
        position = position.m_82549_(movement);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yaw) {
        yRot = yaw;
    }

    public void m_146926_(float pitch) {
        xRot = pitch;
    }

    /** The view vector from pitch and yaw, as the game computes it. */
    public Vec3 m_20154_() {
        float pitch = (float) Math.toRadians(xRot);
        float yaw = (float) Math.toRadians(-yRot);
        double horizontal = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public enum RemovalReason { DISCARDED }
}
