/*
 * Handles "createGift" in two modes. Given a gift name and a rewards string, it saves the gift
 * through GiftRewardsService, puts the returned id on the record, builds the gift item from it and
 * gives that item to the target. Given only a name, it caches the unsaved record in
 * PluginConstants.GIFT_MAP under the player's UUID and opens the reward-creation GUI. The target
 * is the online player named in args[3] if present, otherwise the sender, who must then be a
 * player.
 */
package cn.galladex.reward.command.admin;

import cn.galladex.reward.constants.PluginConstants;
import cn.galladex.reward.enter.GiftRewardsEnter;
import cn.galladex.reward.inventory.CreateRewardsGui;
import cn.galladex.reward.lib.command.HandyTab;
import cn.galladex.reward.lib.command.IHandyCommandEvent;
import cn.galladex.reward.lib.internal.PlayerSchedulerUtil;
import cn.galladex.reward.lib.util.AssertUtil;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.service.GiftRewardsService;
import cn.galladex.reward.util.RewardsUtil;

import java.util.Optional;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * 创建礼包
 *
 */
public class CreateGiftCommand  implements IHandyCommandEvent {
    @Override
    public String command() {
        return "createGift";
    }

    @Override
    public String permission() {
        return "playerRewards.createGift";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void tab(HandyTab handyTab) {
        handyTab.nextLang("tabHelp.giftName").nextLang("tabHelp.rewards").nextNull();
    }

    @Override
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        AssertUtil.notTrue(args.length < 2, BaseUtil.getLangMsg("paramFailureMsg"));
        Player player;
        // A target name implies more than two arguments, so the GUI branch below always opens for
        // the sender. Example: "createGift vip <rewards> Steve" hands the item to Steve.
        if (args.length > 3) {
            String playerName = args[3];
            Optional<Player> onlinePlayer = BaseUtil.getOnlinePlayer(playerName);
            AssertUtil.isTrue(onlinePlayer.isPresent(), BaseUtil.getLangMsg("noPlayerFailureMsg"));
            player = onlinePlayer.get();
        } else {
            player = AssertUtil.notPlayer(sender, BaseUtil.getLangMsg("noPlayerFailureMsg"));
        }
        if (args.length > 2) {
            GiftRewardsEnter enter = new GiftRewardsEnter();
            enter.setGiftName(args[1]);
            enter.setRewards(args[2]);
            // The id must be set before the item is built, because createGiftItemStack works from
            // this record.
            int giftId = GiftRewardsService.getInstance().add(enter);
            enter.setId(giftId);
            ItemStack itemStack = RewardsUtil.createGiftItemStack(enter);
            // The item's own stack size is passed as the amount to add.
            ItemStackUtil.addItem(player, itemStack, itemStack.getAmount());
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("giftSucceedMsg"));
            return;
        }
        // The rewards are left unset here, to be filled in through the GUI.
        GiftRewardsEnter enter = new GiftRewardsEnter();
        enter.setGiftName(args[1]);
        PluginConstants.GIFT_MAP.put(player.getUniqueId(), enter);
        Inventory inventory = CreateRewardsGui.getInstance().createGui(player);
        PlayerSchedulerUtil.openInventory(player, inventory);
    }

}
