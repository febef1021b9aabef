// Stand-in for Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final JsonObject json;

    public LootTable(Identifier id) {
        json = JsonParser.parseReader(new InputStreamReader(LootTable.class.getClassLoader().getResourceAsStream(
            "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json"))).getAsJsonObject();
    }

    /**
     * Picks entries uniformly, ignoring weights and conditions, and fills slots upward from 0;
     * Minecraft weighs entries and scatters items over random empty slots.
     */
    public void fill(Container container, LootParams params, long seed) {
        RandomSource random = RandomSource.create(seed);
        int slot = 0;
        for (JsonElement pool : json.getAsJsonArray("pools")) {
            var entries = pool.getAsJsonObject().getAsJsonArray("entries");
            for (int roll = pool.getAsJsonObject().get("rolls").getAsInt(); roll > 0; roll--) {
                JsonObject entry = entries.get(random.nextInt(entries.size())).getAsJsonObject();
                int count = entry.has("functions") ? entry.getAsJsonArray("functions").get(0).getAsJsonObject().get("count").getAsInt() : 1;
                container.setItem(slot++, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())), count));
            }
        }
    }
}
