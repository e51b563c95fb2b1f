package com.example.codarmormod.client;

import com.example.codarmormod.ThrowingKnifeEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Thrown knife: only the base entity rendering, with a placeholder texture.
 */
public class ThrowingKnifeRenderer extends EntityRenderer<ThrowingKnifeEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("codmod", "textures/entity/throwing_knife.png");

    public ThrowingKnifeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ThrowingKnifeEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrowingKnifeEntity entity) {
        return TEXTURE;
    }
}
