// Stand-in for Minecraft's client (class_310): the login only hands it on.
package net.minecraft;

public class class_310 {
}
