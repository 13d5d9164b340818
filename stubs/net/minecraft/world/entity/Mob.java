// Stand-in for Minecraft's Mob: registers its goals, runs them each tick, then moves by its velocity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() {
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    @Override
    public void m_8119_() {
        if (!noAi) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        }
        m_6478_(MoverType.SELF, m_20184_());
    }

    /** A mob may spawn on a solid block. */
    public static boolean m_217057_(EntityType<? extends Mob> type, Level level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return !level.m_46859_(pos.m_7495_());
    }
}
