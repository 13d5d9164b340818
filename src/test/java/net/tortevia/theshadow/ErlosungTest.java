/*
 * Drives Erlosungs through the test world to check several behaviours: the whisper, the look
 * counter kept in the player's persistent data, and the third look that turns the entity on the
 * player. It also checks the cases that count no look and the removal of extra Erlosungs.
 */
package net.tortevia.theshadow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.tortevia.theshadow.entity.ModEntities;
import net.tortevia.theshadow.entity.custom.ErlosungEntity;
import net.tortevia.theshadow.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class ErlosungTest {
    static final String LOOKS = "theshadow:erlosung_look_count";

    @Test
    void whisperReachesEveryPlayerThenWaitsOutItsCooldown() throws Exception {
        Game game = new Game();
        ServerPlayer near = game.player(0, 0, 0);
        ServerPlayer far = game.player(200, 0, 0);
        game.add(ModEntities.ERLOSUNG.get(), 0, 0, -20);
        // The loop stops at the first whisper or after 30000 ticks; if none came, get(0) throws
        // and the test fails.
        for (int tick = 0; tick < 30000 && near.messages.isEmpty(); tick++) game.tick(1);
        Component whisper = near.messages.get(0);
        assertTrue(whisper.translatable() && whisper.text().matches("message\\.erlosung\\.whisper[123]"));
        // The player 200 blocks away gets the same single message, and each player hears the
        // whisper at their own position.
        assertEquals(List.of(whisper), far.messages);
        for (ServerPlayer player : List.of(near, far)) {
            assertTrue(game.level.sounds.contains(new Level.Sound(ModSounds.ERLOSUNG_WHISPER.get(),
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), 2.0F, 1.0F)));
        }
        // 400 more ticks bring no second whisper, so the cooldown is longer than that.
        game.tick(400);
        assertEquals(1, near.messages.size());
    }

    @Test
    void twoLooksShowTheCountTheThirdTurnsItOnThePlayerAndItCatchesThem() throws Exception {
        Game game = new Game();
        ServerPlayer player = game.player(0, 0, 0);
        for (int look = 1; look <= 2; look++) {
            // At x -2 the entity sits atan(2/10), about 11.3 degrees, off the player's starting
            // view along +Z, inside the 18 degree limit. 101 ticks let the look count, remove the
            // entity and send the count as a red title.
            ErlosungEntity erlosung = game.add(ModEntities.ERLOSUNG.get(), -2, 0, 10);
            game.tick(101);
            assertTrue(erlosung.m_213877_());
            assertEquals(new ClientboundSetTitleTextPacket(Component.m_237113_("§c" + look)), player.f_8906_.sent.get(look - 1));
        }
        ErlosungEntity erlosung = game.add(ModEntities.ERLOSUNG.get(), -2, 0, 10);
        game.tick(101);
        // On the third look the entity stays and the counter goes back to 0. The player is turned
        // to face it (11.3 degrees) and the notice sound plays at the player's position.
        assertFalse(erlosung.m_213877_());
        assertEquals(0, player.getPersistentData().m_128451_(LOOKS));
        assertEquals(Math.toDegrees(Math.atan2(2, 10)), player.m_146908_(), 1e-4);
        assertTrue(game.level.sounds.contains(new Level.Sound(ModSounds.ERLOSUNG_NOTICE.get(), 0, 0, 0, 2.0F, 1.0F)));

        double distance = erlosung.m_20270_(player);
        game.tick(1);
        // It closes 0.35 blocks per tick, the speed value LoadTest reads. Within 30 more ticks the
        // player is disconnected with a translatable reason, and both are removed.
        assertEquals(distance - 0.35, erlosung.m_20270_(player), 1e-4);
        game.tick(30);
        assertEquals(Component.m_237115_("Java Error: YOU CANNOT RUN"), player.f_8906_.disconnectReason);
        assertTrue(player.m_213877_() && erlosung.m_213877_());
    }

    @Test
    void aBlockInBetweenAViewOffByMoreThanEighteenDegreesOrTheClientSideCountsNoLook() throws Exception {
        assertNoLook(0, new BlockPos(0, 1, 5), false);
        // x -4 puts the entity atan(4/10), about 21.8 degrees, off the view, past the 18 degree
        // limit.
        assertNoLook(-4, null, false);
        assertNoLook(0, null, true);
    }

    private void assertNoLook(double x, BlockPos block, boolean client) throws Exception {
        Game game = new Game();
        game.level.f_46443_ = client;
        ServerPlayer player = game.player(0, 0, 0);
        // With block null, equals is false for every position, so nothing is solid.
        game.level.solid = pos -> pos.equals(block);
        ErlosungEntity erlosung = game.add(ModEntities.ERLOSUNG.get(), x, 0, 10);
        game.tick(101);
        assertFalse(erlosung.m_213877_());
        assertEquals(0, player.getPersistentData().m_128451_(LOOKS));
    }

    @Test
    void afterItsGraceAnErlosungDiscardsTheOthersNearIt() throws Exception {
        Game game = new Game();
        // With no players, 100 ticks leave both in place. On the 101st only the first one added is
        // left, so one 100 blocks away still counts as near.
        ErlosungEntity first = game.add(ModEntities.ERLOSUNG.get(), 0, 0, 0);
        game.add(ModEntities.ERLOSUNG.get(), 100, 0, 0);
        game.tick(100);
        assertEquals(2, game.level.all(ErlosungEntity.class).size());
        game.tick(1);
        assertEquals(List.of(first), game.level.all(ErlosungEntity.class));
    }
}
