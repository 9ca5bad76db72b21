/*
 * Gives the player the item described by the entry's itemStack text, in the entry's amount,
 * through ItemStackUtil.addItem.
 */
package cn.galladex.reward.reward.impl;

import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.reward.IRewardService;

import org.bukkit.entity.Player;

/**
 * 物品奖励
 *
 */
public class ItemStackRewardServiceImpl implements IRewardService {

    @Override
    public void reward(Player player, PlayerRewardsEnter rewardItem) {
        ItemStackUtil.addItem(player, rewardItem.getItemStack(), rewardItem.getAmount());
    }
}
