package com.mitetra.aliveandwell;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.fabricmc.loader.impl.Launcher;
import net.fabricmc.loader.impl.MixinAgent;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** Every mixin of the mod applies to its target: Mixin's audit force-loads them all, nothing fails or warns. */
class MixinAuditTest {
    @Test
    void everyMixinApplies() {
        Launcher.bootstrap();
        MixinEnvironment.getCurrentEnvironment().audit();
        assertEquals(List.of(), MixinAgent.failures(), "failures recorded by the Mixin agent");
        assertEquals(List.of(), MixinAgent.mixinWarnings(), "warnings and errors logged by Mixin");
    }
}
