/* Stand-in for the Minecraft server's API (Bukkit): a command named in a plug-in's plugin.yml. */
package org.bukkit.command;

public class Command {

    private final String name;

    private final String usage;

    private CommandExecutor executor;

    public Command(String name, String usage) {

        this.name = name;
        this.usage = usage;

    }

    public String getName() {

        return this.name;

    }

    public void setExecutor(CommandExecutor executor) {

        this.executor = executor;

    }

    public void execute(CommandSender sender, String label, String[] args) {

        if(!this.executor.onCommand(sender, this, label, args)) {

            // Sent as is, even when null; Bukkit replaces <command> with the label and skips an
            // empty usage.
            sender.sendMessage(this.usage);

        }

    }

}
