package com.company;

import com.company.main.Main;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Subtitle {

    // Sends the receiver's LabyMod the text to show under the name of the player with this uuid
    public Subtitle(Player receiver, UUID uuid, String value) {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        writeString(message, "account_subtitle");
        // A JSON array holding one object, e.g. [{"uuid":"...","value":"..."}].
        writeString(message, new Gson().toJson(new Object[] {ImmutableMap.of("uuid", uuid.toString(), "value", value)}));
        // Must precede the send: Bukkit rejects messages on a channel not registered for outgoing
        // use.
        Bukkit.getMessenger().registerOutgoingPluginChannel(Main.getInstance(), "LMC");
        receiver.sendPluginMessage(Main.getInstance(), "LMC", message.toByteArray());
    }

    // Its UTF-8 length as a VarInt, then its UTF-8 bytes
    private static void writeString(ByteArrayOutputStream message, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        // Seven bits per byte, low first, high bit set while more follow: 300 gives 0xAC 0x02.
        for (; length > 0x7F; length >>>= 7)
            message.write(length & 0x7F | 0x80);
        message.write(length);
        message.write(bytes, 0, bytes.length);
    }
}
