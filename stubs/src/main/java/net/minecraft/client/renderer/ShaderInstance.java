/* Stand-in for Minecraft 1.19.2's ShaderInstance: nothing is shaded here. */
package net.minecraft.client.renderer;

public class ShaderInstance {
}
