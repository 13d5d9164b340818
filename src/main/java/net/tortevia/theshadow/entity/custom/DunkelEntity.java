/*
 * Defines a monster that stays in place, turns toward the nearest player within 16 blocks, and
 * removes itself once a player has kept it in line of sight for 100 unbroken ticks. The look goal
 * counts those ticks and sets despawnTimer; tick then counts the timer down and discards the
 * entity.
 */
package net.tortevia.theshadow.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

public class DunkelEntity extends Monster {

    /**
     * Zero means no removal is pending; a positive value drops by one each tick, and the entity is
     * discarded on reaching zero.
     */
    private int despawnTimer = 0;

    public DunkelEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21557_(false);
        this.m_20256_(Vec3.f_82478_);
    }

    @Override
    protected void m_8099_() {
        // Neither goal sets control flags, so both run side by side.
        this.f_21345_.m_25352_(1, new DespawnWhenLookedAtGoal(this));
        this.f_21345_.m_25352_(2, new FacePlayerGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();


        if (despawnTimer > 0) {
            despawnTimer--;
            if (despawnTimer <= 0) {
                this.m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }
    }

    static class DespawnWhenLookedAtGoal extends Goal {
        private final DunkelEntity dunkel;
        private int lookTimer = 0;

        public DespawnWhenLookedAtGoal(DunkelEntity dunkel) {
            this.dunkel = dunkel;
        }

        @Override
        public boolean m_8036_() {
            Player nearestPlayer = dunkel.m_9236_().m_45930_(dunkel, 16.0);
            return nearestPlayer != null && nearestPlayer.m_142582_(dunkel);
        }

        @Override
        public void m_8037_() {
            // canContinueToUse defaults to canUse, so losing sight stops the goal and stop resets
            // this count; 100 ticks is about five seconds at 20 ticks per second.
            lookTimer++;
            if (lookTimer >= 100) {
                // A value of 1 makes the next countdown in tick reach zero.
                dunkel.despawnTimer = 1;
            }
        }

        @Override
        public boolean m_183429_() {
            // Ticks the goal every game tick, so lookTimer counts real ticks.
            return true;
        }

        @Override
        public void m_8041_() {
            lookTimer = 0;
        }
    }

    static class FacePlayerGoal extends Goal {
        private final DunkelEntity dunkel;

        public FacePlayerGoal(DunkelEntity dunkel) {
            this.dunkel = dunkel;
        }

        @Override
        public boolean m_8036_() {
            return true;
        }

        @Override
        public void m_8037_() {
            Player nearestPlayer = dunkel.m_9236_().m_45930_(dunkel, 16.0);
            if (nearestPlayer != null) {
                Vec3 entityPos = dunkel.m_20182_();
                Vec3 playerPos = nearestPlayer.m_20182_();

                double dX = playerPos.f_82479_ - entityPos.f_82479_;
                double dZ = playerPos.f_82481_ - entityPos.f_82481_;

                // A player straight along +Z gives atan2(1, 0) = 90° and a yaw of 0; body and head
                // yaw are set together.
                float yaw = (float) (Math.atan2(dZ, dX) * (180 / Math.PI)) - 90.0F;

                dunkel.m_146922_(yaw);
                dunkel.f_20885_ = yaw;
            }
        }
    }

    public static boolean checkDunkelSpawnRules(EntityType<DunkelEntity> entityType, Level level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Only block light is read, so sky light does not matter; levels 0 to 4 pass, and the
        // inherited mob check must also pass.
        int lightLevel = level.m_45517_(LightLayer.BLOCK, pos);
        return lightLevel < 5 && m_217057_(entityType, level, spawnType, pos, random);
    }

    // Movement is ignored so the entity stays in place.
    @Override
    public void m_6478_(MoverType moverType, Vec3 movement) {
    }
}
