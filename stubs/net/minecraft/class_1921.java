// Stand-in for Minecraft's RenderLayer (class_1921): nothing is rendered here.
package net.minecraft;

public class class_1921 {
}
