/* Stand-in for the Minecraft server's API (Bukkit): who types a command; what it is told is printed as "[name] text". */
package org.bukkit.command;

public class CommandSender {

    private final String name;

    private final boolean operator;

    public CommandSender(String name, boolean operator) {

        this.name = name;
        this.operator = operator;

    }

    public void sendMessage(String message) {

        System.out.println("[" + this.name + "] " + message);

    }

    public boolean hasPermission(String permission) {

        // The permission name is ignored: operators have every permission, others none, unlike
        // Bukkit's per-node check.
        return this.operator;

    }

}
