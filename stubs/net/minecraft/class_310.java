// Stand-in for Minecraft's client (class_310): the login only hands it on, with the server joined.
package net.minecraft;

public class class_310 {
    /** The server being joined, set by the stand-in launcher. */
    public class_642 currentServerEntry;

    public class_642 method_1558() { return currentServerEntry; }
}
