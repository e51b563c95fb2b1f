/*
 * Renders a contract entity as a floating text label built each frame from its synced data. The
 * label is the target name, when one is set, followed by the reward in XP. Because it reads the
 * synced values on every frame, the label changes as soon as the server updates the name or the
 * reward.
 */
package com.example.codarmormod.client;

import com.example.codarmormod.BountyContractEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Contract hologram: a floating label with the synced reward, and the target's name once it is set.
 */
public class BountyContractRenderer extends EntityRenderer<BountyContractEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("codmod", "textures/entity/bounty_contract.png");

    public BountyContractRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(BountyContractEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        String targetName = entity.m_20088_().m_135370_(BountyContractEntity.DATA_TARGET_NAME);
        // With no target and a reward of 150, the label is "Награда: 150 XP". Once a target is
        // set, "Цель: <name> | " comes first.
        String label = (targetName.isEmpty() ? "" : "Цель: " + targetName + " | ") + "Награда: "
                + entity.m_20088_().m_135370_(BountyContractEntity.DATA_REWARD) + " XP";
        // Drawn with the base name-tag routine, so it sits above the entity and faces the camera.
        m_7649_(entity, Component.m_237113_(label), poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(BountyContractEntity entity) {
        // Every contract uses the same texture.
        return TEXTURE;
    }
}
