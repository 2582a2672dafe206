/* Stand-in for the Minecraft server's API (Bukkit): what runs a command; false has the usage sent. */
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

}
