/*
 * Holds two static maps keyed by UUID, one holding activation code records and one holding gift
 * reward records, shared by any code referencing this class.
 */
package cn.galladex.reward.constants;

import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.enter.GiftRewardsEnter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 插件常量
 *
 */
public class PluginConstants {

    public final static Map<UUID, ActivationCodeEnter> CDK_MAP = new HashMap<>();

    public final static Map<UUID, GiftRewardsEnter> GIFT_MAP = new HashMap<>();

}
