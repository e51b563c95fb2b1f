// Stand-in for InteractionResultHolder: a use result with its object (the stack left in hand).
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult result, T object) {
    public T m_19095_() { return object; }

    public static <T> InteractionResultHolder<T> m_19098_(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }

    public static <T> InteractionResultHolder<T> m_19092_(T o, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? InteractionResult.SUCCESS : InteractionResult.CONSUME, o);
    }
}
