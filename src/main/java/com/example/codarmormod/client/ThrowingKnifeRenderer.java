/*
 * Renders the thrown knife entity by drawing the throwing knife item model in ground display mode,
 * rotated by the entity's yaw and pitch. The texture location is only what the renderer reports;
 * the visible shape comes from the item model.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.ModItems;
import com.example.codarmormod.ThrowingKnifeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Thrown knife: the throwing knife item, turned to face its flight.
 */
public class ThrowingKnifeRenderer extends EntityRenderer<ThrowingKnifeEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("codmod", "textures/entity/throwing_knife.png");
    private final ItemRenderer itemRenderer;

    public ThrowingKnifeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(ThrowingKnifeEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // Pushed before the rotations and popped right after the item, so the rotations do not
        // carry into the base renderer or into later entities.
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw - 90.0F));
        // Applied after the yaw turn, so the pitch tilt is about the already turned axis.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.m_146909_()));
        itemRenderer.m_269128_(new ItemStack(ModItems.THROWING_KNIFE.get()), ItemDisplayContext.GROUND, packedLight,
                OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
        // Called after the pop, so the base renderer works in the untransformed pose.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrowingKnifeEntity entity) {
        return TEXTURE;
    }
}
