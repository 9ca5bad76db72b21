/*
 * Starts a batch of random activation codes. It reads the count, use number and days from the
 * arguments and stores an ActivationCodeEnter draft under the player's UUID in
 * PluginConstants.CDK_MAP. It then opens CreateRewardsGui, which reads that same draft to mark
 * rewards already chosen.
 */
package cn.galladex.reward.command.admin;

import cn.galladex.reward.constants.PluginConstants;
import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.inventory.CreateRewardsGui;
import cn.galladex.reward.lib.command.HandyTab;
import cn.galladex.reward.lib.command.IHandyCommandEvent;
import cn.galladex.reward.lib.core.DateUtil;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.lib.util.AssertUtil;
import cn.galladex.reward.lib.util.BaseUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 批量创建随机兑换码, 完成后写入cdk.yml
 *
 */
public class CreateRandomCommand implements IHandyCommandEvent {

    @Override
    public String command() {
        return "createRandom";
    }

    @Override
    public String permission() {
        return "playerRewards.createRandom";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void tab(HandyTab handyTab) {
        handyTab.nextLang("tabHelp.count").nextLang("tabHelp.number").nextLang("tabHelp.day").nextLang("tabHelp.usePermission");
    }

    @Override
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // args[0] is the subcommand name itself, so count, number and day need at least four
        // arguments; args[4] (permission) is optional.
        AssertUtil.notTrue(args.length < 4, BaseUtil.getLangMsg("paramFailureMsg"));
        Player player = AssertUtil.notPlayer(sender, BaseUtil.getLangMsg("noPlayerFailureMsg"));
        // No code string is set on the draft.
        ActivationCodeEnter enter = new ActivationCodeEnter();
        // 不设置兑换码, 完成时每个兑换码随机生成
        enter.setCreateNumber(AssertUtil.isNumericToInt(args[1], BaseUtil.getLangMsg("amountFailureMsg")));
        enter.setNumber(AssertUtil.isNumericToInt(args[2], BaseUtil.getLangMsg("amountFailureMsg")));
        int day = AssertUtil.isNumericToInt(args[3], BaseUtil.getLangMsg("amountFailureMsg"));
        // 输入0视为永久
        enter.setExpirationTime(DateUtil.getDate(day != 0 ? day : 100 * 365));
        enter.setPermission(args.length > 4 ? args[4] : null);
        // Replaces any earlier draft of the same player, and must come before opening the GUI,
        // which looks the draft up by this UUID.
        PluginConstants.CDK_MAP.put(player.getUniqueId(), enter);
        PlayerSchedulerUtil.openInventory(player, CreateRewardsGui.getInstance().createGui(player));
    }

}
