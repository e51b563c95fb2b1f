// Stand-in for blaze3d PoseStack: a stack of 2D transforms that GuiGraphics applies to what it draws.
package com.mojang.blaze3d.vertex;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<AffineTransform> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new AffineTransform());
    }

    public void m_85836_() {
        stack.push(new AffineTransform(stack.peek()));
    }

    public void m_85849_() {
        stack.pop();
    }

    public void m_85841_(float x, float y, float z) {
        stack.peek().scale(x, y);
    }

    public void m_252880_(float x, float y, float z) {
        stack.peek().translate(x, y);
    }

    /**
     * Does nothing in this stub, unlike the game's PoseStack, which rotates the current pose.
     */
    public void m_252781_(Quaternionf rotation) {
    }

    public AffineTransform transform() {
        return stack.peek();
    }
}
