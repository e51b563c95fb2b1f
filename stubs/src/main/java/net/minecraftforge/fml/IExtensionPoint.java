// Stand-in for Forge IExtensionPoint: marker for values a mod hands to the loader (its config screen).
package net.minecraftforge.fml;

public interface IExtensionPoint<T extends Record> {
}
