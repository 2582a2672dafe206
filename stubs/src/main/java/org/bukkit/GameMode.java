/* Stand-in for the Minecraft server's API (Bukkit): the game modes a player can be in. */
package org.bukkit;

public enum GameMode {
    /**
     * In mode-number order; Bukkit declares CREATIVE first, so values() differs.
     */
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
