// Stand-in for Minecraft's HitResult.
package net.minecraft.world.phys;

public class HitResult {
    private final Type type;

    public HitResult(Type type) {
        this.type = type;
    }

    public Type m_6662_() {
        return type;
    }

    public enum Type { MISS, BLOCK, ENTITY }
}
