/*
 * Deposits the entry's amount into the player's account through the economy held in
 * PlayerRewards.ECON. When that economy is null, the player gets the localized Vault failure
 * message and nothing is deposited.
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
 * 金钱
 *
 */
public class VaultRewardServiceImpl implements IRewardService {

    @Override
    public void reward(Player player, PlayerRewardsEnter rewardItem) {
        // The null check comes first so that depositPlayer is never called on a missing economy.
        if (PlayerRewards.ECON == null) {
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg(HookPluginEnum.VAULT.getFailMsg()));
            return;
        }
        PlayerRewards.ECON.depositPlayer(player, rewardItem.getAmount());
    }
}
