/*
 * Handles the admin "addReward" subcommand, which builds one reward record from the arguments and
 * saves it through the reward service, then replies with success or failure. args[1] selects the
 * type. For vault, playerPoints and itemStack, args[2] is an integer amount. For command and
 * console, args[2] is the command text and args[3] is a description. An itemStack reward also
 * needs a player sender who is holding an item. Each AssertUtil check that fails stops the command
 * with a language message.
 */
package cn.galladex.reward.command.admin;

import cn.galladex.reward.constants.RewardType;
import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.command.HandyTab;
import cn.galladex.reward.lib.command.IHandyCommandEvent;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.util.AssertUtil;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.service.PlayerRewardsService;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * 创建奖励
 *
 */
public class AddRewardCommand implements IHandyCommandEvent {

    @Override
    public String command() {
        return "addReward";
    }

    @Override
    public String permission() {
        return "playerRewards.addReward";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void tab(HandyTab handyTab) {
        // The tab tree mirrors onCommand: first the type, then either an amount hint or a command
        // hint followed by a description hint, depending on the chosen type.
        HandyTab typeTab = handyTab.next(RewardType.getRewardTypeList());
        typeTab.when("vault").nextLang("tabHelp.amount");
        typeTab.when("playerPoints").nextLang("tabHelp.amount");
        typeTab.when("itemStack").nextLang("tabHelp.amount");
        typeTab.when("command").nextLang("tabHelp.command").nextLang("tabHelp.description");
        typeTab.when("console").nextLang("tabHelp.command").nextLang("tabHelp.description");
    }

    @Override
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Three arguments are enough for every type; command and console check for a fourth
        // argument further down.
        AssertUtil.notTrue(args.length < 3, BaseUtil.getLangMsg("paramFailureMsg"));
        PlayerRewardsEnter rewardItem = new PlayerRewardsEnter();
        RewardType type = RewardType.getType(args[1]);
        rewardItem.setType(type.getRewardType());
        // Example: "addReward vault 100" stores amount 100, while "addReward vault abc" fails with
        // amountFailureMsg.
        if (!"command".equals(type.getRewardType())
                && !"console".equals(type.getRewardType())) {
            int amount = AssertUtil.isNumericToInt(args[2], BaseUtil.getLangMsg("amountFailureMsg"));
            rewardItem.setAmount(amount);
        }
        // The stored item is a clone cut to a stack of one, and the amount field carries the
        // count. For example, holding 64 diamonds with amount 5 stores one serialized diamond and
        // amount 5.
        if ("itemStack".equals(type.getRewardType())) {
            Player player = AssertUtil.notPlayer(sender, BaseUtil.getLangMsg("noPlayerFailureMsg"));
            ItemStack itemInMainHand = ItemStackUtil.getItemInMainHand(player.getInventory());
            AssertUtil.notTrue(Material.AIR.equals(itemInMainHand.getType()), BaseUtil.getLangMsg("noAir"));
            ItemStack clone = itemInMainHand.clone();
            clone.setAmount(1);
            rewardItem.setItemStack(ItemStackUtil.itemStackSerialize(clone));
        }
        if ("command".equals(type.getRewardType())
                || "console".equals(type.getRewardType())) {
            // These types store the command text in the itemStack field and fix amount at 1.
            // Example: "addReward console say_hi note" needs all four arguments.
            AssertUtil.notTrue(args.length < 4, BaseUtil.getLangMsg("paramFailureMsg"));
            rewardItem.setAmount(1);
            rewardItem.setItemStack(StrUtil.replaceSpace(args[2]));
            rewardItem.setDescription(args[3]);
        }
        boolean rst = PlayerRewardsService.getInstance().add(rewardItem);
        MessageUtil.sendMessage(sender, BaseUtil.getLangMsg(rst ? "succeedMsg" : "failureMsg"));
    }


}
