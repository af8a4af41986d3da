/*
 * Whenever a player joins, walks every pair of online players and, for each subject holding
 * laby.default, builds Subtitle objects for the viewer with the subject's UUID and the configured
 * prefix plus role text. The texts are static fields on Main that Main.readData fills from the
 * plugin config. The pass covers all online players, not only the one who joined.
 */
package com.company.listener;

import com.company.Subtitle;
import com.company.main.Main;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JQListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        // The outer loop picks the viewer p and the inner loop the subject all, so with three
        // players online this runs nine pairs, including each player paired with itself.
        for (Player p : Bukkit.getOnlinePlayers()) {
            for(Player all : Bukkit.getOnlinePlayers()) {

                UUID uuid = all.getUniqueId();

                    // laby.default gates everything: a player with laby.mod but not laby.default
                    // gets no Subtitle. Each further permission adds another Subtitle in the order
                    // below, so a player holding laby.default and laby.admin gets two, the user
                    // text first and the admin text last.
                    if (all.hasPermission("laby.default")) {
                        new Subtitle(p, uuid, Main.prefix + Main.user);
                        if (all.hasPermission("laby.variable1")) {
                            new Subtitle(p, uuid, Main.prefix + Main.variable1);
                        }
                        if (all.hasPermission("laby.variable2")) {
                            new Subtitle(p, uuid, Main.prefix + Main.variable2);
                        }
                        if (all.hasPermission("laby.variable3")) {
                            new Subtitle(p, uuid, Main.prefix + Main.variable3);
                        }
                        if (all.hasPermission("laby.variable4")) {
                            new Subtitle(p, uuid, Main.prefix + Main.variable4);
                        }
                        if (all.hasPermission("laby.variable5")) {
                            new Subtitle(p, uuid, Main.prefix + Main.variable5);
                        }
                        if (all.hasPermission("laby.variable6")) {
                            new Subtitle(p, uuid, Main.prefix + Main.variable6);
                        }
                        if (all.hasPermission("laby.mod")) {
                            new Subtitle(p, uuid, Main.prefix + Main.moderator);
                        }
                        if (all.hasPermission("laby.dev")) {
                            new Subtitle(p, uuid, Main.prefix + Main.developer);
                        }
                        if (all.hasPermission("laby.admin")) {
                            new Subtitle(p, uuid, Main.prefix + Main.admin);
                        }
                    }
            }
        }
    }
}
