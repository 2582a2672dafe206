/*
 * Handles the gm command for players: it checks a permission node named in the plugin config, then
 * either lists the mode aliases or switches the sender's own game mode. Each of the four modes has
 * three aliases (full name, short letters, digit), matched case-insensitively against the first
 * argument. Each alias branch compares the current mode, sends an "already" or "now" message taken
 * from config, and sets the mode only when it differs. Every text and the node are read through
 * the plugin passed to the constructor, so config.yml must hold "permission" and each messages.*
 * key the branches use.
 */
package fr.britetec.vgamemode.commands;

import fr.britetec.vgamemode.VGameMode;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandGM implements CommandExecutor {
    
    /**
     * Plugin instance kept only to reach its configuration on each command.
     */
    private VGameMode main;
    
    /**
     * Receives the enabling plugin; every branch reads config through it, so it must be set before
     * any command runs.
     */
    public CommandGM(VGameMode vGameMode) {

        this.main = vGameMode;
        
    }
    
    /**
     * Returns false only for a non-player sender, which makes Bukkit show the command's usage
     * text; every player path, unknown arguments included, returns true.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
        // Consoles and command blocks fall to the else branch, since the game mode is changed on
        // the sender itself.
        if(sender instanceof Player) {
            
            Player player = (Player)sender;
            
            // Guards against this executor being bound to another command; with any other name
            // nothing is sent and true is still returned.
            if(cmd.getName().equalsIgnoreCase("gm")) {
                // The node name is looked up on each call rather than stored here, and this check
                // gates the help listing as well as mode changes.
                if(player.hasPermission(this.main.getConfig().getString("permission"))) {
                    
                    // With no argument the alias list is shown and nothing changes; arguments
                    // after the first are never read.
                    if(args.length == 0) {
                        
                        // Replacing & with the section sign turns the literal's codes into chat
                        // formatting; every configured message gets the same conversion.
                        player.sendMessage("&7&m+----&f&m------------&b&m-------------------&f&m------------&7&m----+".replace("&", "§"));
                        player.sendMessage(" ");
                        // The aliases listed here must match the string tests below, or players
                        // are told of spellings that do nothing.
                        player.sendMessage("  &7■ &bSurvival &f» &7survival, s, 0".replace("&", "§"));
                        player.sendMessage("  &7■ &bCreative &f» &7creative, c, 1".replace("&", "§"));
                        player.sendMessage("  &7■ &bAdventure &f» &7adventure, a, 2".replace("&", "§"));
                        player.sendMessage("  &7■ &bSpectator &f» &7spectator, sp, 3".replace("&", "§"));
                        player.sendMessage(" ");
                        player.sendMessage("&7&m+----&f&m------------&b&m-------------------&f&m------------&7&m----+".replace("&", "§"));
                        
                    } else {
                    
                        //Gamemode 0

                        if(args[0].equalsIgnoreCase("survival")) {

                            // Checking the current mode first skips a redundant setGameMode and
                            // chooses already-gm0 over now-gm0.
                            if(player.getGameMode().equals(GameMode.SURVIVAL)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm0").replace("&", "§"));

                            } else {

                                // The mode is set before the confirmation so the message follows
                                // the actual change.
                                player.setGameMode(GameMode.SURVIVAL);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm0").replace("&", "§"));

                            }

                        }

                        // The alias tests are separate ifs, not else-if; since all alias strings
                        // differ, at most one branch runs per command.
                        if(args[0].equalsIgnoreCase("s")) {

                            if(player.getGameMode().equals(GameMode.SURVIVAL)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm0").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.SURVIVAL);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm0").replace("&", "§"));

                            }

                        }

                        // Digits are matched as plain strings, not parsed numbers, so "00" matches
                        // nothing and the command ends silently.
                        if(args[0].equalsIgnoreCase("0")) {

                            if(player.getGameMode().equals(GameMode.SURVIVAL)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm0").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.SURVIVAL);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm0").replace("&", "§"));

                            }

                        }

                        //Gamemode 1

                        if(args[0].equalsIgnoreCase("creative")) {

                            // Same check-then-set pattern with the gm1 keys; each mode repeats it
                            // for three aliases, so a change to one must be copied to its two
                            // siblings.
                            if(player.getGameMode().equals(GameMode.CREATIVE)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm1").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.CREATIVE);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm1").replace("&", "§"));

                            }

                        }

                        // Case is ignored, so "/gm C" lands here; a player already in creative
                        // gets messages.already-gm1 and keeps the mode.
                        if(args[0].equalsIgnoreCase("c")) {

                            if(player.getGameMode().equals(GameMode.CREATIVE)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm1").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.CREATIVE);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm1").replace("&", "§"));

                            }

                        }

                        if(args[0].equalsIgnoreCase("1")) {

                            if(player.getGameMode().equals(GameMode.CREATIVE)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm1").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.CREATIVE);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm1").replace("&", "§"));

                            }

                        }

                        //Gamemode 2

                        if(args[0].equalsIgnoreCase("adventure")) {

                            // Adventure uses the gm2 message keys, matching its digit alias 2.
                            if(player.getGameMode().equals(GameMode.ADVENTURE)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm2").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.ADVENTURE);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm2").replace("&", "§"));

                            }

                        }

                        if(args[0].equalsIgnoreCase("a")) {

                            if(player.getGameMode().equals(GameMode.ADVENTURE)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm2").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.ADVENTURE);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm2").replace("&", "§"));

                            }

                        }

                        if(args[0].equalsIgnoreCase("2")) {

                            if(player.getGameMode().equals(GameMode.ADVENTURE)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm2").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.ADVENTURE);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm2").replace("&", "§"));

                            }

                        }

                        //Gamemode 3

                        if(args[0].equalsIgnoreCase("spectator")) {

                            // Spectator uses the gm3 message keys, matching its digit alias 3.
                            if(player.getGameMode().equals(GameMode.SPECTATOR)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm3").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.SPECTATOR);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm3").replace("&", "§"));

                            }

                        }

                        if(args[0].equalsIgnoreCase("sp")) {

                            if(player.getGameMode().equals(GameMode.SPECTATOR)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm3").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.SPECTATOR);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm3").replace("&", "§"));

                            }

                        }

                        // Last alias test; an argument matching none of the twelve aliases falls
                        // through without any reply.
                        if(args[0].equalsIgnoreCase("3")) {

                            if(player.getGameMode().equals(GameMode.SPECTATOR)) {

                                player.sendMessage(this.main.getConfig().getString("messages.already-gm3").replace("&", "§"));

                            } else {

                                player.setGameMode(GameMode.SPECTATOR);

                                player.sendMessage(this.main.getConfig().getString("messages.now-gm3").replace("&", "§"));

                            }

                        }
                        
                    }
                    
                } else {
                    
                    // Sent when the player lacks the configured node, whatever arguments were
                    // given.
                    player.sendMessage(this.main.getConfig().getString("messages.no-permission").replace("&", "§"));
                    
                }
                
            }
            
        } else {
            
            // Non-player senders are the only case that returns false.
            return false;
            
        }
        
        // Reached by every player path, so Bukkit never adds its usage text for them.
        return true;
    }
    
}
