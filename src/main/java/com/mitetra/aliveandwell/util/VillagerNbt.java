/*
 * Declares keyed reads, a key check and a removal, plus two argument-less writes, for implementing
 * objects.
 */
package com.mitetra.aliveandwell.util;

public interface VillagerNbt {
	boolean villager$contains(String key);

	boolean villager$getBoolean(String key);

	void villager$putBoolean();

	int villager$getInt(String key);

	void villager$putInt();

	void villager$removeString(String key);
}
