/*
 * Starts creating an activation code (cdk) from a code string, a use number, a lifetime in days
 * and an optional permission. A code that already exists is rejected before anything is cached.
 * Nothing is saved here: the partly built record is put into PluginConstants.CDK_MAP under the
 * player's UUID, and the reward-creation GUI is opened for that player to finish it. The sender
 * must be a player.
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
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.service.ActivationCodeService;

import java.util.Optional;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * cdk创建
 *
 */
public class CreateCommand implements IHandyCommandEvent {

    @Override
    public String command() {
        return "create";
    }

    @Override
    public String permission() {
        return "playerRewards.create";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void tab(HandyTab handyTab) {
        handyTab.nextLang("tabHelp.cdk").nextLang("tabHelp.number").nextLang("tabHelp.day").nextLang("tabHelp.usePermission");
    }

    @Override
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The cdk, number and day arguments are required; the permission in args[4] is optional.
        AssertUtil.notTrue(args.length < 4, BaseUtil.getLangMsg("paramFailureMsg"));
        Player player = AssertUtil.notPlayer(sender, BaseUtil.getLangMsg("noPlayerFailureMsg"));
        String cdk = args[1];
        // number and day both go through the same numeric check, and either one failing replies
        // with amountFailureMsg.
        Integer number = AssertUtil.isNumericToInt(args[2], BaseUtil.getLangMsg("amountFailureMsg"));
        Integer day = AssertUtil.isNumericToInt(args[3], BaseUtil.getLangMsg("amountFailureMsg"));
        // The duplicate check runs before the cache or GUI is touched, so a repeated code leaves
        // no leftover entry.
        Optional<ActivationCodeEnter> cdkEnterOpt = ActivationCodeService.getInstance().selectByCdk(cdk);
        if (cdkEnterOpt.isPresent()) {
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("repetition"));
            return;
        }

        ActivationCodeEnter enter = new ActivationCodeEnter();
        enter.setCdk(cdk);
        enter.setNumber(number);
        enter.setCreateNumber(1);
        // 输入0视为永久
        enter.setExpirationTime(DateUtil.getDate(day != 0 ? day : 100 * 365));
        // 权限可不填
        enter.setPermission(args.length > 4 ? args[4] : null);
        // 放入缓存
        PluginConstants.CDK_MAP.put(player.getUniqueId(), enter);
        // The GUI is opened for the sender only after the record is cached, so it can find the
        // player's entry.
        Inventory inventory = CreateRewardsGui.getInstance().createGui(player);
        PlayerSchedulerUtil.openInventory(player, inventory);
    }

}
