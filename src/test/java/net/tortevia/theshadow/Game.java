/*
 * Each test builds its own Game. The constructor loads the mod for the client, player and add
 * place things in the single level of a fresh server, and tick runs whole server ticks.
 */
package net.tortevia.theshadow;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.ModLoader;

/** The mod loaded as a client, and a stand-in server whose level never rolls a spawn unless a test says so. */
class Game {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.m_129783_();

    Game() throws Exception {
        ModLoader.load(Dist.CLIENT);
        // SpawnHandlerTest replaces this with 0.0 before ticking to get its spawns on tick 20.
        level.f_46441_ = () -> 0.99F;
    }

    ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        return player;
    }

    <T extends Entity> T add(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    void tick(int ticks) {
        // Each server tick posts the START tick event, ticks the level, then posts END; the
        // supplier always reports time left.
        for (int i = 0; i < ticks; i++) server.m_5705_(() -> true);
    }
}
