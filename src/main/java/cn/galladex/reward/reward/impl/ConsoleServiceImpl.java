/*
 * Sends a command to PlayerSchedulerUtil.dispatchCommand, which takes no player, built from the
 * entry's itemStack text with ${player} replaced by the player's name.
 */
package cn.galladex.reward.reward.impl;

import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.reward.IRewardService;

import org.bukkit.entity.Player;

/**
 * 控制台指令
 *
 */
public class ConsoleServiceImpl implements IRewardService {
    @Override
    public void reward(Player player, PlayerRewardsEnter rewardItem) {
        // Unlike the command type, the result is trimmed, so ' say ${player} ' for player p1
        // becomes 'say p1'.
        String command = rewardItem.getItemStack().replace("${player}", player.getName()).trim();
        PlayerSchedulerUtil.dispatchCommand(command);
    }
}
