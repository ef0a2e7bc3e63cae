/*
 * Toggles flight through the fly command, either for the sender or for one named online player.
 * Each call first reads five messages from the plugin configuration, turns & into section-sign
 * formatting codes and fills %player% with the sender's name. The fly.toggle permission gates all
 * use, and naming a target also needs fly.others. The console must always name a target. Turning
 * flight off also sets a large negative fall distance, so landing deals no damage.
 */
package me.renvitor.fly;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {

    /**
     * Supplies the configuration that is read on every command.
     */
    private Main plugin;
    public FlyCommand(Main pl)
    {
        plugin = pl;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args)
    {
        // All five messages are built before any check, so every key is resolved even when only
        // one message is sent; for example, "&cDenied" becomes "§cDenied".
        String NoPerms = plugin.getConfig().getString("NoPerms").replaceAll("&", "§").replaceAll("%player%",sender.getName());
        String FlyOn = plugin.getConfig().getString("FlyOn").replaceAll("&","§").replaceAll("%player%",sender.getName());
        String FlyOff = plugin.getConfig().getString("FlyOff").replaceAll("&","§").replaceAll("%player%",sender.getName());
        String FlyOtherEnabled = plugin.getConfig().getString("FlyOtherEnabled").replaceAll("&", "§").replaceAll("%player%",sender.getName());
        String FlyOtherDisabled = plugin.getConfig().getString("FlyOtherDisabled").replaceAll("&", "§").replaceAll("%player%",sender.getName());

        if (cmd.getName().equalsIgnoreCase("fly") && !sender.hasPermission("fly.toggle"))
        {
            sender.sendMessage(NoPerms);
            return true;
        }
        // Null when the sender is the console or another non-player sender.
        Player p = sender instanceof Player ? (Player) sender : null;
        if (!sender.hasPermission("fly.toggle"))
        {
            sender.sendMessage(NoPerms);
            return true;
        }
        // The console has no flight of its own, so it must name a player.
        if (args.length == 0 && p == null)
        {
            sender.sendMessage(ChatColor.RED + "Incorrect usage! Usage: /fly <Playername>");
            return true;
        }

        if (args.length == 0)
        {
            // The toggle follows getAllowFlight, not isFlying, so a player who may fly but stands
            // on the ground still loses flight.
            if (p.getAllowFlight())
            {
                p.setAllowFlight(false);
                p.setFlying(false);
                // Large negative fall distance prevents fall damage after landing
                p.setFallDistance(-10000000);
                p.sendMessage(FlyOff);
                return true;
            }

            else
            {
                p.setAllowFlight(true);
                p.setFlying(true);

                p.sendMessage(FlyOn);
                return true;
            }
        }
        else
        {
            // Looked up before the fly.others check, and null when no online player matches.
            Player target = Bukkit.getPlayer(args[0]);
            if (!sender.hasPermission("fly.others"))

            {
                sender.sendMessage(NoPerms);
                return true;
            }

            if (args.length == 1)
            {
                if(target == null)
                {
                    sender.sendMessage(ChatColor.RED + args[0] + " Is not a player or is not online!");
                }

                if(target != null)
                {
                    if(target.getAllowFlight())
                    {
                        target.setAllowFlight(false);
                        target.setFlying(false);
                        target.setFallDistance(-10000);
                        target.sendMessage(FlyOtherDisabled);
                        sender.sendMessage(ChatColor.GREEN + "You successfully disabled the fly of "+ args[0]);
                        return true;
                    }
                    else
                    {
                        // Only allows flight here; the target is not put into flight.
                        target.setAllowFlight(true);

                        target.sendMessage(FlyOtherEnabled);
                        sender.sendMessage(ChatColor.GREEN + "You successfully enabled the fly of "+ args[0]);
                    }
                }
            }
            // Only one player name is accepted, and extra arguments get the usage message.
            if(args.length >= 2)
            {
                sender.sendMessage(ChatColor.RED + "Incorrect usage! Usage: /fly <Playername>");
            }
        }
        // Every path returns true, so Bukkit never prints the command's usage text itself.
        return true;

    }
}
