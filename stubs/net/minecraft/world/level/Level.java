// Stand-in for Minecraft's Level: blocks and block light per position, one biome, entities, sounds, clip.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public boolean f_46443_;
    public RandomSource f_46441_ = RandomSource.m_216327_();
    public Predicate<BlockPos> solid = pos -> false;
    public ToIntFunction<BlockPos> blockLight = pos -> 0;
    public final Set<TagKey<Biome>> biomeTags = new HashSet<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    protected long gameTime;

    public record Sound(SoundEvent event, double x, double y, double z, float volume, float pitch) {
    }

    public <T> List<T> all(Class<T> type) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.m_213877_()).map(type::cast).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return all(type).stream().filter(e -> e.m_20191_().m_82381_(box)).toList();
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /**
     * A negative distance finds no player here, while the game reads it as no limit.
     */
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        for (Player player : all(Player.class)) {
            double d = player.m_20182_().m_82554_(entity.m_20182_());
            if (d < distance) {
                distance = d;
                nearest = player;
            }
        }
        return nearest;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * These build limits are fixed here, while the game takes them from the dimension type.
     */
    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public boolean m_46859_(BlockPos pos) {
        return !solid.test(pos);
    }

    /**
     * The layer is ignored.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return blockLight.applyAsInt(pos);
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder<>(biomeTags);
    }

    /**
     * Records the sound, ignoring the excluded player and the source, rather than sending it to
     * players.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent event, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(event, x, y, z, volume, pitch));
    }

    /** Walks from start to end in sixteenth-block steps and stops at the first solid block. */
    public HitResult m_45547_(ClipContext context) {
        Vec3 path = context.to().m_82546_(context.from());
        int steps = (int) (path.m_82553_() * 16) + 1;
        for (int i = 0; i <= steps; i++) {
            if (solid.test(BlockPos.m_274446_(context.from().m_82549_(path.m_82490_((double) i / steps))))) {
                return new HitResult(HitResult.Type.BLOCK);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
