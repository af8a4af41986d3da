/*
 * Plugin entry point that, on enable, registers event listeners found by scanning a package and
 * writes default subtitle texts into the config. It then loads those texts into public static
 * fields and sends the same permission-based subtitles as JQListener to every pair of online
 * players, which covers players already online when the plugin is enabled. JQListener reads the
 * same static fields on each join.
 */
package com.company.main;

import com.company.Subtitle;
import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.ClassPath;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main  extends JavaPlugin {

    /**
     * Set first in onEnable because Config() reads the config through it, so it must be assigned
     * before that call.
     */
    public static Main instance;
    private final String listenerpath = "com.company.listener";

    /**
     * Filled by readData from options.prefix and prepended to every subtitle text; it stays null
     * until readData runs.
     */
    public static String prefix;

    public static String user;
    public static String variable1;
    public static String variable2;
    public static String variable3;
    public static String variable4;
    public static String variable5;
    public static String variable6;
    public static String moderator;
    public static String developer;
    public static String admin;

    public static String discordName;

    public void onEnable()
    {
        instance = this;
        Listener();
        // Config turns on copyDefaults before setStandard adds the defaults and saves, so keys
        // missing from the file get written with their default values. readData must stay after
        // both, or it would see only what the file already held.
        Config();
        setStandard();
        readData();


        System.out.println("[LabyMod-Subtitles] Programmiert von ExampleDev");
        System.out.println("[LabyMod-Subtitles] Fehler bitte ExampleDev#0000 auf Discord senden!");
        System.out.println("[LabyMod-Subtitles] Viel Spa\u00df!");


        // Uses the same viewer/subject pairing as JQListener.onJoin: two players online give four
        // pairs, and with nobody online the loops do nothing.
        for (Player p : Bukkit.getOnlinePlayers()) {
            for(Player all : Bukkit.getOnlinePlayers()) {

                UUID uuid = all.getUniqueId();

                if (all.hasPermission("laby.default")) {
                    new Subtitle(p, uuid, prefix + user);
                    if (all.hasPermission("laby.variable1")) {
                        new Subtitle(p, uuid, prefix + variable1);
                    }
                    if (all.hasPermission("laby.variable2")) {
                        new Subtitle(p, uuid, prefix + variable2);
                    }
                    if (all.hasPermission("laby.variable3")) {
                        new Subtitle(p, uuid, prefix + variable3);
                    }
                    if (all.hasPermission("laby.variable4")) {
                        new Subtitle(p, uuid, prefix + variable4);
                    }
                    if (all.hasPermission("laby.variable5")) {
                        new Subtitle(p, uuid, prefix + variable5);
                    }
                    if (all.hasPermission("laby.variable6")) {
                        new Subtitle(p, uuid, prefix + variable6);
                    }
                    if (all.hasPermission("laby.mod")) {
                        new Subtitle(p, uuid, prefix + moderator);
                    }
                    if (all.hasPermission("laby.dev")) {
                        new Subtitle(p, uuid, prefix + developer);
                    }
                    if (all.hasPermission("laby.admin")) {
                        new Subtitle(p, uuid, prefix + admin);
                    }
                }
            }
        }
    }



    // Registers every Listener class found at the top level of the listener package
    public void Listener()
    {
        PluginManager pluginManager = Bukkit.getPluginManager();
        try {
            // getTopLevelClasses returns only classes directly in the listener package, not those
            // in subpackages and not nested classes.
            ClassPath classPath = ClassPath.from(getClassLoader());
            ImmutableSet<ClassPath.ClassInfo> classes = classPath.getTopLevelClasses(listenerpath);
            for (ClassPath.ClassInfo classInfo : classes) {
                Class clazz = Class.forName(classInfo.getName());
                // Each matching class is created with newInstance, so it needs an accessible
                // no-argument constructor. A checked exception in scanning or creation leaves the
                // loop for the catch below, and later classes are not registered.
                if (Listener.class.isAssignableFrom(clazz))
                    pluginManager.registerEvents((Listener) clazz.newInstance(), this);
            }
        }catch (IOException | ClassNotFoundException | IllegalAccessException | InstantiationException exception){}
    }
    public static Main getInstance(){
        return instance;
    }


    /**
     * Enables copying of defaults so that a later saveConfig writes any default keys absent from
     * the file.
     */
    public void Config(){
        FileConfiguration cfg = instance.getConfig();
        cfg.options().copyDefaults(true);
        instance.saveConfig();

    }
    /**
     * Registers a default for each key that readData reads. Values already in the file are kept,
     * and saveConfig writes only the missing keys.
     */
    public void setStandard(){
        getConfig().addDefault("options.prefix", "\u00a7cPREFIX \u00a78\u00bb ");
        getConfig().addDefault("subtitle.default", "\u00a77User");
        getConfig().addDefault("subtitle.variable1", "\u00a77Variable1");
        getConfig().addDefault("subtitle.variable2", "\u00a77Variable2");
        getConfig().addDefault("subtitle.variable3", "\u00a77Variable3");
        getConfig().addDefault("subtitle.variable4", "\u00a77Variable4");
        getConfig().addDefault("subtitle.variable5", "\u00a77Variable5");
        getConfig().addDefault("subtitle.variable6", "\u00a77Variable6");
        getConfig().addDefault("subtitle.moderator", "\u00a72Moderator");
        getConfig().addDefault("subtitle.developer", "\u00a7bDeveloper");
        getConfig().addDefault("subtitle.admin", "\u00a7cAdministrator");
        saveConfig();
    }
    /**
     * getString returns the default registered in setStandard when a key is absent from the file.
     */
    public void readData(){
        prefix = getConfig().getString("options.prefix");
        user = getConfig().getString("subtitle.default");
        variable1 = getConfig().getString("subtitle.variable1");
        variable2 = getConfig().getString("subtitle.variable2");
        variable3 = getConfig().getString("subtitle.variable3");
        variable4 = getConfig().getString("subtitle.variable4");
        variable5 = getConfig().getString("subtitle.variable5");
        variable6 = getConfig().getString("subtitle.variable6");
        moderator = getConfig().getString("subtitle.moderator");
        developer = getConfig().getString("subtitle.developer");
        admin = getConfig().getString("subtitle.admin");
    }

}
