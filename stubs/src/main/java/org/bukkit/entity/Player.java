/* Stand-in for the Minecraft server's API (Bukkit): a player, who joins in survival mode. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, boolean operator) {

        super(name, operator);

    }

    public GameMode getGameMode() {

        return this.gameMode;

    }

    public void setGameMode(GameMode gameMode) {

        this.gameMode = gameMode;

    }

}
