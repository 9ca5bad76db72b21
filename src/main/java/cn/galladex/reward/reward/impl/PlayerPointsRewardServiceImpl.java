/*
 * Credits the entry's amount to the player's PlayerPoints balance, keyed by the player's UUID,
 * through the hook held in PlayerRewards.PLAYER_POINTS. When that hook is null, the player
 * receives the localized failure message and no points are given.
 */
package cn.galladex.reward.reward.impl;

import cn.galladex.reward.PlayerRewards;
import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.constants.HookPluginEnum;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.reward.IRewardService;

import org.bukkit.entity.Player;

/**
 * 点券接口
 *
 */
public class PlayerPointsRewardServiceImpl implements IRewardService {

    @Override
    public void reward(Player player, PlayerRewardsEnter rewardItem) {
        // The null check comes first so that getAPI is never called on a missing hook.
        if (PlayerRewards.PLAYER_POINTS == null) {
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg(HookPluginEnum.PLAYER_POINTS.getFailMsg()));
            return;
        }
        PlayerRewards.PLAYER_POINTS.getAPI().give(player.getUniqueId(), rewardItem.getAmount());
    }
}
