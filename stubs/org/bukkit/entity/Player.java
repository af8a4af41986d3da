// Stands in for Bukkit's Player, and for his LabyMod client.
package org.bukkit.entity;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.plugin.Plugin;

public class Player {

    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final List<String> permissions;
    // Each message's key and JSON
    public final List<String> received = new ArrayList<>();

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /**
     * Instead of sending to a client as Bukkit does, this decodes the key and JSON and records
     * them in received.
     */
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        ByteBuffer buffer = ByteBuffer.wrap(message);
        received.add(readString(buffer) + " " + readString(buffer));
    }

    // A VarInt length, then UTF-8 bytes
    private static String readString(ByteBuffer buffer) {
        int length = 0;
        for (int shift = 0, part = 0x80; part > 0x7F; shift += 7) {
            part = buffer.get() & 0xFF;
            length |= (part & 0x7F) << shift;
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
