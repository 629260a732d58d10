// Stand-in for Minecraft's ServerInfo (class_642): a server's name and address.
package net.minecraft;

public class class_642 {
    public enum class_8678 { field_45611 }

    public final String field_3752; // name
    public final String field_3761; // address

    public class_642(String name, String address, class_8678 type) {
        field_3752 = name;
        field_3761 = address;
    }
}
