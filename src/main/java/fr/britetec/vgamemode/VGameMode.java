/*
 * Plugin entry point: on enable it logs, writes the bundled default config if absent, and hands
 * the gm command to CommandGM along with this plugin.
 */
package fr.britetec.vgamemode;

import fr.britetec.vgamemode.commands.CommandGM;

import org.bukkit.plugin.java.JavaPlugin;

public class VGameMode extends JavaPlugin {

    public void onEnable() {
        
        System.out.println("VGameMode has been enabled");
        
        saveDefaultConfig();
        
        getCommand("gm").setExecutor(new CommandGM(this));
        
    }
    
    public void onDisable() {
        
        System.out.println("VGameMode has been disabled");
        
    }
    
}
