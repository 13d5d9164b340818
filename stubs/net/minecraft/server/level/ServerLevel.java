// Stand-in for Minecraft's ServerLevel: players, a random player, and the level tick.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public List<ServerPlayer> m_6907_() {
        return all(ServerPlayer.class);
    }

    public ServerPlayer m_8890_() {
        List<ServerPlayer> players = m_6907_();
        return players.isEmpty() ? null : players.get(f_46441_.m_188503_(players.size()));
    }

    /**
     * Unlike the game's tick, this only advances time and ticks entities, and hasTimeLeft is
     * ignored.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
