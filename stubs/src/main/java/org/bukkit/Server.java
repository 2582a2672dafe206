/*
 * Stand-in for the Minecraft server: loads a plug-in through its plugin.yml, dispatches typed commands
 * and prints what each sender is told. Run: java org.bukkit.Server PLUGIN.jar [OPERATOR...]
 * then type lines such as "Steve gm c" ("console gm" for the console); the plug-in is disabled at the end of input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;

    private final Map<String, Command> commands = new HashMap<>();

    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File folder) {

        this.folder = folder;

    }

    /** Loads and enables the plug-in in a jar or a classes folder. */
    @SuppressWarnings("unchecked")
    public void load(File file) throws Exception {

        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() });

        Map<String, Object> description;

        try(InputStream in = loader.findResource("plugin.yml").openStream()) {

            description = new Yaml().load(in);

        }

        Map<String, Map<String, Object>> entries = (Map<String, Map<String, Object>>) description.get("commands");

        // Only names are registered; Bukkit also registers a command's plugin.yml aliases.
        entries.forEach((name, entry) -> this.commands.put(name, new Command(name, (String) entry.get("usage"))));

        // There is no onLoad step; Bukkit calls onLoad before onEnable.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();

        plugin.init(new File(this.folder, "plugins/" + description.get("name")), this.commands);

        this.plugins.add(plugin);

        plugin.onEnable();

    }

    /** Runs a typed line such as "gm c" for the sender. */
    public void dispatch(CommandSender sender, String line) {

        String[] words = line.trim().split("\\s+");

        // Labels are looked up as typed, case-sensitive; Bukkit lowercases the label first.
        Command command = this.commands.get(words[0]);

        if(command == null) {

            sender.sendMessage("Unknown command: " + words[0]);

        } else {

            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));

        }

    }

    public void disable() {

        this.plugins.forEach(JavaPlugin::onDisable);

    }

    public static void main(String[] args) throws Exception {

        Server server = new Server(new File("."));

        server.load(new File(args[0]));

        List<String> operators = Arrays.asList(args).subList(1, args.length);

        Map<String, CommandSender> senders = new HashMap<>();

        senders.put("console", new CommandSender("console", true));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));

        for(String line; (line = in.readLine()) != null; ) {

            String[] words = line.trim().split("\\s+", 2);

            if(words.length == 2) {

                CommandSender sender = senders.computeIfAbsent(words[0], name -> new Player(name, operators.contains(name)));

                server.dispatch(sender, words[1]);

            }

        }

        server.disable();

    }

}
