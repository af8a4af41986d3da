// Plays the Bukkit server; the README shows how to run it.
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /**
     * Each argument is a name, optionally followed by a colon and comma-separated permissions,
     * such as Bob:laby.admin,laby.default; at least one argument is required.
     */
    public static void main(String[] args) throws Exception {
        for (String argument : args) {
            String[] parts = argument.split(":");
            Bukkit.getOnlinePlayers().add(new Player(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]));
        }
        // The last player stays offline through enabling and then rejoins, so the join event is
        // exercised.
        Player joined = Bukkit.getOnlinePlayers().remove(args.length - 1);
        // The plugin class is named by the main key of plugin.yml.
        String main = new Yaml().<Map<String, String>>load(Server.class.getResourceAsStream("/plugin.yml")).get("main");
        ((JavaPlugin) Class.forName(main).newInstance()).onEnable();
        printReceived("the enable");
        Bukkit.getOnlinePlayers().add(joined);
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(joined));
        printReceived(joined.getName() + " joined");
    }

    private static void printReceived(String since) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            String sent = String.join("\n    ", player.received);
            for (Player other : Bukkit.getOnlinePlayers())
                sent = sent.replace(other.getUniqueId().toString(), other.getName());
            System.out.println("After " + since + ", " + player.getName() + " was sent:\n    " + sent);
            // Cleared so that each printout shows only the messages sent since the last one.
            player.received.clear();
        }
    }
}
