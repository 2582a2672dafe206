/* Stand-in for the Minecraft server's API (Bukkit): a YAML file read with SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final Object values;

    public YamlConfiguration(File file) throws IOException {

        try(InputStream in = new FileInputStream(file)) {

            // A top level that is not a map is kept and gives null for every path; Bukkit rejects
            // it.
            this.values = new Yaml().load(in);

        }

    }

    /** The text at a dotted path such as "messages.no-permission", or null when there is none. */
    public String getString(String path) {

        Object value = this.values;

        for(String key : path.split("\\.")) {

            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;

        }

        return value == null ? null : value.toString();

    }

}
