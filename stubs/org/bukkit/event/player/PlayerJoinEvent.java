// Stands in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {

    /**
     * Drops the player; Bukkit's keeps it for getPlayer.
     */
    public PlayerJoinEvent(Player player) {
    }
}
