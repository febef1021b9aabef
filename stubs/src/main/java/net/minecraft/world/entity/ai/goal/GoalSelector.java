// Stand-in for Minecraft's GoalSelector: runs goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        // Goals are kept sorted by priority, so lower numbers get the first claim on free flags
        // each tick. Minecraft keeps its goals unsorted and settles who wins through flag
        // replacement.
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.goal.canContinueToUse()) stop(w);
        }
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running || !canTakeFlags(w) || !w.goal.canUse()) continue;
            for (Goal.Flag flag : w.goal.getFlags()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null && holder.running) stop(holder);
                lockedFlags.put(flag, w);
            }
            w.running = true;
            w.goal.start();
        }
        for (WrappedGoal w : goals) {
            if (w.running) w.goal.tick();
        }
    }

    private boolean canTakeFlags(WrappedGoal w) {
        for (Goal.Flag flag : w.goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.running && (holder.priority <= w.priority || !holder.goal.isInterruptable())) return false;
        }
        return true;
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.goal.stop();
        lockedFlags.values().removeIf(holder -> holder == w);
    }

    public List<Goal> getRunningGoals() {
        return goals.stream().filter(w -> w.running).map(w -> w.goal).toList();
    }

    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
