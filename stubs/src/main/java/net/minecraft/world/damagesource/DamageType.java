// Stand-in for Minecraft's DamageType: a damage kind (message id; whether armour absorbs it).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, boolean bypassesArmor) {
}
