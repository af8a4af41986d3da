/*
 * JUnit tests that enable Main against the Bukkit stubs and compare each stub player's recorded
 * plugin messages with the expected subtitle messages. Each test starts with no config file, no
 * online players and no listeners owned by Main.getInstance(), and puts players online before
 * onEnable, since enabling is expected to send subtitles to the players already online.
 */
package com.company.main;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainTest {

    private static final String PREFIX = "\u00a7cPREFIX \u00a78\u00bb ";
    private final File configFile = new File("plugins/LabyMod-Subtitles/config.yml");

    @Before
    public void startClean() {
        configFile.delete();
        Bukkit.getOnlinePlayers().clear();
        Bukkit.getPluginManager().disablePlugin(Main.getInstance());
    }

    private static void enable(Player... online) {
        Bukkit.getOnlinePlayers().addAll(Arrays.asList(online));
        new Main().onEnable();
    }

    // The message that shows the text under the player's name
    private static String subtitle(Player of, String text) {
        // Built by hand to match the JSON the stub player records, so any quotes in text must
        // already be escaped, as in the second test.
        return "account_subtitle [{\"uuid\":\"" + of.getUniqueId() + "\",\"value\":\"" + text + "\"}]";
    }

    @Test
    public void enableSendsSubtitlesByPermission() {
        // Alice's permissions are out of order, yet the expected subtitles run User, Variable2,
        // Administrator, and Bob, holding only laby.admin, gets no subtitle of his own.
        Player alice = new Player("Alice", "laby.admin", "laby.variable2", "laby.default");
        Player bob = new Player("Bob", "laby.admin");
        enable(alice, bob);
        Object expected = Arrays.asList(subtitle(alice, PREFIX + "\u00a77User"),
                subtitle(alice, PREFIX + "\u00a77Variable2"), subtitle(alice, PREFIX + "\u00a7cAdministrator"));
        assertEquals(expected, alice.received);
        assertEquals(expected, bob.received);
    }

    @Test
    public void enableUsesEditedTextsAndWritesMissingDefaults() throws Exception {
        configFile.getParentFile().mkdirs();
        // Only the prefix and the default text are set, so the developer text must come from the
        // defaults and then be saved into the file.
        Files.write(configFile.toPath(), Arrays.asList("options:", "  prefix: '#'", "subtitle:", "  default: A \"User\""));
        Player alice = new Player("Alice", "laby.default", "laby.dev");
        enable(alice);
        assertEquals(Arrays.asList(subtitle(alice, "#A \\\"User\\\""), subtitle(alice, "#\u00a7bDeveloper")), alice.received);
        FileConfiguration file = new FileConfiguration(configFile);
        assertEquals("A \"User\"", file.getString("subtitle.default"));
        assertEquals("\u00a7bDeveloper", file.getString("subtitle.developer"));
    }

    @Test
    public void joinSendsEveryoneEachSubtitleOnce() throws Exception {
        Player alice = new Player("Alice", "laby.default");
        enable(alice);
        // Drops the messages from enabling so that only those caused by the join are compared.
        alice.received.clear();
        Player bob = new Player("Bob", "laby.default", "laby.variable2");
        Bukkit.getOnlinePlayers().add(bob);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(bob));
        // Both players get the same list: Alice's subtitle first, then Bob's two, each sent once.
        Object expected = Arrays.asList(subtitle(alice, PREFIX + "\u00a77User"), subtitle(bob, PREFIX + "\u00a77User"),
                subtitle(bob, PREFIX + "\u00a77Variable2"));
        assertEquals(expected, alice.received);
        assertEquals(expected, bob.received);
    }
}
