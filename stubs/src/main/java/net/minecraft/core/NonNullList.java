// Stand-in for NonNullList: fixed-size list that refuses null.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) { this.list = list; }

    /**
     * Accepts a null default value, unlike Minecraft, which rejects it.
     */
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, defaultValue))); }

    @Override
    public E get(int i) { return list.get(i); }

    @Override
    public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }

    @Override
    public int size() { return list.size(); }
}
