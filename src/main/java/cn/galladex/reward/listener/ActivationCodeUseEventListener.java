/*
 * Handles a redeem-code use event by looking up the code and rejecting it with a language message
 * if it is missing, expired, used up, already used by this player's UUID, or needs a permission
 * the player lacks. Otherwise it raises the stored use count, records the use for this player and
 * grants the rewards linked to the code. The handler passes the event straight to a synchronized
 * method, so checks and updates run one call at a time on this listener instance.
 */
package cn.galladex.reward.listener;

import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.enter.ActivationCodePlayerEnter;
import cn.galladex.reward.event.ActivationCodeUseEvent;
import cn.galladex.reward.lib.annotation.HandyListener;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.util.BaseUtil;
import cn.galladex.reward.lib.util.MessageUtil;
import cn.galladex.reward.reward.RewardStrategy;
import cn.galladex.reward.service.ActivationCodePlayerService;
import cn.galladex.reward.service.ActivationCodeService;
import cn.galladex.reward.service.PlayerRewardsService;

import java.util.Date;
import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 兑换码使用监听
 */
@HandyListener
public class ActivationCodeUseEventListener implements Listener {

    /**
     * 兑换码使用
     *
     * @param event 兑换码使用事件
     */
    @EventHandler
    public void onActivationCodeUse(ActivationCodeUseEvent event) {
        useCode(event);
    }

    /**
     * Synchronized so that, on this listener instance, one call's read of the use count, the limit
     * check and the increment cannot interleave with another call's. Without it, two players could
     * both pass the limit check on the last remaining use.
     */
    private synchronized void useCode(ActivationCodeUseEvent event) {
        Player player = event.getPlayer();
        String cdk = event.getCdk();
        Optional<ActivationCodeEnter> cdkEnterOpt = ActivationCodeService.getInstance().selectByCdk(cdk);
        // 不存在
        if (!cdkEnterOpt.isPresent()) {
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("noCdk"));
            return;
        }
        ActivationCodeEnter cdkEnter = cdkEnterOpt.get();
        // 过期
        if (cdkEnter.getExpirationTime() != null && cdkEnter.getExpirationTime().getTime() <= System.currentTimeMillis()) {
            // A null expiration time means the code never expires. An expiration equal to the
            // current millisecond already counts as expired.
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("cdkExpiration"));
            return;
        }
        // 用完了
        if (cdkEnter.getNumber().equals(cdkEnter.getUseNumber())) {
            // Rejects only when the use count equals the limit, for example 5 uses of 5. It reuses
            // the same "usedCdk" message as the repeat-use check below.
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("usedCdk"));
            return;
        }
        // 是否重复使用 (按UUID, 改名后仍算同一玩家)
        Optional<ActivationCodePlayerEnter> activationCodePlayerEnterOptional = ActivationCodePlayerService.getInstance().findByActivationCodeIdAndPlayerUuid(cdkEnter.getId(), player.getUniqueId().toString());
        // The lookup is by code ID plus player UUID, not by name, so a renamed player is still
        // matched.
        if (activationCodePlayerEnterOptional.isPresent()) {
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("usedCdk"));
            return;
        }
        // 玩家权限是否符合兑换码权限
        if (StrUtil.isNotEmpty(cdkEnter.getPermission()) && !player.hasPermission(cdkEnter.getPermission())) {
            // An empty permission on the code means anyone may use it. The second argument gives
            // inline text alongside the language key.
            MessageUtil.sendMessage(player, BaseUtil.getLangMsg("noCdkPermission", "&a没有使用权限"));
            return;
        }
        // 更新已使用数量
        cdkEnter.setUseNumber(cdkEnter.getUseNumber() + 1);
        // The count is saved before the use record and the rewards, so a failure later in this
        // method still leaves the use counted.
        ActivationCodeService.getInstance().updateUseNumberById(cdkEnter);
        // 添加使用人员信息
        ActivationCodePlayerEnter playerEnter = new ActivationCodePlayerEnter();
        playerEnter.setActivationCodeId(cdkEnter.getId());
        playerEnter.setPlayerName(player.getName());
        playerEnter.setPlayerUuid(player.getUniqueId().toString());
        playerEnter.setUseTime(new Date());
        ActivationCodePlayerService.getInstance().add(playerEnter);
        // 奖励玩家
        RewardStrategy.getInstance().reward(player, PlayerRewardsService.getInstance().selectByIds(StrUtil.strToIntList(cdkEnter.getRewards())));
        // The code's reward string is parsed into reward IDs, loaded through PlayerRewardsService
        // and granted before the success message is sent.
        MessageUtil.sendMessage(player, BaseUtil.getLangMsg("useCdk"));
    }
}
