// Stand-in for the game's launcher, as the example: loads the mod as single-player does, runs a dark cave world, prints what the player received.
package net.minecraft.client.main;

import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.javafmlmod.ModLoader;

public class Main {
    /** Usage: Main TICKS. */
    public static void main(String[] args) throws Exception {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = caveWorld(server.m_129783_());
        for (int tick = Integer.parseInt(args[0]); tick > 0; tick--) server.m_5705_(() -> true);

        player.messages.forEach(message -> System.out.println("message: " + message.text()));
        player.f_8906_.sent.forEach(packet -> {
            if (packet instanceof ClientboundSetTitleTextPacket title) System.out.println("title: " + title.text().text());
        });
        server.m_129783_().sounds.forEach(sound -> System.out.printf("sound: %s at %.1f %.1f %.1f, volume %.1f, pitch %.1f%n",
                sound.event().m_11660_(), sound.x(), sound.y(), sound.z(), sound.volume(), sound.pitch()));
        System.out.println("disconnected: " + (player.f_8906_.disconnectReason == null ? "no" : player.f_8906_.disconnectReason.text()));
    }

    /** A dark cave: solid below Y -9, biome tagged underground, no block light, one player standing at Y -9. */
    public static ServerPlayer caveWorld(ServerLevel level) {
        level.solid = pos -> pos.m_123342_() < -9;
        level.biomeTags.add(Tags.Biomes.IS_UNDERGROUND);
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, -9, 0.5);
        level.m_7967_(player);
        return player;
    }
}
