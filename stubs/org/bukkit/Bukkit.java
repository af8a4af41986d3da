// Stands in for Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public class Bukkit {

    private static final List<Player> onlinePlayers = new ArrayList<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final Messenger messenger = new Messenger();

    /**
     * A mutable list here, whereas Bukkit's online-player collection is unmodifiable.
     */
    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Messenger getMessenger() {
        return messenger;
    }
}
