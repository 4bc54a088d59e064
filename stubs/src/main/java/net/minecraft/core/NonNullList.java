/* Stand-in for Minecraft 1.19.2's NonNullList: a fixed list without nulls. */
package net.minecraft.core;

import java.util.AbstractList;
import java.util.List;

/**
 * Read-only here, so set throws, unlike Minecraft's list from of, whose set works.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) {
        this.list = list;
    }

    @SafeVarargs
    public static <E> NonNullList<E> of(E... elements) {
        return new NonNullList<>(List.of(elements));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
