// Stand-in for Minecraft's server: an empty handle passed to reload callbacks.
package net.minecraft.server;

public class MinecraftServer {
}
