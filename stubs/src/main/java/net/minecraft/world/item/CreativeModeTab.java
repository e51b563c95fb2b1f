// Stand-in for CreativeModeTab: a tab whose item list comes from its generator.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(DisplayItemsGenerator generator) { this.generator = generator; }

    public static Builder builder() { return new Builder(); }

    /**
     * The list is rebuilt on every call here; Minecraft returns the contents built once
     * beforehand.
     */
    public List<ItemStack> m_261235_() {
        List<ItemStack> items = new ArrayList<>();
        generator.m_257865_(new ItemDisplayParameters(), (stack, visibility) -> items.add(stack));
        return items;
    }

    public static class ItemDisplayParameters {
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void m_246326_(ItemLike item) { m_246267_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
    }

    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> {
        };

        /**
         * Icon and title are dropped here; Minecraft's builder keeps them for the tab.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }

        public Builder m_257941_(Component title) { return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(generator); }
    }
}
