/*
 * Stand-in for bte_mobs' QuestRecipeLinks API, over an in-memory quest table that the host fills.
 * A quest's requirements are its unclaimed parent quests, each a "✘" line carrying the
 * gui.bte_mobs.quest.requirement.quest key; openQuest records the quest it opened.
 */
package fr.shoqapik.btemobs.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class QuestRecipeLinks {
    /** One quest step: its title, parent steps, whether it is claimed or hidden, and the recipes it unlocks. */
    public record Quest(String title, List<String> parents, boolean claimed, boolean hidden, List<ResourceLocation> recipes) {}

    private static final Map<String, Quest> QUESTS = new LinkedHashMap<>();
    /** The quests opened, in order. */
    public static final List<String> OPENED = new ArrayList<>();

    private QuestRecipeLinks() {}

    /** Replaces the quest table. */
    public static void load(Map<String, Quest> quests) {
        QUESTS.clear();
        QUESTS.putAll(quests);
    }

    /** The quest that unlocks this recipe, or null. */
    @Nullable
    public static String questForRecipe(ResourceLocation recipe) {
        for (Map.Entry<String, Quest> quest : QUESTS.entrySet())
            if (quest.getValue().recipes().contains(recipe))
                return quest.getKey();
        return null;
    }

    @Nullable
    public static Component questTitle(String quest) {
        Quest q = QUESTS.get(quest);
        return q == null ? null : Component.m_237113_(q.title());
    }

    /** One "✘" line for each parent quest not claimed yet. */
    public static List<Component> questRequirements(String quest) {
        List<Component> lines = new ArrayList<>();
        for (String parent : parentQuests(quest))
            if (!isQuestClaimed(parent)) {
                Quest p = QUESTS.get(parent);
                lines.add(Component.m_237113_("\u2718 ").m_7220_(Component.m_237110_("gui.bte_mobs.quest.requirement.quest",
                        Component.m_237113_(p == null ? parent : p.title()))));
            }
        return lines;
    }

    public static boolean canOpenQuest(String quest) {
        Quest q = QUESTS.get(quest);
        return q != null && !q.hidden();
    }

    public static List<String> parentQuests(String quest) {
        Quest q = QUESTS.get(quest);
        return q == null ? List.of() : q.parents();
    }

    public static boolean isQuestClaimed(String quest) {
        Quest q = QUESTS.get(quest);
        return q != null && q.claimed();
    }

    /** Opens the quest book on {@code quest}; here the opening is recorded. False for an unknown quest. */
    public static boolean openQuest(String quest, Screen parent) {
        if (!QUESTS.containsKey(quest))
            return false;
        OPENED.add(quest);
        return true;
    }
}
