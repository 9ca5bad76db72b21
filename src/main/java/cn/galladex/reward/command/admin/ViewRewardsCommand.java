/*
 * Subcommand with no arguments that opens the paged reward inventory built by ViewRewardsGui for
 * the player who runs it.
 */
package cn.galladex.reward.command.admin;

import cn.galladex.reward.inventory.ViewRewardsGui;
import cn.galladex.reward.lib.command.HandyTab;
import cn.galladex.reward.lib.command.IHandyCommandEvent;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.lib.util.AssertUtil;
import cn.galladex.reward.lib.util.BaseUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 查看奖励
 *
 */
public class ViewRewardsCommand implements IHandyCommandEvent {

    @Override
    public String command() {
        return "viewRewards";
    }

    @Override
    public String permission() {
        return "playerRewards.viewRewards";
    }

    @Override
    public boolean isAsync() {
        // HandyCommandExecutor runs it on an async scheduler task, so the reward page query in
        // createGui runs off the main thread.
        return true;
    }

    @Override
    public void tab(HandyTab handyTab) {
        // 无参数
    }

    @Override
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only a player can run it, since the inventory is opened for a player; other senders get
        // noPlayerFailureMsg.
        Player player = AssertUtil.notPlayer(sender, BaseUtil.getLangMsg("noPlayerFailureMsg"));
        PlayerSchedulerUtil.openInventory(player, ViewRewardsGui.getInstance().createGui(player));
    }

}
