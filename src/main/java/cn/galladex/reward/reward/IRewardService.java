package cn.galladex.reward.reward;

import cn.galladex.reward.enter.PlayerRewardsEnter;

import org.bukkit.entity.Player;

/**
 * 奖励服务
 *
 */
public interface IRewardService {

    /**
     * 奖励
     *
     * @param player     玩家
     * @param rewardItem 奖励
     */
    void reward(Player player, PlayerRewardsEnter rewardItem);
}
