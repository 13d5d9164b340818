// Stand-in for a player's server connection: keeps sent packets and the disconnect reason.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();
    public Component disconnectReason;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
    }

    public void m_9942_(Component reason) {
        disconnectReason = reason;
        player.m_146870_();
    }

    /**
     * Moves the player at once, with no packet or client confirmation as in the game.
     */
    public void m_9774_(double x, double y, double z, float yaw, float pitch) {
        player.m_6034_(x, y, z);
        player.m_146922_(yaw);
        player.m_146926_(pitch);
    }
}
