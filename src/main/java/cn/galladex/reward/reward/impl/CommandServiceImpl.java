/*
 * Runs a command through PlayerSchedulerUtil.performOpCommand for the player, using the entry's
 * itemStack text after each ${player} in it is replaced with the player's name.
 */
package cn.galladex.reward.reward.impl;

import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.reward.IRewardService;

import org.bukkit.entity.Player;

/**
 * 指令
 *
 */
public class CommandServiceImpl implements IRewardService {
    @Override
    public void reward(Player player, PlayerRewardsEnter rewardItem) {
        // String.replace substitutes every occurrence, so for player p1, 'give ${player} dirt'
        // becomes 'give p1 dirt'; no trimming is done here.
        String command = rewardItem.getItemStack().replace("${player}", player.getName());
        PlayerSchedulerUtil.performOpCommand(player, command);
    }

}
