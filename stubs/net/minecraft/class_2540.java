// Stand-in for Minecraft's PacketByteBuf (class_2540): uuids and length-prefixed UTF-8 strings.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteBuffer data = ByteBuffer.allocate(1 << 16);
    private int read;

    private int take(int length) {
        if (read + length > data.position()) throw new IndexOutOfBoundsException("read past the end of the buffer");
        read += length;
        return read - length;
    }

    public class_2540 method_10797(UUID id) {
        data.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        int at = take(16);
        return new UUID(data.getLong(at), data.getLong(at + 8));
    }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        data.putInt(bytes.length).put(bytes);
        return this;
    }

    public String method_10800(int maxLength) {
        int length = data.getInt(take(4));
        String string = new String(data.array(), take(length), length, StandardCharsets.UTF_8);
        if (string.length() > maxLength)
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        return string;
    }
}
