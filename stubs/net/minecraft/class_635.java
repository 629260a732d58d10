// Stand-in for Minecraft's ClientLoginNetworkHandler (class_635): the client's side of a login.
package net.minecraft;

public class class_635 {
    public final class_310 client;

    public class_635(class_310 client) { this.client = client; }
}
