// Stands in for Bukkit's Messenger.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public class Messenger {

    /**
     * Records nothing; Bukkit keeps the channel for the plugin.
     */
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
    }
}
