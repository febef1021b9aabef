/*
 * Gates entry to the End on a list of advancements shared across the server: a requirement is met
 * only when it is active and at least one online player has completed it, as judged by
 * AliveGameState.anyPlayerDone. canJoinEnd and notifyMissingRequirements both build on
 * missingRequirements; the latter sends one yellow translated line per unmet requirement, at most
 * once every 40 game ticks per player. syncGlobalRequirements copies requirements someone has met
 * onto a given player by awarding the criteria they still lack. The helpers store the player's
 * server in AliveGameState first, so the checks work before any tick has run.
 */
package com.mitetra.aliveandwell.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class CanJoinEnd {

    private CanJoinEnd() {}

    /**
     * 40 ticks is two seconds at the normal 20 ticks per second.
     */
    private static final long MESSAGE_INTERVAL_TICKS = 40L;
    /**
     * Last message time per player UUID, measured in overworld game time.
     */
    private static final Map<UUID, Long> LAST_MESSAGE_TIME = new ConcurrentHashMap<>();

    // 进入末地所需的进度；modId 为 null 表示始终生效，否则仅在该模组加载时生效
    private record Requirement(String modId, String advancementId, String messageKey) {
        /**
         * Example: a requirement tied to botania applies only while a mod with that id is loaded,
         * so without that mod it drops out of every check.
         */
        private boolean isActive() {
            return modId == null || FabricLoader.getInstance().isModLoaded(modId);
        }
    }

    /**
     * List order sets the order of the chat lines for missing requirements. Ids are parsed with
     * tryParse at each check, so one that fails to parse never counts as completed.
     */
    private static final List<Requirement> REQUIREMENTS = List.of(
            new Requirement(null, "aliveandwell:adventure/kill_a_wither", "aliveandwell.endportal.advancement01"),
            new Requirement(null, "aliveandwell:adventure/kill_a_warden", "aliveandwell.endportal.advancement02"),
            new Requirement("adventurez", "aliveandwell:adventure/kill_a_stone_golem", "aliveandwell.endportal.advancement03"),
            new Requirement("bosses_of_mass_destruction", "aliveandwell:adventure/kill_a_gauntlet", "aliveandwell.endportal.advancement04"),
            new Requirement("bosses_of_mass_destruction", "aliveandwell:adventure/kill_a_void_blossom", "aliveandwell.endportal.advancement05"),
            new Requirement("bosses_of_mass_destruction", "aliveandwell:adventure/kill_a_void_lich", "aliveandwell.endportal.advancement06"),
            new Requirement("doom", "aliveandwell:adventure/kill_a_motherdemon", "aliveandwell.endportal.advancement07"),
            new Requirement("doom", "aliveandwell:adventure/kill_a_gladiator", "aliveandwell.endportal.advancement08"),
            new Requirement("doom", "aliveandwell:adventure/kill_a_arch_maykr", "aliveandwell.endportal.advancement09"),
            new Requirement("twilightforest", "aliveandwell:adventure/kill_a_armored_giant", "aliveandwell.endportal.advancement10"),
            new Requirement("minecells", "aliveandwell:adventure/kill_a_conjunctivius", "aliveandwell.endportal.advancement11"),
            new Requirement("doom", "doom:kill_icon", "aliveandwell.endportal.advancement12"),
            new Requirement("botania", "botania:challenge/gaia_guardian_hardmode", "aliveandwell.endportal.advancement13"),
            new Requirement("soulsweapons", "soulsweapons:draugr_boss", "aliveandwell.endportal.advancement14"),
            new Requirement("soulsweapons", "aliveandwell:adventure/returning_knight", "aliveandwell.endportal.advancement15"),
            new Requirement("soulsweapons", "aliveandwell:adventure/accursed_lord_boss", "aliveandwell.endportal.advancement16"),
            new Requirement("soulsweapons", "aliveandwell:adventure/moonknight", "aliveandwell.endportal.advancement17"),
            new Requirement("soulsweapons", "aliveandwell:adventure/chaos_monarch", "aliveandwell.endportal.advancement18"),
            new Requirement("illagerinvasion", "aliveandwell:adventure/raider_knight", "aliveandwell.endportal.advancement19"),
            new Requirement("illagerinvasion", "aliveandwell:adventure/invoker", "aliveandwell.endportal.advancement20")
    );

    /**
     * Completion is judged across online players, so this player can pass on others' kills. The
     * check fails when any active requirement has no completing online player or its advancement
     * is not loaded.
     */
    public static boolean canJoinEnd(ServerPlayer player) {
        return missingRequirements(player).isEmpty();
    }

    /**
     * Example: with the last message at game time 100, a call at 130 returns silently because 30 <
     * 40, while a call at 140 records 140 and sends the list. The time is recorded before the list
     * is built, so even a call that finds nothing missing restarts the 40-tick wait.
     */
    public static void notifyMissingRequirements(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        if (server == null) return;
        long now = server.overworld().getGameTime();
        Long lastTime = LAST_MESSAGE_TIME.get(player.getUUID());
        if (lastTime != null && now - lastTime < MESSAGE_INTERVAL_TICKS) return;
        LAST_MESSAGE_TIME.put(player.getUUID(), now);
        for (Requirement req : missingRequirements(player)) {
            player.sendSystemMessage(Component.translatable(req.messageKey()).withStyle(ChatFormatting.YELLOW));
        }
    }

    // 将任一玩家已完成的所需进度同步授予给该玩家
    public static void syncGlobalRequirements(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        if (server == null) return;
        // Stores the server so anyPlayerDone has one to query even before the first tick.
        AliveGameState.setServer(server);

        for (Requirement req : REQUIREMENTS) {
            if (!req.isActive()) continue;
            Identifier id = Identifier.tryParse(req.advancementId());
            // Requirements that nobody online has finished are left alone; the player only
            // receives what some online player, possibly this one, already has.
            if (id == null || !AliveGameState.anyPlayerDone(id.getNamespace(), id.getPath())) continue;

            AdvancementHolder holder = server.getAdvancements().get(id);
            if (holder == null) continue;
            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(holder);
            // An advancement this player has already completed needs nothing awarded.
            if (progress.isDone()) continue;

            // Each criterion still outstanding is awarded in turn, which completes the advancement
            // for this player too.
            for (String criterion : progress.getRemainingCriteria()) {
                player.getAdvancements().award(holder, criterion);
            }
        }
    }

    // 尚无任何玩家完成的已生效要求
    private static List<Requirement> missingRequirements(ServerPlayer player) {
        // Returns the active requirements that no online player has finished, in list order. With
        // no server the list is empty, so canJoinEnd then returns true.
        MinecraftServer server = player.level().getServer();
        List<Requirement> missing = new ArrayList<>();
        if (server == null) return missing;
        AliveGameState.setServer(server);

        for (Requirement req : REQUIREMENTS) {
            if (!req.isActive()) continue;
            Identifier id = Identifier.tryParse(req.advancementId());
            if (id == null || !AliveGameState.anyPlayerDone(id.getNamespace(), id.getPath())) {
                missing.add(req);
            }
        }
        return missing;
    }
}
