// Stand-in of Minecraft 1.20.1 (not the real game): the result of using an item.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    public InteractionResultHolder(T object) {
        this.object = object;
    }

    /** sidedSuccess */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(object);
    }
}
