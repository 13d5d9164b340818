/*
 * Keeps at most one ErlosungEntity and one DunkelEntity near a player, spawning each by chance
 * when none is found. onServerTick is wired to Forge through @Mod.EventBusSubscriber. It acts only
 * in the END phase and only when the level's counter is divisible by 20, then runs the Erlosung
 * pass and the Dunkel pass in that order. Each pass either trims duplicates or rolls its chance
 * and places a new entity 60 to 100 units away horizontally. The Dunkel point must also pass cave,
 * light and space checks. The last kept or spawned entity of each kind is stored in static fields
 * that persist across ticks.
 */
package net.tortevia.theshadow.event;

import java.util.List;

import net.tortevia.theshadow.entity.ModEntities;
import net.tortevia.theshadow.entity.custom.DunkelEntity;
import net.tortevia.theshadow.entity.custom.ErlosungEntity;
import net.tortevia.theshadow.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber
public class SpawnHandler {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Set on every pass that finds or spawns an Erlosung, and not cleared when a pass finds none.
     */
    private static ErlosungEntity currentErlosung = null;
    private static DunkelEntity currentDunkel = null;
    /**
     * Compared with one draw from f_46441_.m_188501_ per check when no Erlosung exists; a draw of
     * 0.01 tries a spawn, 0.03 does not.
     */
    private static final double ERLOSUNG_SPAWN_CHANCE = 0.02;
    /**
     * Same roll as the Erlosung chance but for Dunkel: a draw of 0.05 tries a spawn, 0.06 does
     * not.
     */
    private static final double DUNKEL_SPAWN_CHANCE = 0.055;
    /**
     * Upper bound on candidate points tried by getRandomDarkSpawnPositionNear before it returns
     * null.
     */
    private static final int MAX_SPAWN_ATTEMPTS = 10;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Forge posts this event in both START and END phases, so acting only on END keeps the
        // work to once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        ServerLevel level = event.getServer().m_129783_();
        if (level == null) return;

        // This single player from the level is the centre for both counting and placement; with
        // none, nothing runs.
        ServerPlayer player = level.m_8890_();
        if (player == null) return;

        // Proceeds only when m_46467_ is a multiple of 20: at 40 both passes run, at 41 they are
        // skipped.
        if (level.m_46467_() % 20 != 0) return;

        handleErlosungSpawning(level, player);
        handleDunkelSpawning(level, player);
    }

    private static void handleErlosungSpawning(ServerLevel level, Player player) {
        // Collects Erlosung entities in the box from m_20191_ widened by m_82400_(5000.0); any hit
        // means no new spawn this check.
        List<ErlosungEntity> existingErlosungs = level.m_45976_(
                ErlosungEntity.class,
                player.m_20191_().m_82400_(5000.0)
        );

        if (!existingErlosungs.isEmpty()) {
            currentErlosung = existingErlosungs.get(0);
            // Every entity after the first gets m_146870_, so duplicates from any cause are cut
            // back to one on the next check.
            if (existingErlosungs.size() > 1) {
                LOGGER.info("Too many Erlosung entities ({}), keeping one", existingErlosungs.size());
                existingErlosungs.subList(1, existingErlosungs.size()).forEach(entity -> entity.m_146870_());
            }
            return;
        }

        // A draw below 0.02 tries a spawn; getRandomSpawnPositionNear never returns null, so this
        // placement cannot fail.
        if (level.f_46441_.m_188501_() < ERLOSUNG_SPAWN_CHANCE) {
            Vec3 spawnPos = getRandomSpawnPositionNear(player);
            if (spawnPos != null) {
                ErlosungEntity erlosung = new ErlosungEntity(ModEntities.ERLOSUNG.get(), level);
                // The position is set before m_7967_ adds the entity to the level.
                erlosung.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                level.m_7967_(erlosung);
                currentErlosung = erlosung;
                LOGGER.info("Spawned Erlosung at X: {}, Y: {}, Z: {}",
                        spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            }
        }
    }

    private static void handleDunkelSpawning(ServerLevel level, Player player) {
        // Same box search and trimming as the Erlosung pass, applied to DunkelEntity.
        List<DunkelEntity> existingDunkels = level.m_45976_(
                DunkelEntity.class,
                player.m_20191_().m_82400_(5000.0)
        );

        if (!existingDunkels.isEmpty()) {
            currentDunkel = existingDunkels.get(0);
            if (existingDunkels.size() > 1) {
                LOGGER.info("Too many Dunkel entities ({}), keeping one", existingDunkels.size());
                existingDunkels.subList(1, existingDunkels.size()).forEach(entity -> entity.m_146870_());
            }
            return;
        }

        // Unlike the Erlosung pass, placement can fail here: a null point skips the spawn and only
        // logs at debug level.
        if (level.f_46441_.m_188501_() < DUNKEL_SPAWN_CHANCE) {
            Vec3 spawnPos = getRandomDarkSpawnPositionNear(player, level);
            if (spawnPos != null) {
                DunkelEntity dunkel = new DunkelEntity(ModEntities.DUNKEL.get(), level);
                dunkel.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                level.m_7967_(dunkel);
                currentDunkel = dunkel;
                LOGGER.info("Spawned Dunkel at X: {}, Y: {}, Z: {}",
                        spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);

                // Every player from m_6907_ hears the heartbeat and then the spawn sound at their
                // own position, not at the Dunkel's, in the AMBIENT category.
                for (ServerPlayer serverPlayer : level.m_6907_()) {
                    level.m_6263_(
                            null,
                            serverPlayer.m_20185_(),
                            serverPlayer.m_20186_(),
                            serverPlayer.m_20189_(),
                            ModSounds.DUNKEL_HEARTBEAT.get(),
                            SoundSource.AMBIENT,
                            2.0F,
                            1.0F
                    );
                    // Same call as the heartbeat except for the sound and the final argument, 0.8F
                    // instead of 1.0F.
                    level.m_6263_(
                            null,
                            serverPlayer.m_20185_(),
                            serverPlayer.m_20186_(),
                            serverPlayer.m_20189_(),
                            ModSounds.DUNKEL_SPAWN.get(),
                            SoundSource.AMBIENT,
                            2.0F,
                            0.8F
                    );
                }
            } else {
                LOGGER.debug("No valid cave spawn position found for Dunkel");
            }
        }
    }

    private static Vec3 getRandomSpawnPositionNear(Player player) {
        // Picks an angle in [0, 2π) and a distance in [60, 100), then offsets the player's x and
        // z. For angle 0 and distance 60 the point lies 60 along x with the same z. Y is the
        // player's plus 2 with no terrain check, and a point is always returned.
        double angle = Math.random() * Math.PI * 2;
        double distance = 60 + Math.random() * 40;
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        double y = player.m_20186_() + 2;

        return new Vec3(x, y, z);
    }

    private static Vec3 getRandomDarkSpawnPositionNear(Player player, ServerLevel level) {
        // Each attempt draws a fresh ring point as getRandomSpawnPositionNear does, but takes y
        // from findSurfaceY, starting the search at the player's height.
        for (int i = 0; i < MAX_SPAWN_ATTEMPTS; i++) {
            double angle = Math.random() * Math.PI * 2;
            double distance = 60 + Math.random() * 40;
            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;
            double y = findSurfaceY(level, BlockPos.m_274561_(x, player.m_20186_(), z));

            BlockPos pos = BlockPos.m_274561_(x, y, z);
            int lightLevel = level.m_45517_(LightLayer.BLOCK, pos);

            // Accepts only y below 0 inside a biome tagged IS_UNDERGROUND, so y = 0 is already
            // rejected.
            if (y >= 0 || !level.m_204166_(pos).m_203656_(Tags.Biomes.IS_UNDERGROUND)) {
                continue;
            }
            // Block light of 5 or more rejects the point, while 4 passes.
            if (lightLevel >= 5) {
                continue;
            }
            // Both pos and the cell above it must pass m_46859_, the same test findSurfaceY
            // applies to the cells above its block.
            if (!level.m_46859_(pos) || !level.m_46859_(pos.m_7494_())) {
                continue;
            }

            // x and z are returned unrounded; only y comes from the whole-number search.
            return new Vec3(x, y, z);
        }
        // After ten rejected attempts the caller gets null and skips spawning.
        return null;
    }

    // Searches downward, then upward, for a solid block with two air blocks above it.
    private static int findSurfaceY(ServerLevel level, BlockPos startPos) {
        // Returns i + 1, the cell just above the matching block: if 62 fails m_46859_ while 63 and
        // 64 pass, the result is 63.
        int y = startPos.m_123342_();
        // The downward scan stops above m_141937_ without testing that level itself.
        for (int i = y; i > level.m_141937_(); i--) {
            BlockPos pos = new BlockPos(startPos.m_123341_(), i, startPos.m_123343_());
            if (!level.m_46859_(pos) && level.m_46859_(pos.m_7494_()) && level.m_46859_(pos.m_6630_(2))) {
                return i + 1;
            }
        }
        // The bound keeps i + 2 below m_151558_. This scan retests the start height already
        // checked going down.
        for (int i = y; i < level.m_151558_() - 2; i++) {
            BlockPos pos = new BlockPos(startPos.m_123341_(), i, startPos.m_123343_());
            if (!level.m_46859_(pos) && level.m_46859_(pos.m_7494_()) && level.m_46859_(pos.m_6630_(2))) {
                return i + 1;
            }
        }
        // With no match in either direction, the start height comes back unchanged.
        return y;
    }
}
