/*
 * Checks that a Dunkel holds still while turned toward the player and vanishes only after an
 * unbroken run of ticks in sight. Also checks that its registered spawn rule turns down a lit
 * spot.
 */
package net.tortevia.theshadow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.tortevia.theshadow.entity.ModEntities;
import net.tortevia.theshadow.entity.custom.DunkelEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.phys.Vec3;

class DunkelTest {
    @Test
    void staysFacesTheNearestPlayerAndVanishesAfterAHundredTicksInSight() throws Exception {
        Game game = new Game();
        game.player(0, 0, 0);
        DunkelEntity dunkel = game.add(ModEntities.DUNKEL.get(), 0, 0, 10);
        // The push along X must have no effect: after 50 ticks the distance from the spawn point
        // is exactly 0, and both angles read -180, the way from z 10 to the player at z 0.
        dunkel.m_20256_(new Vec3(1, 0, 0));
        game.tick(50);
        assertEquals(0, dunkel.m_20182_().m_82554_(new Vec3(0, 0, 10)));
        assertEquals(-180, dunkel.m_146908_(), 1e-4);
        assertEquals(-180, dunkel.f_20885_, 1e-4);

        // One tick with a block on the line of sight must restart the count. Without a restart,
        // the 50 earlier ticks plus 99 would pass 100, yet the Dunkel stays until the 100th clear
        // tick.
        game.level.solid = new BlockPos(0, 1, 5)::equals;
        game.tick(1);
        game.level.solid = pos -> false;
        game.tick(99);
        assertFalse(dunkel.m_213877_());
        game.tick(1);
        assertTrue(dunkel.m_213877_());
    }

    @Test
    void theRegisteredSpawnRulePassesOnlyDarkSpots() throws Exception {
        Game game = new Game();
        game.level.solid = pos -> pos.m_123342_() < 0;
        BlockPos spot = new BlockPos(0, 0, 0);
        assertTrue(SpawnPlacements.m_217074_(ModEntities.DUNKEL.get(), game.level, MobSpawnType.NATURAL, spot, game.level.f_46441_));
        game.level.blockLight = pos -> 5;
        assertFalse(SpawnPlacements.m_217074_(ModEntities.DUNKEL.get(), game.level, MobSpawnType.NATURAL, spot, game.level.f_46441_));
    }
}
