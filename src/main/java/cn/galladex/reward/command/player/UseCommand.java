/*
 * Player subcommand that takes a code as args[1] and fires an ActivationCodeUseEvent for it; the
 * redeeming itself is left to the listeners of that event.
 */
package cn.galladex.reward.command.player;

import cn.galladex.reward.event.ActivationCodeUseEvent;
import cn.galladex.reward.lib.command.HandyTab;
import cn.galladex.reward.lib.command.IHandyCommandEvent;
import cn.galladex.reward.lib.util.AssertUtil;
import cn.galladex.reward.lib.util.BaseUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * 使用兑换码
 *
 */
public class UseCommand implements IHandyCommandEvent {

    @Override
    public String command() {
        return "use";
    }

    @Override
    public String permission() {
        return "playerRewards.use";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void tab(HandyTab handyTab) {
        handyTab.nextLang("tabHelp.cdk");
    }

    @Override
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // args[0] is the subcommand name, so the code itself needs at least two arguments.
        AssertUtil.notTrue(args.length < 2, BaseUtil.getLangMsg("paramFailureMsg"));
        Player player = AssertUtil.notPlayer(sender, BaseUtil.getLangMsg("noPlayerFailureMsg"));
        // Because the command is async, the event is fired off the main thread, and the event's
        // constructor marks it asynchronous to match.
        Bukkit.getPluginManager().callEvent(new ActivationCodeUseEvent(player, args[1]));
    }

}
