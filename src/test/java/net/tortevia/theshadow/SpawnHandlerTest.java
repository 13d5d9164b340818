/*
 * Checks spawning over the first 20 server ticks with every random draw at 0.0. An Erlosung
 * appears on tick 20 near the player, and extra Erlosungs are cut down to the first. A Dunkel
 * appears only in a dark spot below Y 0 in an underground biome.
 */
package net.tortevia.theshadow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BiConsumer;

import org.junit.jupiter.api.Test;

import net.tortevia.theshadow.entity.ModEntities;
import net.tortevia.theshadow.entity.custom.DunkelEntity;
import net.tortevia.theshadow.entity.custom.ErlosungEntity;
import net.tortevia.theshadow.sound.ModSounds;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class SpawnHandlerTest {
    @Test
    void erlosungSpawnsOnTheTwentiethTickSixtyToHundredBlocksAway() throws Exception {
        Game game = new Game();
        ServerPlayer player = game.player(3, 64, -7);
        game.level.f_46441_ = () -> 0.0F;
        game.tick(19);
        assertTrue(game.level.all(ErlosungEntity.class).isEmpty());
        game.tick(1);
        ErlosungEntity erlosung = game.level.all(ErlosungEntity.class).get(0);
        // This is the horizontal distance from the player at (3, 64, -7). The Erlosung must land
        // 60 to 100 blocks away and 2 blocks above the player's Y.
        double horizontal = Math.hypot(erlosung.m_20185_() - 3, erlosung.m_20189_() + 7);
        assertTrue(horizontal >= 60 && horizontal <= 100, "distance " + horizontal);
        assertEquals(player.m_20186_() + 2, erlosung.m_20186_());
    }

    @Test
    void onlyTheFirstOfSeveralErlosungsIsKept() throws Exception {
        Game game = new Game();
        game.player(0, 64, 0);
        ErlosungEntity first = game.add(ModEntities.ERLOSUNG.get(), 10, 64, 0);
        // One 3000 blocks away, far beyond the 100 blocks in ErlosungTest, is still removed by
        // tick 20.
        game.add(ModEntities.ERLOSUNG.get(), 3000, 64, 0);
        game.tick(20);
        assertEquals(List.of(first), game.level.all(ErlosungEntity.class));
    }

    @Test
    void dunkelSpawnsInADarkUndergroundCaveWithItsSoundsAtEveryPlayer() throws Exception {
        Game game = new Game();
        ServerPlayer player = Main.caveWorld(game.level);
        // A second player away from the spawn point must hear both sounds at their own position
        // too.
        ServerPlayer other = game.player(30, -9, 30);
        game.level.f_46441_ = () -> 0.0F;
        game.tick(20);
        DunkelEntity dunkel = game.level.all(DunkelEntity.class).get(0);
        assertTrue(dunkel.m_20186_() < 0);
        for (ServerPlayer listener : List.of(player, other)) {
            assertTrue(game.level.sounds.contains(new Level.Sound(ModSounds.DUNKEL_HEARTBEAT.get(),
                    listener.m_20185_(), listener.m_20186_(), listener.m_20189_(), 2.0F, 1.0F)));
            assertTrue(game.level.sounds.contains(new Level.Sound(ModSounds.DUNKEL_SPAWN.get(),
                    listener.m_20185_(), listener.m_20186_(), listener.m_20189_(), 2.0F, 0.8F)));
        }
    }

    @Test
    void noDunkelWhereLitAboveYZeroOrOutsideAnUndergroundBiome() throws Exception {
        assertNoDunkel((level, player) -> level.blockLight = pos -> 5);
        assertNoDunkel((level, player) -> {
            // Ground below Y 10 with the player standing at Y 10 keeps the spot dark and tagged
            // underground, but puts it above Y 0.
            level.solid = pos -> pos.m_123342_() < 10;
            player.m_6034_(0.5, 10, 0.5);
        });
        assertNoDunkel((level, player) -> level.biomeTags.clear());
    }

    private void assertNoDunkel(BiConsumer<Level, ServerPlayer> spoil) throws Exception {
        Game game = new Game();
        // Java evaluates caveWorld before accept runs, so each spoil overrides the cave set-up
        // instead of being overwritten by it.
        spoil.accept(game.level, Main.caveWorld(game.level));
        game.level.f_46441_ = () -> 0.0F;
        game.tick(20);
        assertTrue(game.level.all(DunkelEntity.class).isEmpty());
    }
}
