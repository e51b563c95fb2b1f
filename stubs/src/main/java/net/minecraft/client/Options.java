// Stand-in for Minecraft Options: the HUD-hidden flag (F1) and the key mappings.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public KeyMapping[] f_92059_ = new KeyMapping[0];
}
