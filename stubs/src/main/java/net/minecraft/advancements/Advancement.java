// Stand-in for Minecraft's Advancement: just its parent.
package net.minecraft.advancements;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent, List<String> criteria) {
    public Advancement {
        criteria = List.copyOf(criteria);
    }
}
