/*
 * Covers the mod's jobs outside gameplay: a server started in a child JVM that writes the config
 * and runs the mod check, config loading rules, the strict whitelist check, creative tab contents,
 * the day counter, data generation output and translation coverage. Several tests read the source
 * tree through SRC and compare it with what is registered at runtime. Others change CommonConfig
 * statics, private fields or the Fabric loader's mod list, and restore them in finally because
 * every test shares one JVM and SERVER.
 */
package com.mitetra.aliveandwell;

import static com.mitetra.aliveandwell.util.config.CommonConfig.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mitetra.aliveandwell.equipment.EquipmentAbility;
import com.mitetra.aliveandwell.registry.*;
import com.mitetra.aliveandwell.util.*;
import com.mitetra.aliveandwell.util.config.CommonConfig;
import java.lang.management.ManagementFactory;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.fabricmc.loader.impl.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreJobsTest {
    static final MinecraftServer SERVER = TestWorld.start(true);
    /**
     * Resolved against the working folder, so tests must run from a folder three levels below the
     * project root.
     */
    static final Path SRC = Path.of("../../../src/main/java/com/mitetra/aliveandwell");

    /** README start in a child JVM, stdin closed: exit code + log. */
    static String start(Path dir) throws Exception {
        // Reuses the running JVM's java binary; UTF-8 is forced so the non-ASCII log lines decode
        // the same way as the UTF_8 read below.
        List<String> cmd = new ArrayList<>(List.of(ProcessHandle.current().info().command().get(), "-Dfile.encoding=UTF-8"));
        // Any -javaagent flags of the test JVM are passed on, so the child runs with the same
        // agents.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent")).forEach(cmd::add);
        // Fabric.configDir points the child at the temp dir, where it writes or reads
        // aliveandwell.json; the classpath and Launcher entry point are the same as in the test
        // JVM.
        cmd.addAll(List.of("-Dfabric.configDir=" + dir, "-cp", System.getProperty("java.class.path"), Launcher.class.getName(), "server"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().close();
        // All output is read before waitFor, so the child cannot stall on a full pipe. Stderr was
        // merged into it above.
        String log = new String(p.getInputStream().readAllBytes(), UTF_8);
        // The exit code is put in front of the log, so callers test startsWith("0") or "1".
        return p.waitFor() + log;
    }

    @Test
    void startWritesConfigThenModCheckReadsIt(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("aliveandwell.json");
        String log = start(dir);
        assertTrue(log.startsWith("0") && log.contains("服务器模组完整性检查通过"), log);
        // The written file must equal the serialized defaults.
        assertEquals(new CommonConfig().serialize(), JsonParser.parseString(Files.readString(file)));
        // Gson's lenient parser accepts unquoted keys and single quotes. The required name "
        // NoSuch" is reported as "nosuch", so names are trimmed and lowercased. Fabric-api is
        // present, so forbidding it must fail the check.
        Files.writeString(file, "{aliveandwell:{requiredMods:[' NoSuch'],forbiddenMods:['fabric-api']}}");
        log = start(dir);
        // A failed check exits with 1 before the server starts.
        assertTrue(log.startsWith("1") && log.contains("缺少必需模组: nosuch") && log.contains("检测到禁止模组: fabric-api")
                && !log.contains("Server started"), log);
    }

    @Test
    void configRules(@TempDir Path dir) throws Exception {
        JsonObject before = new CommonConfig().serialize();
        // LoadConfig is private, so it is called through reflection with a static receiver of
        // null.
        Method load = AliveAndWellMain.class.getDeclaredMethod("loadConfig", Path.class);
        load.setAccessible(true);
        Path file = dir.resolve("c.json");
        try {
            // From the first text: out-of-range numbers come back as 60, 4.0, 3.0 and 1.0, and a
            // 3-entry stage list falls back to the 7-entry one. " Zombie" becomes
            // minecraft:zombie, and creeperUnlockDay 7 wins over creeper:20. Nether:2 stays as
            // nether=2.0, while netherDamageMultiplier 4 lands under minecraft:the_nether.
            String expected = "[60, 4.0, 3.0, 1.0, [8, 16, 32, 48, 64, 80, 96], {minecraft:zombie=5, minecraft:creeper=7}, {nether=2.0, minecraft:the_nether=4.0}]";
            for (String text : List.of("{aliveandwell:{deathCount:99,blockReach:0,entityReach:-2,mobEquipmentChance:1.5,mobEquipmentStageDays:[1,2,3],"
                    + "mobUnlockDays:{' Zombie':5,creeper:20},creeperUnlockDay:7,dimensionDamageMultipliers:{Nether:2},netherDamageMultiplier:4}}",
                    "{aliveandwell:{deathCount:3,mobEquipmentStageDays:[1,2,3,4,5,6,7],mobEquipmentChance:-1,mobUnlockDays:{},dimensionDamageMultipliers:{}}}",
                    "not json", "", "{aliveandwell:[1]}")) {
                Files.writeString(file, text);
                load.invoke(null, file);
                assertEquals(expected, List.of(deathCount, blockReach, entityReach, mobEquipmentChance, mobEquipmentStageDays,
                        mobUnlockDays, dimensionDamageMultipliers).toString(), text);
                // Every text after the first expects the second text's result. The last three
                // texts are bad input, so the values loaded before must stay unchanged rather than
                // reset to defaults.
                expected = "[3, 4.0, 3.0, 0.0, [1, 2, 3, 4, 5, 6, 7], {}, {}]";
            }
            Files.writeString(file, "{aliveandwell:{mobUnlockDays:{zombie:5},disabledBiomes:[desert],forbiddenMods:[Foo],modCheckStrictWhitelist:true}}");
            load.invoke(null, file);
            String loaded = List.of(mobUnlockDays, disabledBiomes, forbiddenMods, modCheckStrictWhitelist).toString();
            // A round trip through serialize and deserialize must leave these four loaded fields
            // unchanged.
            new CommonConfig().deserialize(new CommonConfig().serialize());
            assertEquals(loaded, List.of(mobUnlockDays, disabledBiomes, forbiddenMods, modCheckStrictWhitelist).toString());
        } finally {
            // Restores the config captured before the test so later tests see the same values.
            new CommonConfig().deserialize(before);
        }
    }

    @Test
    void modCheckRules() {
        FabricLoaderImpl loader = FabricLoaderImpl.INSTANCE;
        // Three fake mods: core3wl depends on core3lib, and core3extra stands alone.
        loader.addMod("{id:core3wl,depends:{core3lib:'*'}}");
        loader.addMod("{id:core3lib}");
        loader.addMod("{id:core3extra}");
        requiredMods.add("Core3WL");
        modCheckStrictWhitelist = true;
        try {
            // Only core3extra counts as extra. Core3wl is required, matched regardless of case
            // from "Core3WL", and core3lib is allowed as its dependency.
            assertEquals(List.of("core3extra"), ModsChect.check().extra);
            assertFalse(new ModsChect().chectModsServer());
            // With areChectMods off, the check passes even with the extra mod present.
            areChectMods = false;
            assertTrue(new ModsChect().chectModsServer());
            areChectMods = true;
            loader.removeMod("core3extra");
            assertTrue(new ModsChect().chectModsServer());
        } finally {
            modCheckStrictWhitelist = false;
            requiredMods.clear();
            List.of("core3wl", "core3lib", "core3extra").forEach(loader::removeMod);
        }
    }

    @Test
    void creativeTab() throws Exception {
        CreativeModeTabs.buildAllTabContents();
        List<Item> listed = new ArrayList<>();
        // Finds every accept(Class.FIELD) call in ModItemGroups' source and resolves each one by
        // reflection. The tab must list exactly those items in the same order; calls written in
        // any other form are not matched.
        Matcher m = Pattern.compile("accept\\((\\w+)\\.(\\w+)\\)").matcher(Files.readString(SRC.resolve("registry/ModItemGroups.java")));
        while (m.find()) listed.add(((ItemLike) Class.forName("com.mitetra.aliveandwell.registry." + m.group(1)).getField(m.group(2)).get(null)).asItem());
        assertEquals(listed, ModItemGroups.MAIN_TAB.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertTrue(ModItemGroups.MAIN_TAB.getIconItem().is(ItemInit.REBORN_STONE));
        // No tab, in its display list or its search list, may show any of the three vanilla
        // anvils.
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
            for (List<ItemStack> list : List.of(tab.getDisplayItems(), tab.getSearchTabDisplayItems()))
                assertTrue(list.stream().noneMatch(s -> s.is(Items.ANVIL) || s.is(Items.CHIPPED_ANVIL) || s.is(Items.DAMAGED_ANVIL)));
        // The damaged anvil stays registered as an item; it is only hidden from the tabs.
        assertNotNull(BuiltInRegistries.ITEM.getKey(Items.DAMAGED_ANVIL));
    }

    @Test
    void dayCounter() throws Exception {
        Field ticks = AliveGameState.class.getDeclaredField("tickCounter");
        ticks.setAccessible(true);
        long old = ticks.getLong(null);
        try {
            // Starting at 23998, one tick gives 23999 and day 1, and the next gives 24000 and day
            // 2. Day is counter / 24000 + 1, taken after each tick's increment.
            ticks.setLong(null, 23998);
            SERVER.tickServer();
            assertEquals(1, AliveAndWellMain.day);
            SERVER.tickServer();
            assertEquals(2, AliveAndWellMain.day);
        } finally {
            ticks.setLong(null, old);
            // Day is restored with the same formula so it matches the restored counter.
            AliveAndWellMain.day = (int) (old / 24000) + 1;
        }
    }

    @Test
    void datagenMatchesShippedRepairTags(@TempDir Path dir) throws Exception {
        Launcher.main(new String[] {"datagen", dir.toString()});
        List<Path> files = Files.walk(dir).filter(Files::isRegularFile).toList();
        // Exactly ten files must be generated.
        assertEquals(10, files.size());
        for (Path f : files) {
            String json = Files.readString(f), rel = dir.relativize(f).toString();
            assertTrue(json.contains("\"replace\": true"), rel);
            // The path relative to the output dir doubles as the classpath resource name, so each
            // generated file must match the shipped one byte for byte.
            assertEquals(json, new String(getClass().getClassLoader().getResourceAsStream(rel).readAllBytes(), UTF_8), rel);
        }
        ItemStack helmet = new ItemStack(ItemInit.WUJIN_HELMET);
        helmet.setDamageValue(50);
        // The two-argument AnvilMenu has no level position. The player is built only to supply an
        // inventory and is not joined.
        AnvilMenu menu = new AnvilMenu(0, new ServerPlayer(SERVER, SERVER.overworld(), TestWorld.OWNER).getInventory());
        menu.getSlot(0).set(helmet);
        menu.getSlot(1).set(new ItemStack(ItemInit.NUGGET_WUJIN));
        ItemStack result = menu.getSlot(2).getItem();
        assertTrue(result.is(ItemInit.WUJIN_HELMET) && result.getDamageValue() < 50);
    }

    @Test
    void translationsCoverCodeKeys() throws Exception {
        JsonObject lang = JsonParser.parseString(Files.readString(SRC.resolve("../../../../resources/assets/aliveandwell/lang/en_us.json"))).getAsJsonObject();
        // Matches quoted keys under item., block. or itemGroup.aliveandwell. and under
        // aliveandwell.<word>. The key must end on a word character right before the closing
        // quote, so prefixes ending in a dot are skipped.
        Pattern key = Pattern.compile("\"((item|block|itemGroup)\\.aliveandwell\\.[\\w.]*\\w|aliveandwell\\.\\w+\\.[\\w.]*\\w)\"");
        Set<String> keys = new TreeSet<>();
        for (Path f : Files.walk(SRC).filter(p -> p.toString().endsWith(".java")).toList())
            for (Matcher m = key.matcher(Files.readString(f)); m.find(); ) keys.add(m.group(1));
        for (Item item : BuiltInRegistries.ITEM)
            if (BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("aliveandwell")) keys.add(item.getDescriptionId());
        for (EquipmentAbility a : EquipmentAbility.values()) keys.add("aliveandwell.equipment.ability." + a.name());
        // The keys left after removing those found in en_us are the missing ones, so a failure
        // lists them.
        keys.removeIf(lang::has);
        assertEquals(Set.of(), keys);
    }
}
