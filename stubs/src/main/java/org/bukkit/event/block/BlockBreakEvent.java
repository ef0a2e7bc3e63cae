// Stand-in for Bukkit's BlockBreakEvent: a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Player player) {
		super(player);
	}
}
