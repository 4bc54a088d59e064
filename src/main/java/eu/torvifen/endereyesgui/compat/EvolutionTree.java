/*
 * Reads blacksmith upgrade recipes into a two-way item graph and records which recipe ids produce
 * each item, then offers each graph item as a lazily laid-out tree. build fills children, parents
 * and producers once. recipes() wraps every item sorted by tier, then by name. A Recipe asks
 * layout for its Layout on first use. layout runs a breadth-first pass to pick where each item
 * expands, then a depth-first place that gives each leaf one row, with base items stacked left of
 * the root.
 */
package eu.torvifen.endereyesgui.compat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.shoqapik.btemobs.registry.BteMobsRecipeTypes;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Builds the upgrade graph from the blacksmith recipes in a {@link RecipeManager} and lays out the evolution tree
 * of every item that takes part in an upgrade.
 * <p>
 * Upgrades form a graph in which an item can be reached along several paths. Each item is expanded only once,
 * under the parent that first reaches it breadth-first from the root, and drawn as a repeated leaf everywhere else.
 */
public final class EvolutionTree {
    /**
     * Node x is PAD_X + col * COL_W and y is PAD_Y + row * ROW_H, so column 2, row 3 sits at (102,
     * 63).
     */
    public static final int COL_W = 44;
    public static final int ROW_H = 20;
    public static final int PAD_X = 14, PAD_Y = 3;

    /**
     * repeated is set only for an item drawn away from its home that has children of its own; base
     * marks the items stacked left of the root.
     */
    public record Node(Item item, int x, int y, boolean repeated, boolean base) {
        public ItemStack stack() {return new ItemStack(item);}
    }

    /**
     * from and to index into Layout.nodes; edges run parent to child, and from each base to the
     * root.
     */
    public record Edge(int from, int to) {}

    /**
     * root is always 0, because place adds the root node before anything else.
     */
    public record Layout(List<Node> nodes, List<Edge> edges, int root, int width, int height) {}

    /**
     * One item's lineage: the item at the root of its evolution tree plus its base items.
     */
    public static final class Recipe {
        private final EvolutionTree tree;
        private final Item root;
        private Layout layout;
        // Scroll offsets kept per recipe.
        public double scrollX, scrollY;

        Recipe(EvolutionTree tree, Item root) {this.tree = tree;this.root = root;}

        public Item root() {return root;}

        /**
         * Empty when nothing upgrades into the root.
         */
        public List<Item> bases() {return tree.sortedList(tree.parents.get(root));}

        /**
         * Computed on first call and reused afterwards, since the graph does not change after
         * build.
         */
        public Layout layout() {
            if (layout == null) layout = tree.layout(root);
            return layout;
        }
    }

    // children = base → upgrades, parents = inverse
    private final Map<Item, Set<Item>> children = new HashMap<>();
    private final Map<Item, Set<Item>> parents = new HashMap<>();
    // item → ids of the blacksmith recipes that produce it
    private final Map<Item, List<ResourceLocation>> producers = new HashMap<>();
    // item id → sort tier; items not listed get tier 0
    private final Map<String, Integer> tiers = loadTiers();

    public static EvolutionTree build(RecipeManager recipes) {
        var tree = new EvolutionTree();
        // Each upgrade recipe adds its id to the result's producers, and each non-empty base item
        // adds an edge base to result; the LinkedHashSets drop duplicate edges when several
        // recipes share a base and result.
        for (var recipe : recipes.m_44013_(BteMobsRecipeTypes.BLACKSMITH_UPGRADE_RECIPE.get())) {
            var result = recipe.m_8043_().m_41720_();
            tree.producers.computeIfAbsent(result, k -> new ArrayList<>()).add(recipe.m_6423_());
            for (var base : recipe.base.m_43908_()) {
                if (base.m_41619_() || base.m_41720_() == result) continue; // an item upgrading into itself is not an edge
                tree.children.computeIfAbsent(base.m_41720_(), k -> new LinkedHashSet<>()).add(result);
                tree.parents.computeIfAbsent(result, k -> new LinkedHashSet<>()).add(base.m_41720_());
            }
        }
        // Plain blacksmith recipes add producer ids only, never edges, so an item made only this
        // way has no Recipe of its own.
        for (var recipe : recipes.m_44013_(BteMobsRecipeTypes.BLACKSMITH_RECIPE.get())) {
            tree.producers.computeIfAbsent(recipe.m_8043_().m_41720_(), k -> new ArrayList<>()).add(recipe.m_6423_());
        }
        return tree;
    }

    // Ids of the blacksmith recipes producing the item.
    public List<ResourceLocation> producers(Item item) {return producers.getOrDefault(item, List.of());}

    /**
     * Every item on either end of an edge becomes a root, so an item in a chain has its own tree
     * and also appears inside other trees.
     */
    public List<Recipe> recipes() {
        var nodes = new LinkedHashSet<Item>();
        nodes.addAll(children.keySet());
        nodes.addAll(parents.keySet());
        var sorted = new ArrayList<>(nodes);
        sorted.sort(order());
        var list = new ArrayList<Recipe>(sorted.size());
        for (var item : sorted) list.add(new Recipe(this, item));
        return list;
    }

    private Layout layout(Item root) {
        // home = the item under which each reachable item gets expanded: its first parent in breadth-first order
        // from the root, visiting children in sorted order.
        var home = new HashMap<Item, Item>();
        home.put(root, null);
        var queue = new ArrayDeque<Item>();
        queue.add(root);
        while (!queue.isEmpty()) {
            var item = queue.poll();
            // sortedList turns a missing children entry into an empty list, so leaves need no null
            // check.
            for (var next : sortedList(children.get(item))) {
                if (!home.containsKey(next)) {
                    home.put(next, item);
                    queue.add(next);
                }
            }
        }

        var nodes = new ArrayList<Node>();
        var edges = new ArrayList<Edge>();
        var bases = sortedList(parents.get(root));
        // With two bases the root moves to column 1 and its children start at column 2.
        var rootCol = bases.isEmpty() ? 0 : 1; // bases take column 0 when there are any
        // Single-element arrays let the recursive place calls share and advance the row and column
        // counters.
        var row = new int[]{0};
        var maxCol = new int[]{rootCol};
        var rootIdx = place(root, rootCol, false, home, nodes, edges, row, maxCol);
        for (var i = 0; i < bases.size(); i++) {
            nodes.add(new Node(bases.get(i), PAD_X, PAD_Y + i * ROW_H, false, true));
            edges.add(new Edge(nodes.size() - 1, rootIdx));
        }
        // Bases may outnumber leaf rows: three bases beside a single leaf need three rows, giving
        // height 3 + 60 + 2 = 65.
        var rows = Math.max(row[0], bases.size());
        // With maxCol 2 the width is 14 + 88 + 22 = 124, which leaves room right of the last
        // column.
        var width = PAD_X + maxCol[0] * COL_W + 18 + 4;
        var height = PAD_Y + rows * ROW_H + 2;
        return new Layout(Collections.unmodifiableList(nodes), Collections.unmodifiableList(edges), rootIdx, width, height);
    }

    private int place(Item item, int col, boolean repeated, Map<Item, Item> home, List<Node> nodes, List<Edge> edges, int[] row, int[] maxCol) {
        maxCol[0] = Math.max(maxCol[0], col);
        var kids = repeated ? List.<Item>of() : sortedList(children.get(item));
        var idx = nodes.size();
        // A parent takes the row of its first leaf, because row only advances once a leaf is
        // placed.
        nodes.add(new Node(item, PAD_X + col * COL_W, PAD_Y + row[0] * ROW_H, repeated && !sortedList(children.get(item)).isEmpty(), false));
        if (kids.isEmpty()) {
            row[0]++;
            return idx;
        }
        for (var kid : kids) {
            // Only the parent that reached the kid first breadth-first expands it; the root's home
            // is null, so on a cycle the root comes back as a repeated leaf and the recursion
            // ends.
            var expandHere = home.get(kid) == item;
            var k = place(kid, col + 1, !expandHere, home, nodes, edges, row, maxCol);
            edges.add(new Edge(idx, k));
        }
        return idx;
    }

    /**
     * Sorted by tier, ties broken by lowercased display name.
     */
    private List<Item> sortedList(Set<Item> items) {
        if (items == null || items.isEmpty()) return List.of();
        var list = new ArrayList<>(items);
        list.sort(order());
        return Collections.unmodifiableList(list);
    }

    private Comparator<Item> order() {
        // List.sort is stable, so items with equal tier and name keep the order of the input set.
        return Comparator.<Item>comparingInt(this::tier)
                         .thenComparing(i -> new ItemStack(i).m_41786_().getString().toLowerCase());
    }

    private int tier(Item item) {
        var id = ForgeRegistries.ITEMS.getKey(item);
        // Tiers are keyed by the registry id string; an unregistered item gets tier 0.
        var t = id == null ? null : tiers.get(id.toString());
        return t == null ? 0 : t;
    }

    // A missing or unreadable tier file leaves every item at tier 0.
    private static Map<String, Integer> loadTiers() {
        try (var is = EvolutionTree.class.getResourceAsStream("/assets/endereyesgui/item_tiers.json")) {
            if (is == null) return new HashMap<>();
            // Gson returns null for an empty file, which the next line turns into an empty map.
            var map = new Gson().<Map<String, Integer>>fromJson(new InputStreamReader(is), new TypeToken<Map<String, Integer>>() {}.getType());
            return map == null ? new HashMap<>() : map;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }
}
