/* Stand-in for Minecraft 1.19.2's Entity: its scoreboard tags. */
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

public abstract class Entity {
    private final Set<String> tags = new HashSet<>();

    /** getTags */
    public Set<String> m_19880_() {
        return tags;
    }

    /** addTag */
    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }
}
