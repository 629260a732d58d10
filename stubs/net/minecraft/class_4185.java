// Stand-in for Minecraft's ButtonWidget (class_4185): only whether it is active.
package net.minecraft;

public class class_4185 {
    public boolean field_22763;
}
