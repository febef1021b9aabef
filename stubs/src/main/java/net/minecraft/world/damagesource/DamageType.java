// Stand-in for Minecraft's DamageType: a damage kind.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, boolean bypassesArmor) {
}
