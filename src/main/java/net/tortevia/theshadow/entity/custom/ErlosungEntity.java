/*
 * Runs a server-side monster that waits out a 100-tick grace period, then keeps itself the only
 * Erlosung within 128 blocks and reacts to the nearest player in that range. It sends random
 * whispers to every player. On the first two times a player looks straight at it, it shows a red
 * count and removes itself. On the third look it turns aggressive, turns the player to face it,
 * plays a sound and then steers at the player; within 1.5 blocks it disconnects that player, opens
 * a window and removes itself.
 */
package net.tortevia.theshadow.entity.custom;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.Random;

import javax.swing.JFrame;

import net.tortevia.theshadow.event.SpawnHandler;
import net.tortevia.theshadow.sound.ModSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ErlosungEntity extends Monster {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Random RANDOM = new Random();
    private static final int MESSAGE_COOLDOWN_TICKS = 400;
    /**
     * Rolled once per tick after the 400-tick cooldown, so a whisper follows on average 1 / 0.002
     * = 500 ticks later.
     */
    private static final double TRIGGER_CHANCE = 0.002;
    private static final double MOVEMENT_SPEED = 0.35;
    private static final double ATTACK_DISTANCE = 1.5;
    /**
     * Kept in each player's persistent data, so the count is per player, shared by every Erlosung
     * and kept after the entity that raised it is gone.
     */
    private static final String LOOK_COUNT_KEY = "theshadow:erlosung_look_count";

    private boolean isAggressive = false;
    private int spawnGracePeriod = 100;
    private int messageCooldown = 0;
    private static final String[] MESSAGES = {
            "message.erlosung.whisper1",
            "message.erlosung.whisper2",
            "message.erlosung.whisper3"
    };

    public ErlosungEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, ATTACK_DISTANCE, false));
        this.f_21346_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 300.0F));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only on the server.
        if (this.m_9236_().f_46443_) return;

        // Post-decrement: the values 100 down to 1 each return, so exactly 100 ticks are skipped;
        // afterwards the field keeps falling and the check passes.
        if (spawnGracePeriod-- > 0) return;

        // Runs every tick, so the first Erlosung to tick past its grace period keeps itself and
        // discards any others in range.
        removeDuplicateEntities();
        Player nearestPlayer = m_9236_().m_45930_(this, 128.0);
        if (nearestPlayer == null) return;

        if (messageCooldown > 0) {
            messageCooldown--;
        } else if (RANDOM.nextDouble() < TRIGGER_CHANCE) {
            sendWhisperMessage(nearestPlayer);
        }

        // If this look discards the entity, isAggressive stays false, so the chase and contact
        // steps below do nothing this tick.
        if (isPlayerLookingAtEntity(nearestPlayer)) {
            handlePlayerLook(nearestPlayer);
        }

        if (isAggressive) {
            chasePlayer(nearestPlayer);
        }

        if (this.m_20270_(nearestPlayer) < ATTACK_DISTANCE && isAggressive) {
            executePlayerInteraction(nearestPlayer);
        }
    }

    private void removeDuplicateEntities() {
        // The box is this entity's bounds grown by 128 on every side, and the list includes this
        // entity, hence the size and identity checks.
        List<ErlosungEntity> entities = m_9236_().m_45976_(ErlosungEntity.class,
                this.m_20191_().m_82400_(128.0));
        if (entities.size() > 1) {
            for (ErlosungEntity entity : entities) {
                if (entity != this) entity.m_146870_();
            }
        }
    }

    private void sendWhisperMessage(Player nearestPlayer) {
        String messageKey = MESSAGES[RANDOM.nextInt(MESSAGES.length)];
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Every player in the level gets the message and the sound at their own position, not
            // only the nearest one.
            for (ServerPlayer player : serverLevel.m_6907_()) {
                player.m_213846_(Component.m_237115_(messageKey));
                serverLevel.m_6263_(null,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        ModSounds.ERLOSUNG_WHISPER.get(),
                        SoundSource.AMBIENT,
                        2.0f, 1.0f);
            }
        }
        messageCooldown = MESSAGE_COOLDOWN_TICKS;
    }

    private boolean isPlayerLookingAtEntity(Player player) {
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 lookDirection = player.m_20154_().m_82541_();
        Vec3 entityPos = this.m_20182_().m_82520_(0, this.m_20206_() / 2, 0);
        Vec3 toEntity = entityPos.m_82546_(eyePos).m_82541_();

        // Both vectors are unit length, so a dot product above 0.95 means the entity lies within
        // about 18 degrees of the view centre.
        if (lookDirection.m_82526_(toEntity) <= 0.95D) return false;

        // Casts a ray from the eye to the entity's mid-height that is stopped by block collision
        // shapes and ignores fluids.
        ClipContext clipContext = new ClipContext(
                eyePos, entityPos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player);

        HitResult hitResult = this.m_9236_().m_45547_(clipContext);
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) return false;

        return hitResult.m_6662_() == HitResult.Type.MISS ||
                (hitResult instanceof EntityHitResult entityHit && entityHit.m_82443_() == this);
    }

    private void handlePlayerLook(Player player) {
        // Once aggressive, later looks leave the stored count alone.
        if (isAggressive)
            return;

        CompoundTag persistentData = player.getPersistentData();


        int lookCount = persistentData.m_128451_(LOOK_COUNT_KEY);
        lookCount++;
        persistentData.m_128405_(LOOK_COUNT_KEY, lookCount);

        // The first and second looks store 1 and 2, show that number as a red title and discard
        // this entity; the third stores 3, then turns it aggressive and resets the count to 0.
        if (lookCount < 3) {
            displayWarningTitle(player, lookCount);
            this.m_146870_();
        } else {
            isAggressive = true;
            noticePlayer(player);
            persistentData.m_128405_(LOOK_COUNT_KEY, 0);
        }
    }

    private void displayWarningTitle(Player player, int count) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                    Component.m_237113_("§c" + count)));
        }
    }

    private void noticePlayer(Player player) {
        forcePlayerLookAt(player);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            for (ServerPlayer serverPlayer : serverLevel.m_6907_()) {
                serverLevel.m_6263_(null,
                        serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
                        ModSounds.ERLOSUNG_NOTICE.get(),
                        SoundSource.AMBIENT,
                        2.0f, 1.0f);
            }
        }
    }

    private void forcePlayerLookAt(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            Vec3 direction = this.m_20182_()
                    .m_82546_(player.m_20182_())
                    .m_82541_();
            // The direction runs from the player's feet to the entity's feet; an entity straight
            // along +Z on level ground gives atan2(-0, 1) = 0 yaw and 0 pitch.
            float yaw = (float) Math.toDegrees(Math.atan2(-direction.f_82479_, direction.f_82481_));
            float pitch = (float) Math.toDegrees(Math.asin(-direction.f_82480_));
            // Resends the player's current coordinates with the new angles, so only the view
            // turns.
            serverPlayer.f_8906_.m_9774_(
                    serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
                    yaw, pitch);
        }
    }

    private void chasePlayer(Player player) {
        // Replaces the velocity each tick with a 0.35-block step toward the player's feet,
        // vertical part included.
        Vec3 direction = player.m_20182_()
                .m_82546_(this.m_20182_())
                .m_82541_()
                .m_82490_(MOVEMENT_SPEED);
        this.m_20256_(direction);
    }

    private void executePlayerInteraction(Player player) {

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9942_(Component.m_237115_("Java Error: YOU CANNOT RUN"));
        }
        triggerGlitchEffect();
        // Discarded after contact, so one entity triggers this only once.
        this.m_146870_();
        new SpawnHandler();
    }

    private void triggerGlitchEffect() {
        // Runs inside the server process; in a headless environment the AWT calls throw and the
        // catch only logs the error.
        try {
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice device = ge.getDefaultScreenDevice();

            if (device.getFullScreenWindow() != null) {
                device.setFullScreenWindow(null);
            }

            JFrame frame = new JFrame();
            frame.setTitle("YOU CAN'T ESCAPE");
            frame.setVisible(true);
        } catch (Exception e) {
            LOGGER.error("Error during window manipulation: ", e);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22279_, MOVEMENT_SPEED)
                .m_22268_(Attributes.f_22281_, 15.0);
    }
}
