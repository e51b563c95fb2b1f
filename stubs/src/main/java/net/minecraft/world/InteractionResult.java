// Stand-in for InteractionResult: outcome of a use/interact.
package net.minecraft.world;

/**
 * Five outcomes; m_19077_ counts SUCCESS and both CONSUME kinds as acting.
 */
public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

    public boolean m_19077_() { return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL; }

    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
