/*
 * Decides whether the set of loaded Fabric mods matches the configuration and reports the outcome.
 * check builds a fresh Result from CommonConfig and the loader's mod list without logging. The
 * client and server instance methods wrap it with the areChectMods switch and log lines, and
 * differ only in their messages. Configured ids are trimmed and lower-cased before comparison, but
 * loaded ids are used exactly as the loader reports them.
 */
package com.mitetra.aliveandwell.util;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.mitetra.aliveandwell.util.config.CommonConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModDependency;

/**
 * 客户端与服务器共用的模组完整性检测逻辑。
 * <p>
 * 整体分两步：
 * <ol>
 *   <li>逐条比对 {@link CommonConfig#requiredMods} / {@link CommonConfig#forbiddenMods}（缺失 / 命中即不通过）。</li>
 *   <li>若 {@link CommonConfig#modCheckStrictWhitelist} 打开，则以「白名单 + 它们的运行时依赖
 *       + Fabric 自身模组」组成允许集，凡已加载却不在该集合的模组一律判定为多余，判失败。</li>
 * </ol>
 */
public class ModsChect {

    /** 绝对允许（不会被算作"多余模组"），通常是 Minecraft / JVM 自身 id。 */
    private static final Set<String> CORE_EXACT;

    /** 这些前缀视为 loader / 运行时相关，统一放行（fabric-* 模组、.api 实现如 fabric.api 等）。 */
    private static final String[] CORE_PREFIXES = {"fabric", "fabric.", "java", "kotlin"};

    static {
        // Insertion-ordered, then wrapped unmodifiable, so the set cannot change after class
        // initialization.
        Set<String> core = new LinkedHashSet<>();
        core.add("minecraft");
        core.add("java");
        core.add("fabricloader");
        core.add("mixinextras");
        // 我们自己的主模组永远允许在场，不论用户是否把它写进白名单。
        core.add("aliveandwell");
        CORE_EXACT = Collections.unmodifiableSet(core);
    }

    /** 单次检测的统计结果，给上层按需展示详情。 */
    public static final class Result {
        /**
         * Starts true and is only set again by revalidate, so it reflects the lists once check has
         * filled them.
         */
        public boolean ok = true;
        /** requiredMods 中填了却未加载的项。 */
        public final List<String> missing = new ArrayList<>();
        /** forbiddenMods 中填了却加载了的项。 */
        public final List<String> forbidden = new ArrayList<>();
        /** 严格白名单下的多余模组（白名单 / 依赖 / 核心之外的额外加载项）。 */
        public final List<String> extra = new ArrayList<>();

        /**
         * Passes only when all three lists are empty; a single extra mod is enough to fail.
         */
        void revalidate() {
            ok = missing.isEmpty() && forbidden.isEmpty() && extra.isEmpty();
        }
    }

    /** 当前加载的所有模组 id（原样，不做小写正常化，按字典序排序去重）。 */
    public static Set<String> loadedModIds() {
        // TreeSet sorts and removes duplicates, which also makes the extra list built from it come
        // out sorted.
        Set<String> ids = new TreeSet<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            ids.add(mod.getMetadata().getId());
        }
        return ids;
    }

    /**
     * 跑一次完整检测并返回结果（不打日志）。
     */
    public static Result check() {
        Result r = new Result();
        Set<String> loaded = loadedModIds();

        // Each configured id is normalized, blanks are skipped, and repeats are recorded once.
        // Example: " Sodium " becomes "sodium" and counts as missing unless a mod with exactly
        // that id is loaded.
        for (String req : CommonConfig.requiredMods) {
            String id = normalize(req);
            if (id.isEmpty()) continue;
            if (!loaded.contains(id) && !r.missing.contains(id)) {
                r.missing.add(id);
            }
        }
        for (String forb : CommonConfig.forbiddenMods) {
            String id = normalize(forb);
            if (id.isEmpty()) continue;
            if (loaded.contains(id) && !r.forbidden.contains(id)) {
                r.forbidden.add(id);
            }
        }

        // The loaded list is compared against an allowed set only in strict mode; otherwise extra
        // stays empty.
        if (CommonConfig.modCheckStrictWhitelist) {
            Set<String> allowed = new LinkedHashSet<>();
            // Maps loaded ids to their containers so the search below can read dependency
            // metadata.
            Map<String, ModContainer> byId = new HashMap<>();
            for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
                byId.put(mod.getMetadata().getId(), mod);
            }

            // BFS: 把白名单里每个 mod 自身 + 它的运行时依赖一起加入允许集合。
            Deque<String> queue = new ArrayDeque<>();
            for (String raw : CommonConfig.requiredMods) {
                String id = normalize(raw);
                if (id.isEmpty()) continue;
                // Set.add returns false for an id already seen, so each id is queued at most once
                // and dependency cycles end.
                if (allowed.add(id)) queue.add(id);
            }
            while (!queue.isEmpty()) {
                String cur = queue.poll();
                ModContainer mod = byId.get(cur);
                // A required mod that is not loaded has no container, so its dependencies are not
                // followed.
                if (mod == null) continue;
                for (ModDependency dep : mod.getMetadata().getDependencies()) {
                    // Only hard dependencies widen the allowed set; recommended, suggested and
                    // other kinds are ignored. Example: whitelisting a, where a depends on b and b
                    // depends on c, gives allowed {a, b, c}.
                    if (dep.getKind() != ModDependency.Kind.DEPENDS) continue;
                    String depId = normalize(dep.getModId());
                    if (depId.isEmpty()) continue;
                    if (allowed.add(depId)) queue.add(depId);
                }
            }

            // Anything loaded that is neither allowed nor core becomes extra, such as a loaded mod
            // that no whitelisted mod depends on.
            for (String loadedId : loaded) {
                if (allowed.contains(loadedId)) continue;
                if (isCore(loadedId)) continue;
                r.extra.add(loadedId);
            }
        }

        r.revalidate();
        return r;
    }
    /**
     * Client check: returns true when disabled or when check passes. Otherwise it logs each
     * non-empty list and returns false. With canCreative set, every loaded id is logged first.
     */
    public boolean chectMods(){
        // When CommonConfig.areChectMods is false the check is skipped and treated as passed.
        if (!CommonConfig.areChectMods) {
            AliveAndWellMain.LOGGER.info("[模组检查] 已在配置中关闭（areChectMods=false），跳过客户端模组完整性检查。");
            return true;
        }

        Set<String> loaded = loadedModIds();
        if (AliveAndWellMain.canCreative) {
            for (String id : loaded) {
                AliveAndWellMain.LOGGER.info("[模组检查] 已加载模组: {}", id);
            }
        }

        Result result = check();
        if (result.ok) {
            AliveAndWellMain.LOGGER.info("[模组检查] 客户端模组完整性检查通过（共 {} 个模组）。", loaded.size());
            return true;
        }

        AliveAndWellMain.LOGGER.error("[模组检查] 客户端模组完整性检查未通过！");
        if (!result.missing.isEmpty()) {
            AliveAndWellMain.LOGGER.error("[模组检查] 缺少必需模组: {}", String.join(", ", result.missing));
        }
        if (!result.forbidden.isEmpty()) {
            AliveAndWellMain.LOGGER.error("[模组检查] 检测到禁止模组: {}", String.join(", ", result.forbidden));
        }
        if (!result.extra.isEmpty()) {
            AliveAndWellMain.LOGGER.error("[模组检查] 白名单之外的多余模组: {}", String.join(", ", result.extra));
        }

        return false;
    }
    /**
     * Same flow as chectMods, with server wording in the log lines.
     */
    public boolean chectModsServer(){
        if (!CommonConfig.areChectMods) {
            AliveAndWellMain.LOGGER.info("[模组检查] 已在配置中关闭（areChectMods=false），跳过服务器模组完整性检查。");
            return true;
        }

        Set<String> loaded = loadedModIds();
        if (AliveAndWellMain.canCreative) {
            for (String id : loaded) {
                AliveAndWellMain.LOGGER.info("[模组检查] 已加载模组: {}", id);
            }
        }

        Result result = check();
        if (result.ok) {
            AliveAndWellMain.LOGGER.info("[模组检查] 服务器模组完整性检查通过（共 {} 个模组）。", loaded.size());
            return true;
        }

        AliveAndWellMain.LOGGER.error("[模组检查] 服务器模组完整性检查未通过！");
        if (!result.missing.isEmpty()) {
            AliveAndWellMain.LOGGER.error("[模组检查] 缺少必需模组: {}", String.join(", ", result.missing));
        }
        if (!result.forbidden.isEmpty()) {
            AliveAndWellMain.LOGGER.error("[模组检查] 检测到禁止模组: {}", String.join(", ", result.forbidden));
        }
        if (!result.extra.isEmpty()) {
            AliveAndWellMain.LOGGER.error("[模组检查] 白名单之外的多余模组: {}", String.join(", ", result.extra));
        }

        return false;
    }

    /**
     * Example: "fabric-api" passes through the "fabric" prefix and "minecraft" through the exact
     * set; prefix matching is case sensitive.
     */
    private static boolean isCore(String id) {
        if (CORE_EXACT.contains(id)) return true;
        for (String prefix : CORE_PREFIXES) {
            if (id.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * Null becomes an empty string, which every caller skips.
     */
    private static String normalize(String id) {
        return id == null ? "" : id.trim().toLowerCase();
    }
}
