// Stand-in for Minecraft's LivingEntity: needs its type's attributes, has a head yaw and line of sight.
package net.minecraft.world.entity;

import java.util.Objects;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    public float f_20885_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = Objects.requireNonNull(DefaultAttributes.SUPPLIERS.get(type), "No attributes for " + type);
    }

    /**
     * Gives the base value only, and no modifiers are applied.
     */
    public double m_21133_(Attribute attribute) {
        return attributes.values().get(attribute);
    }

    /**
     * There is no 128-block range limit here, unlike the game's check.
     */
    public boolean m_142582_(Entity other) {
        ClipContext context = new ClipContext(m_20299_(1.0F), other.m_20299_(1.0F),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
        return m_9236_().m_45547_(context).m_6662_() == HitResult.Type.MISS;
    }
}
