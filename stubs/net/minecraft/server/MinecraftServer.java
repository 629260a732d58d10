// Stand-in for Minecraft's server: the login only hands it on.
package net.minecraft.server;

public class MinecraftServer {
}
