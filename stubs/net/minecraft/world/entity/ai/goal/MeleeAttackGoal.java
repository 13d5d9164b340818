// Stand-in for Minecraft's MeleeAttackGoal: a goal that never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(Mob mob, double speed, boolean followWithoutSight) {
    }
}
