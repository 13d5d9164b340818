// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

public class Goal {
    /** A goal that does not say when it can be used never starts. */
    public boolean m_8036_() {
        return false;
    }

    public boolean m_8045_() {
        return m_8036_();
    }

    public boolean m_183429_() {
        return false;
    }

    public void m_8037_() {
    }

    public void m_8041_() {
    }
}
