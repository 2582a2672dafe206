/* Stand-in for the Minecraft server's API (Bukkit): the base of a plug-in, set up by the stand-in server (org.bukkit.Server). */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;

    private Map<String, Command> commands;

    private YamlConfiguration config;

    public void init(File dataFolder, Map<String, Command> commands) {

        this.dataFolder = dataFolder;
        this.commands = commands;

    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command that the server made from plugin.yml, or null. */
    public Command getCommand(String name) {

        return this.commands.get(name);

    }

    /** Copies the jar's config.yml into the data folder, unless one is there already. */
    public void saveDefaultConfig() {

        File file = new File(this.dataFolder, "config.yml");

        if(file.exists()) {

            return;

        }

        this.dataFolder.mkdirs();

        try(InputStream in = getClass().getResourceAsStream("/config.yml")) {

            Files.copy(in, file.toPath());

        } catch(IOException e) {

            throw new UncheckedIOException(e);

        }

    }

    /** The data folder's config.yml, read once. */
    public YamlConfiguration getConfig() {

        if(this.config == null) {

            try {

                // Unlike Bukkit, no defaults come from the jar's config.yml, so a missing key
                // gives null, and a missing file throws.
                this.config = new YamlConfiguration(new File(this.dataFolder, "config.yml"));

            } catch(IOException e) {

                throw new UncheckedIOException(e);

            }

        }

        return this.config;

    }

}
