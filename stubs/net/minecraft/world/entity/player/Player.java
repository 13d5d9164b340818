// Stand-in for Minecraft's Player: eyes 1.62 above the feet.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    protected Player(Level level) {
        super(EntityType.f_20532_, level);
        f_19816_ = 1.62F;
    }
}
