/*
 * Holds the mod's settings as mutable static fields with defaults, and writes and reads them as
 * JSON under one "aliveandwell" section. serialize adds a "descN:" text property before each
 * setting; deserialize reads only the setting keys, so those descriptions are ignored on load.
 * deserialize reads scalars with the current value as fallback, refills the final lists and maps
 * in place, folds legacy single-value keys into the maps, and then clamps everything. The static
 * lookups read those shared maps, normalizing entity IDs to lowercase with a "minecraft:"
 * namespace when none is given, the same way deserialize normalizes the keys it stores.
 */
package com.mitetra.aliveandwell.util.config;

import com.mitetra.aliveandwell.AliveAndWellMain;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class CommonConfig {
	/** 是否开启op作弊模式，默认false */
	public static boolean areCheatAllowed = false;
	/** 是否允许检查mod列表，默认true */
	public static boolean areChectMods = true;
	/** 最大死亡次数0-60 */
	public static int deathCount = 50;
	/** 是否允许生成村庄，默认true */
	public static boolean villageGenerate = true;
	/** 村庄最早生成天数，默认32 */
	public static int villageMinDay = 32;
	/** 生成村庄是否需要获得铁镐进度，默认true */
	public static boolean villageRequireIronPickaxe = true;
	/** 村民生成/治愈是否需要进入下界并到达下界要塞进度，默认true */
	public static boolean villagerRequireNether = true;
	/** 是否启用随天数强化怪物，默认true */
	public static boolean mobScalingEnabled = true;
	/** 怪物每天生命/攻击加成比例，默认0.04 */
	public static double mobScalingPerDay = 0.04;
	/** 怪物生命/攻击加成上限，默认2.0 */
	public static double mobScalingMax = 2.0;
	/** 僵尸、骷髅随天数穿戴阶段装备的概率，默认0.5 */
	public static double mobEquipmentChance = 0.5;
	/** 布甲、铜、铁、钨金、钻石、秘银、艾德曼装备分别开始出现的天数 */
	public static final List<Integer> mobEquipmentStageDays = defaultMobEquipmentStageDays();

	/**
	 * 怪物解锁天数，键为实体ID，未到该天数前该怪物处于锁定状态。
	 */
	public static final Map<String, Integer> mobUnlockDays = defaultMobUnlockDays();

	/**
	 * 维度伤害倍率。
	 *
	 * <p>键可以填写完整维度ID，也可以填写路径片段。路径片段不带命名空间时会通过 contains 匹配。
	 * 完整维度ID的精确匹配优先于路径片段。</p>
	 */
	public static final Map<String, Double> dimensionDamageMultipliers = defaultDimensionDamageMultipliers();

	/**
	 * 怪物造成伤害倍率。
	 *
	 * <p>键为实体ID。</p>
	 */
	public static final Map<String, Double> mobDealDamageMultipliers = defaultMobDealDamageMultipliers();

	/**
	 * 怪物受伤倍率。
	 *
	 * <p>键为实体ID。</p>
	 */
	public static final Map<String, Double> mobReceiveDamageMultipliers = defaultMobReceiveDamageMultipliers();

	/** 玩家方块触及距离，默认4.0 */
	public static double blockReach = 4.0;

	/** 玩家实体触及距离，默认3.0 */
	public static double entityReach = 3.0;

	/** 是否开启MITE风格挖掘速度降低，默认true */
	public static boolean miningSpeedReductionEnabled = true;

	/** 是否对除村庄外的所有建筑启用生成天数限制，默认true */
	public static boolean structureDayLimitEnabled = true;

	/** 除村庄外所有建筑最早生成天数，默认32 */
	public static int structureMinDay = 32;

	/**
	 * 禁用的生物群系列表，完整ID形如 minecraft:desert。
	 */
	public static final List<String> disabledBiomes = defaultDisabledBiomes();

	/**
	 * 必须存在的mod列表，填写mod id，不区分大小写。
	 */
	public static final List<String> requiredMods = defaultRequiredMods();

	/**
	 * 禁止存在的mod列表，填写mod id，不区分大小写。
	 */
	public static final List<String> forbiddenMods = defaultForbiddenMods();

	/** 是否启用mod白名单模式，默认false */
	public static boolean modCheckStrictWhitelist = false;

	/**
	 * LinkedHashMap keeps insertion order, so the written JSON lists entities in this order; each
	 * call builds a fresh map, so deserialize can use it as a fallback without touching the live
	 * map.
	 */
	private static Map<String, Integer> defaultMobUnlockDays() {
		Map<String, Integer> map = new LinkedHashMap<>();
		map.put("minecraft:creeper", 16);
		map.put("minecraft:phantom", 16);
		map.put("minecraft:witch", 16);
		map.put("minecraft:stray", 16);
		return map;
	}

	/**
	 * Both keys carry a namespace, so getDimensionDamageMultiplier matches them only by the exact
	 * full-ID lookup, not by the path-fragment loop.
	 */
	private static Map<String, Double> defaultDimensionDamageMultipliers() {
		Map<String, Double> map = new LinkedHashMap<>();
		map.put("minecraft:the_nether", 3.0);
		map.put("underworld:underworld", 2.0);
		return map;
	}

	/**
	 * A 1.0 entry gives the same result as the getOrDefault fallback in
	 * getMobDealDamageMultiplier; it changes no damage but puts the key into the written file as a
	 * template.
	 */
	private static Map<String, Double> defaultMobDealDamageMultipliers() {
		Map<String, Double> map = new LinkedHashMap<>();
		map.put("minecraft:wither", 1.0);
		return map;
	}

	/**
	 * As with the deal map, 1.0 equals the lookup fallback, so this entry only makes the key
	 * visible in the written file.
	 */
	private static Map<String, Double> defaultMobReceiveDamageMultipliers() {
		Map<String, Double> map = new LinkedHashMap<>();
		map.put("minecraft:wither", 1.0);
		return map;
	}

	private static List<String> defaultDisabledBiomes() {
		return new ArrayList<>();
	}

	private static List<String> defaultRequiredMods() {
		return new ArrayList<>();
	}

	private static List<String> defaultForbiddenMods() {
		return new ArrayList<>();
	}

	/**
	 * Exactly seven values are needed, because readIntList discards any loaded list whose length
	 * is not seven and falls back to this one.
	 */
	private static List<Integer> defaultMobEquipmentStageDays() {
		List<Integer> days = new ArrayList<>();
		days.add(8);
		days.add(16);
		days.add(32);
		days.add(48);
		days.add(64);
		days.add(80);
		days.add(96);
		return days;
	}

	/**
	 * Builds {"aliveandwell": {...}} in the order of the addProperty calls; the "descN:" numbers
	 * are not sequential, and nothing reads them back.
	 */
	public JsonObject serialize() {
		// 将配置项序列化为json对象
		JsonObject root = new JsonObject();
		JsonObject aliveandwell = new JsonObject();

		// 是否开启op作弊模式，默认false
		aliveandwell.addProperty("desc:", "是否开启op作弊模式，默认false");
		aliveandwell.addProperty("areCheatAllowed", areCheatAllowed);

		// 代码会对此限制进行等效防护
		aliveandwell.addProperty("desc3:", "最大死亡次数0-60");
		aliveandwell.addProperty("deathCount", deathCount);

		// 生成村庄设置
		aliveandwell.addProperty("desc7:", "是否允许生成村庄，默认true");
		aliveandwell.addProperty("villageGenerate", villageGenerate);
		aliveandwell.addProperty("desc8:", "村庄最早生成天数，默认32");
		aliveandwell.addProperty("villageMinDay", villageMinDay);
		aliveandwell.addProperty("desc9:", "生成村庄是否需要获得铁镐进度，默认true");
		aliveandwell.addProperty("villageRequireIronPickaxe", villageRequireIronPickaxe);

		aliveandwell.addProperty("desc29:", "是否对除村庄外的所有建筑启用生成天数限制，默认true");
		aliveandwell.addProperty("structureDayLimitEnabled", structureDayLimitEnabled);
		aliveandwell.addProperty("desc30:", "除村庄外所有建筑最早生成天数，默认32");
		aliveandwell.addProperty("structureMinDay", structureMinDay);
		aliveandwell.addProperty("desc10:", "村民生成/治愈是否需要进入下界并到达下界要塞进度，默认true");
		aliveandwell.addProperty("villagerRequireNether", villagerRequireNether);

		aliveandwell.addProperty("desc11:", "是否启用随天数强化怪物，默认true");
		aliveandwell.addProperty("mobScalingEnabled", mobScalingEnabled);
		aliveandwell.addProperty("desc12:", "怪物每天生命/攻击加成比例，默认0.04");
		aliveandwell.addProperty("mobScalingPerDay", mobScalingPerDay);
		aliveandwell.addProperty("desc13:", "怪物生命/攻击加成上限，默认2.0");
		aliveandwell.addProperty("mobScalingMax", mobScalingMax);
		aliveandwell.addProperty("desc22:", "僵尸、骷髅随天数穿戴阶段装备的概率，默认0.5");
		aliveandwell.addProperty("mobEquipmentChance", mobEquipmentChance);
		aliveandwell.addProperty("desc23:", "布甲、铜、铁、钨金、钻石、秘银、艾德曼装备分别开始出现的天数");
		// Lists become JSON arrays and maps become JSON objects of id to number, the shapes that
		// readIntList, readIntMap and readDoubleMap expect.
		aliveandwell.add("mobEquipmentStageDays", toIntArray(mobEquipmentStageDays));
		aliveandwell.addProperty("desc14:", "怪物解锁天数，键为实体ID，未到该天数前该怪物处于锁定状态");
		aliveandwell.add("mobUnlockDays", toNumberObject(mobUnlockDays));
		aliveandwell.addProperty("desc15:", "维度伤害倍率，键为完整维度ID或路径片段");
		aliveandwell.add("dimensionDamageMultipliers", toNumberObject(dimensionDamageMultipliers));
		aliveandwell.addProperty("desc16:", "怪物造成伤害倍率，键为实体ID");
		aliveandwell.add("mobDealDamageMultipliers", toNumberObject(mobDealDamageMultipliers));
		aliveandwell.addProperty("desc17:", "怪物受伤倍率，键为实体ID");
		aliveandwell.add("mobReceiveDamageMultipliers", toNumberObject(mobReceiveDamageMultipliers));
		aliveandwell.addProperty("desc24:", "禁用的生物群系列表，完整ID形如 minecraft:desert");
		aliveandwell.add("disabledBiomes", toStringArray(disabledBiomes));
		aliveandwell.addProperty("desc25:", "必须存在的mod列表，填写mod id，不区分大小写");
		aliveandwell.add("requiredMods", toStringArray(requiredMods));
		aliveandwell.addProperty("desc26:", "禁止存在的mod列表，填写mod id，不区分大小写");
		aliveandwell.add("forbiddenMods", toStringArray(forbiddenMods));
		aliveandwell.addProperty("desc27:", "是否启用mod白名单模式，默认false");
		aliveandwell.addProperty("modCheckStrictWhitelist", modCheckStrictWhitelist);

		aliveandwell.addProperty("desc18:", "玩家方块触及距离，默认4.0");
		aliveandwell.addProperty("blockReach", blockReach);
		aliveandwell.addProperty("desc19:", "玩家实体触及距离，默认3.0");
		aliveandwell.addProperty("entityReach", entityReach);
		aliveandwell.addProperty("desc28:",
				"是否开启MITE风格挖掘速度降低（原版速度降低5%再按等级加成），默认true；false沿用原版速度");
		aliveandwell.addProperty("miningSpeedReductionEnabled", miningSpeedReductionEnabled);

		root.add("aliveandwell", aliveandwell);
		return root;
	}

	/**
	 * A null argument only logs and returns, so every field keeps its current value.
	 */
	public void deserialize(JsonObject jsonObject) {
		if (jsonObject == null) {
			AliveAndWellMain.LOGGER.error("Config file was empty!");
			return;
		}
		try {
			// Gson returns null here when the section is missing, and every helper below then
			// falls back; a non-object value fails the cast and jumps to the catch, leaving the
			// fields assigned so far.
			JsonObject jsonObjectSection = jsonObject.getAsJsonObject("aliveandwell");
			// Scalars pass their current value as the default, so a missing or malformed key keeps
			// whatever the field already held rather than resetting it.
			areCheatAllowed = optBool(jsonObjectSection, "areCheatAllowed", areCheatAllowed);
			areChectMods = optBool(jsonObjectSection, "areChectMods", areChectMods);
			deathCount = optInt(jsonObjectSection, "deathCount", deathCount);
			villageGenerate = optBool(jsonObjectSection, "villageGenerate", villageGenerate);
			villageMinDay = optInt(jsonObjectSection, "villageMinDay", villageMinDay);
			villageRequireIronPickaxe = optBool(jsonObjectSection, "villageRequireIronPickaxe", villageRequireIronPickaxe);
			villagerRequireNether = optBool(jsonObjectSection, "villagerRequireNether", villagerRequireNether);
			mobScalingEnabled = optBool(jsonObjectSection, "mobScalingEnabled", mobScalingEnabled);
			mobScalingPerDay = optDouble(jsonObjectSection, "mobScalingPerDay", mobScalingPerDay);
			mobScalingMax = optDouble(jsonObjectSection, "mobScalingMax", mobScalingMax);
			mobEquipmentChance = optDouble(jsonObjectSection, "mobEquipmentChance", mobEquipmentChance);
			// The collections are final, so their contents are replaced in place; code holding
			// these references sees the new values. Unlike the scalars, a missing key restores the
			// factory defaults, not the current contents.
			replaceIntList(mobEquipmentStageDays, readIntList(jsonObjectSection, "mobEquipmentStageDays", defaultMobEquipmentStageDays()));
			replaceIntMap(mobUnlockDays, readIntMap(jsonObjectSection, "mobUnlockDays", defaultMobUnlockDays()));
			// Legacy keys are applied after the new map, so a present legacy value wins. For
			// example, mobUnlockDays {"creeper": 20} with creeperUnlockDay 10 leaves
			// minecraft:creeper at 10.
			migrateLegacyInt(jsonObjectSection, "creeperUnlockDay", mobUnlockDays, "minecraft:creeper");
			migrateLegacyInt(jsonObjectSection, "phantomUnlockDay", mobUnlockDays, "minecraft:phantom");
			migrateLegacyInt(jsonObjectSection, "witchUnlockDay", mobUnlockDays, "minecraft:witch");
			migrateLegacyInt(jsonObjectSection, "strayUnlockDay", mobUnlockDays, "minecraft:stray");
			// Dimension keys are not given a namespace, so a bare key like "nether" stays a path
			// fragment for the contains match in getDimensionDamageMultiplier.
			replaceDoubleMap(dimensionDamageMultipliers, readDimensionDoubleMap(jsonObjectSection, "dimensionDamageMultipliers", defaultDimensionDamageMultipliers()));
			migrateLegacyDouble(jsonObjectSection, "netherDamageMultiplier", dimensionDamageMultipliers, "minecraft:the_nether");
			migrateLegacyDouble(jsonObjectSection, "underworldDamageMultiplier", dimensionDamageMultipliers, "underworld:underworld");
			replaceDoubleMap(mobDealDamageMultipliers, readEntityDoubleMap(jsonObjectSection, "mobDealDamageMultipliers", defaultMobDealDamageMultipliers()));
			migrateLegacyDouble(jsonObjectSection, "witherDealMultiplier", mobDealDamageMultipliers, "minecraft:wither");
			replaceDoubleMap(mobReceiveDamageMultipliers, readEntityDoubleMap(jsonObjectSection, "mobReceiveDamageMultipliers", defaultMobReceiveDamageMultipliers()));
			migrateLegacyDouble(jsonObjectSection, "witherReceiveMultiplier", mobReceiveDamageMultipliers, "minecraft:wither");
			blockReach = optDouble(jsonObjectSection, "blockReach", blockReach);
			entityReach = optDouble(jsonObjectSection, "entityReach", entityReach);
			miningSpeedReductionEnabled = optBool(jsonObjectSection, "miningSpeedReductionEnabled", miningSpeedReductionEnabled);
			structureDayLimitEnabled = optBool(jsonObjectSection, "structureDayLimitEnabled", structureDayLimitEnabled);
			structureMinDay = optInt(jsonObjectSection, "structureMinDay", structureMinDay);
			// Biome entries go through normalizeEntityId, so "Desert" is stored as
			// "minecraft:desert", the form isDisabledBiome compares against; a missing key empties
			// the list.
			replaceStringList(disabledBiomes, readStringList(jsonObjectSection, "disabledBiomes"));
			// Mod IDs are only trimmed and lowercased, with no namespace added.
			replaceStringList(requiredMods, readModIdList(jsonObjectSection, "requiredMods"));
			replaceStringList(forbiddenMods, readModIdList(jsonObjectSection, "forbiddenMods"));
			modCheckStrictWhitelist = optBool(jsonObjectSection, "modCheckStrictWhitelist", modCheckStrictWhitelist);
			// Runs after every map read and migration, so it also covers values written by the
			// legacy keys.
			clampMaps();

			// 等效防护：部分限制项被代码二次验证
			if (deathCount >= 60) {
				// Only an upper bound is applied to deathCount, at 60.
				deathCount = 60;
			}
			if (villageMinDay < 0) {
				villageMinDay = 0;
			}
			if (mobScalingPerDay < 0) {
				mobScalingPerDay = 0;
			}
			if (mobScalingMax < 0) {
				mobScalingMax = 0;
			}
			if (mobEquipmentChance < 0) {
				mobEquipmentChance = 0;
			}
			// Together with the check above, this keeps the chance within 0 to 1; for example, 1.7
			// becomes 1 and -0.2 becomes 0.
			if (mobEquipmentChance > 1) {
				mobEquipmentChance = 1;
			}
			if (blockReach <= 0) {
				// A non-positive reach is reset to its default of 4.0, not clamped to zero;
				// entityReach below does the same with 3.0.
				blockReach = 4.0;
			}
			if (entityReach <= 0) {
				entityReach = 3.0;
			}
			if (structureMinDay < 0) {
				structureMinDay = 0;
			}

		} catch (Exception e) {
			// Because assignments happen one by one, an exception midway leaves the earlier fields
			// updated and the later ones unchanged, and the clamping steps after the throw are
			// skipped.
			AliveAndWellMain.LOGGER.error("Could not parse config file", e);
		}
	}

	/**
	 * An entity with no entry is never locked. With creeper at 16, day 15 gives true and day 16
	 * gives false.
	 */
	public static boolean isMobUnlockLocked(String entityId, int day) {
		Integer unlockDay = mobUnlockDays.get(normalizeEntityId(entityId));
		return unlockDay != null && day < unlockDay;
	}

	/**
	 * The search goes: null gives 1.0, then an exact full-ID match, then the first namespace-free
	 * key, in map order, found inside the path. For example, a key "nether" matches
	 * minecraft:the_nether through the path "the_nether".
	 */
	public static double getDimensionDamageMultiplier(Identifier dimensionId) {
		if (dimensionId == null) {
			return 1.0;
		}

		String fullId = dimensionId.toString();
		Double exact = dimensionDamageMultipliers.get(fullId);
		if (exact != null) {
			return exact;
		}

		String path = dimensionId.getPath();
		for (Map.Entry<String, Double> entry : dimensionDamageMultipliers.entrySet()) {
			String key = entry.getKey();
			// 含命名空间的键已在上面精确匹配，这里只处理路径片段兼容配置。
			if (key != null && !key.contains(":") && path.contains(key)) {
				return entry.getValue();
			}
		}

		// When nothing matches, any path containing "underworld" still gets 2.0, even if that
		// entry was removed from the map.
		return path.contains("underworld") ? 2.0 : 1.0;
	}

	/**
	 * IDs are normalized first, so "Zombie" looks up "minecraft:zombie"; unlisted entities get
	 * 1.0.
	 */
	public static double getMobDealDamageMultiplier(String entityId) {
		return mobDealDamageMultipliers.getOrDefault(normalizeEntityId(entityId), 1.0);
	}

	public static double getMobReceiveDamageMultiplier(String entityId) {
		return mobReceiveDamageMultipliers.getOrDefault(normalizeEntityId(entityId), 1.0);
	}

	/**
	 * Compares the full ID string exactly against the normalized list; a null ID gives false.
	 */
	public static boolean isDisabledBiome(Identifier biomeId) {
		return biomeId != null && disabledBiomes.contains(biomeId.toString());
	}

	/**
	 * The wildcard types let the same method write both the Integer unlock map and the Double
	 * multiplier maps.
	 */
	private static JsonObject toNumberObject(Map<? extends String, ? extends Number> map) {
		JsonObject object = new JsonObject();
		for (Map.Entry<? extends String, ? extends Number> entry : map.entrySet()) {
			object.addProperty(entry.getKey(), entry.getValue());
		}
		return object;
	}

	private static JsonArray toStringArray(List<String> values) {
		JsonArray array = new JsonArray();
		for (String value : values) {
			array.add(value);
		}
		return array;
	}

	private static JsonArray toIntArray(List<Integer> values) {
		JsonArray array = new JsonArray();
		for (Integer value : values) {
			array.add(value);
		}
		return array;
	}

	/**
	 * A missing or non-array key gives an empty list, not defaults. Elements that are not strings
	 * make getAsString throw and are skipped by the catch. Duplicates are removed after
	 * normalization, so "Desert" and "minecraft:desert" keep one entry.
	 */
	private static List<String> readStringList(JsonObject jsonObjectSection, String key) {
		List<String> result = new ArrayList<>();
		if (jsonObjectSection == null || !jsonObjectSection.has(key) || !jsonObjectSection.get(key).isJsonArray()) {
			return result;
		}
		for (JsonElement element : jsonObjectSection.getAsJsonArray(key)) {
			try {
				if (element == null || element.isJsonNull()) {
					continue;
				}
				String value = normalizeEntityId(element.getAsString());
				if (!value.isBlank() && !result.contains(value)) {
					result.add(value);
				}
			} catch (Exception ignored) {
			}
		}
		return result;
	}

	private static void replaceStringList(List<String> target, List<String> values) {
		target.clear();
		target.addAll(values);
	}

	/**
	 * Works like readStringList but uses normalizeKey only, so blank entries are dropped and " Foo
	 * " and "foo" collapse to "foo".
	 */
	private static List<String> readModIdList(JsonObject jsonObjectSection, String key) {
		List<String> result = new ArrayList<>();
		if (jsonObjectSection == null || !jsonObjectSection.has(key) || !jsonObjectSection.get(key).isJsonArray()) {
			return result;
		}
		for (JsonElement element : jsonObjectSection.getAsJsonArray(key)) {
			try {
				if (element == null || element.isJsonNull()) {
					continue;
				}
				String value = normalizeKey(element.getAsString());
				if (!value.isBlank() && !result.contains(value)) {
					result.add(value);
				}
			} catch (Exception ignored) {
			}
		}
		return result;
	}

	/**
	 * Negative entries become 0 and unreadable ones are skipped; their order is not checked.
	 */
	private static List<Integer> readIntList(JsonObject jsonObjectSection, String key, List<Integer> defaults) {
		List<Integer> result = new ArrayList<>();
		if (jsonObjectSection != null && jsonObjectSection.has(key) && jsonObjectSection.get(key).isJsonArray()) {
			for (JsonElement element : jsonObjectSection.getAsJsonArray(key)) {
				try {
					if (element == null || element.isJsonNull()) {
						continue;
					}
					result.add(Math.max(0, element.getAsInt()));
				} catch (Exception ignored) {
				}
			}
		}
		// The loaded list is used only if exactly seven entries survive. For example, [8, 16, 32]
		// falls back to a copy of the defaults, while seven numbers including a -1 are kept with
		// that -1 as 0.
		return result.size() == 7 ? result : new ArrayList<>(defaults);
	}

	private static void replaceIntList(List<Integer> target, List<Integer> values) {
		target.clear();
		target.addAll(values);
	}

	/**
	 * An existing object replaces the defaults entirely, so entities it omits become unlocked.
	 * Keys that normalize to the same ID overwrite earlier ones, so the last of "Creeper" and
	 * "minecraft:creeper" wins.
	 */
	private static Map<String, Integer> readIntMap(JsonObject jsonObjectSection, String key, Map<String, Integer> defaults) {
		if (jsonObjectSection == null || !jsonObjectSection.has(key) || !jsonObjectSection.get(key).isJsonObject()) {
			return new LinkedHashMap<>(defaults);
		}

		Map<String, Integer> result = new LinkedHashMap<>();
		JsonObject object = jsonObjectSection.getAsJsonObject(key);
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			try {
				result.put(normalizeEntityId(entry.getKey()), Math.max(0, entry.getValue().getAsInt()));
			} catch (Exception ignored) {
			}
		}
		return result;
	}

	private static Map<String, Double> readEntityDoubleMap(JsonObject jsonObjectSection, String key, Map<String, Double> defaults) {
		return readDoubleMap(jsonObjectSection, key, defaults, true);
	}

	private static Map<String, Double> readDimensionDoubleMap(JsonObject jsonObjectSection, String key, Map<String, Double> defaults) {
		return readDoubleMap(jsonObjectSection, key, defaults, false);
	}

	/**
	 * The flag chooses the key form: true adds the "minecraft:" namespace for entity IDs, and
	 * false keeps dimension keys as written apart from trim and lowercase.
	 */
	private static Map<String, Double> readDoubleMap(JsonObject jsonObjectSection, String key, Map<String, Double> defaults, boolean normalizeEntityId) {
		if (jsonObjectSection == null || !jsonObjectSection.has(key) || !jsonObjectSection.get(key).isJsonObject()) {
			return new LinkedHashMap<>(defaults);
		}

		Map<String, Double> result = new LinkedHashMap<>();
		JsonObject object = jsonObjectSection.getAsJsonObject(key);
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			try {
				// Gson can parse numeric strings here, including "NaN"; the isFinite check drops
				// such values, and negatives are stored as 0.
				double value = entry.getValue().getAsDouble();
				if (Double.isFinite(value)) {
					String normalizedKey = normalizeEntityId ? normalizeEntityId(entry.getKey()) : normalizeDimensionKey(entry.getKey());
					result.put(normalizedKey, Math.max(0, value));
				}
			} catch (Exception ignored) {
			}
		}
		return result;
	}

	private static void replaceIntMap(Map<String, Integer> target, Map<String, Integer> values) {
		target.clear();
		target.putAll(values);
	}

	private static void replaceDoubleMap(Map<String, Double> target, Map<String, Double> values) {
		target.clear();
		target.putAll(values);
	}

	/**
	 * 兼容旧版单项生效天数字段。新版使用 mobUnlockDays 统一管理所有怪物，
	 * 这里只迁移旧配置中明确存在的字段，避免缺失字段被默认值当成用户配置。
	 */
	private static void migrateLegacyInt(JsonObject jsonObjectSection, String legacyKey, Map<String, Integer> target, String entityId) {
		if (jsonObjectSection == null || !jsonObjectSection.has(legacyKey) || jsonObjectSection.get(legacyKey).isJsonNull()) {
			return;
		}
		target.put(entityId, Math.max(0, optInt(jsonObjectSection, legacyKey, 0)));
	}

	/**
	 * 兼容旧版伤害倍率字段。键缺失时不覆盖新版映射，避免关键字段回到硬编码默认值。
	 */
	private static void migrateLegacyDouble(JsonObject jsonObjectSection, String legacyKey, Map<String, Double> target, String key) {
		if (jsonObjectSection == null || !jsonObjectSection.has(legacyKey) || jsonObjectSection.get(legacyKey).isJsonNull()) {
			return;
		}
		// An unreadable legacy value falls back to 1.0, which is written into the map as a neutral
		// multiplier.
		double value = optDouble(jsonObjectSection, legacyKey, 1.0D);
		if (Double.isFinite(value)) {
			target.put(key, Math.max(0, value));
		}
	}

	/**
	 * Works on the live static maps: unlock days are floored at 0, and multipliers go through
	 * clampDoubleMap.
	 */
	private static void clampMaps() {
		mobUnlockDays.replaceAll((key, value) -> Math.max(0, value));
		clampDoubleMap(dimensionDamageMultipliers);
		clampDoubleMap(mobDealDamageMultipliers);
		clampDoubleMap(mobReceiveDamageMultipliers);
	}

	private static void clampDoubleMap(Map<String, Double> map) {
		// A null, NaN, infinite or negative multiplier is replaced with the neutral 1.0 rather
		// than 0.
		map.replaceAll((key, value) -> {
			if (value == null || !Double.isFinite(value) || value < 0) {
				return 1.0;
			}
			return value;
		});
	}

	/**
	 * Adds the namespace only when no colon is present; a null value normalizes to "" and so
	 * becomes "minecraft:".
	 */
	private static String normalizeEntityId(String value) {
		String key = normalizeKey(value);
		return key.contains(":") ? key : "minecraft:" + key;
	}

	private static String normalizeDimensionKey(String value) {
		return normalizeKey(value);
	}

	private static String normalizeKey(String value) {
		// Calling toLowerCase() without an argument uses the JVM's default locale.
		return value == null ? "" : value.trim().toLowerCase();
	}

	/**
	 * Returns def for a null section, a missing key or a JSON null, and also when conversion
	 * throws, for example when the value is an object or an array.
	 */
	private static boolean optBool(JsonObject jsonObjectSection, String key, boolean def) {
		try {
			return jsonObjectSection != null && jsonObjectSection.has(key) && !jsonObjectSection.get(key).isJsonNull()
					? jsonObjectSection.get(key).getAsBoolean() : def;
		} catch (Exception ignored) {
			return def;
		}
	}

	/**
	 * Uses the same fallback rules as optBool: the default is returned when the section or key is
	 * missing, the value is JSON null, or getAsInt throws.
	 */
	private static int optInt(JsonObject jsonObjectSection, String key, int def) {
		try {
			return jsonObjectSection != null && jsonObjectSection.has(key) && !jsonObjectSection.get(key).isJsonNull()
					? jsonObjectSection.get(key).getAsInt() : def;
		} catch (Exception ignored) {
			return def;
		}
	}

	/**
	 * Follows the same fallback rules; it does not check finiteness, so callers such as
	 * migrateLegacyDouble test the result themselves.
	 */
	private static double optDouble(JsonObject jsonObjectSection, String key, double def) {
		try {
			return jsonObjectSection != null && jsonObjectSection.has(key) && !jsonObjectSection.get(key).isJsonNull()
					? jsonObjectSection.get(key).getAsDouble() : def;
		} catch (Exception ignored) {
			return def;
		}
	}
}
