// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();

    public AdvancementProgress(Advancement advancement) {
        for (String name : advancement.criteria()) criteria.put(name, false);
    }

    /**
     * Every criterion must be done here, whereas Minecraft checks the advancement's requirement
     * groups, where one criterion per group can be enough.
     */
    public boolean isDone() {
        return !criteria.isEmpty() && !criteria.containsValue(false);
    }

    public boolean hasProgress() {
        return criteria.containsValue(true);
    }

    public boolean grantProgress(String criterion) {
        Boolean done = criteria.get(criterion);
        if (done == null || done) return false;
        criteria.put(criterion, true);
        return true;
    }

    public boolean revokeProgress(String criterion) {
        Boolean done = criteria.get(criterion);
        if (done == null || !done) return false;
        criteria.put(criterion, false);
        return true;
    }

    public Iterable<String> getRemainingCriteria() {
        List<String> out = new ArrayList<>();
        criteria.forEach((name, done) -> { if (!done) out.add(name); });
        return out;
    }

    public Iterable<String> getCompletedCriteria() {
        List<String> out = new ArrayList<>();
        criteria.forEach((name, done) -> { if (done) out.add(name); });
        return out;
    }
}
