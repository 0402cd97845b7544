// Stand-in for Minecraft's MobEntityRenderer, not the game's code.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_897<T> {
    private final M model;

    /**
     * Drops shadowRadius, which the game uses for the shadow.
     */
    public class_927(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
    }

    public M method_4038() {
        return model;
    }

    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
    }
}
