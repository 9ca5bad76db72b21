/*
 * Grants a player a list of reward entries by handing each entry to a handler chosen from its type
 * string: vault, playerPoints, itemStack, command or console. A new IRewardService implementation
 * is created for every entry, and it grants that one entry. The one shared instance is reached
 * through getInstance. Entries with a null or zero amount are skipped, and so are entries whose
 * type matches no case, but the loop always carries on.
 */
package cn.galladex.reward.reward;

import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.core.CollUtil;
import cn.galladex.reward.reward.impl.CommandServiceImpl;
import cn.galladex.reward.reward.impl.ConsoleServiceImpl;
import cn.galladex.reward.reward.impl.ItemStackRewardServiceImpl;
import cn.galladex.reward.reward.impl.PlayerPointsRewardServiceImpl;
import cn.galladex.reward.reward.impl.VaultRewardServiceImpl;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * 奖励执行策略
 *
 */
public class RewardStrategy {
    private RewardStrategy() {
        // 禁止再实例化
    }

    /**
     * This holder class is loaded only on the first getInstance call, so the instance is created
     * lazily and the JVM's class initialisation constructs it once.
     */
    private static class SingletonHolder {
        private static final RewardStrategy INSTANCE = new RewardStrategy();
    }

    public static RewardStrategy getInstance() {
        return RewardStrategy.SingletonHolder.INSTANCE;
    }

    /**
     * 执行奖励
     *
     * @param player 玩家
     * @param list   奖励
     */
    public void reward(Player player, List<PlayerRewardsEnter> list) {
        // A list judged empty by CollUtil.isEmpty grants nothing.
        if (CollUtil.isEmpty(list)) {
            return;
        }
        for (PlayerRewardsEnter rewardItem : list) {
            // This check runs for every type, so command and console entries also need a nonzero
            // amount to run, even though their handlers never read it.
            if (rewardItem.getAmount() == null || rewardItem.getAmount() == 0) {
                // 未设置数量
                continue;
            }
            IRewardService service;
            switch (rewardItem.getType()) {
                case "vault":
                    service = new VaultRewardServiceImpl();
                    break;
                case "playerPoints":
                    service = new PlayerPointsRewardServiceImpl();
                    break;
                case "itemStack":
                    service = new ItemStackRewardServiceImpl();
                    break;
                case "command":
                    service = new CommandServiceImpl();
                    break;
                case "console":
                    service = new ConsoleServiceImpl();
                    break;
                // An unknown type skips only this item; later items in the list are still granted.
                default:
                    continue;
            }
            service.reward(player, rewardItem);
        }
    }
}
