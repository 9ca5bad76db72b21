/*
 * Keeps an insertion-ordered registry of reward types keyed by their type string. It is filled
 * with five built-in entries when the class loads and can be changed at run time through put and
 * remove. Each entry holds the key, a display name read from the language messages, and a plugin
 * name. getTypeName falls back to a fixed string for unknown keys, while getType throws.
 */
package cn.galladex.reward.constants;

import cn.galladex.reward.PlayerRewards;
import cn.galladex.reward.lib.util.BaseUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * 奖励类型
 *
 */
@Builder
@Getter
public class RewardType {

    /**
     * 经济
     */
    public static final String VAULT = "vault";

    /**
     * PlayerPoints
     */
    public static final String PLAYER_POINTS = "playerPoints";

    /**
     * 物品
     */
    public static final String ITEM_STACK = "itemStack";

    /**
     * 命令
     */
    public static final String COMMAND = "command";

    /**
     * 控制台
     */
    public static final String CONSOLE = "console";

    /**
     * 支持的类型
     */
    private final static Map<String, RewardType> REWARD_TYPE_MAP = new LinkedHashMap<>();

    static {
        // Runs on first use of the class, so PlayerRewards.INSTANCE and the language messages must
        // be ready before anything touches RewardType.
        init();
    }

    public static void init() {
        String pluginName = PlayerRewards.INSTANCE.getName();
        // The order of these puts sets the list order, since the map is a LinkedHashMap; calling
        // init again replaces the five built-ins but leaves entries added by put.
        REWARD_TYPE_MAP.put(VAULT, RewardType.builder().rewardType(VAULT).rewardTypeName(BaseUtil.getLangMsg("reward.vault")).pluginName(pluginName).build());
        REWARD_TYPE_MAP.put(PLAYER_POINTS, RewardType.builder().rewardType(PLAYER_POINTS).rewardTypeName(BaseUtil.getLangMsg("reward.playerPoints")).pluginName(pluginName).build());
        REWARD_TYPE_MAP.put(ITEM_STACK, RewardType.builder().rewardType(ITEM_STACK).rewardTypeName(BaseUtil.getLangMsg("reward.itemStack")).pluginName(pluginName).build());
        REWARD_TYPE_MAP.put(COMMAND, RewardType.builder().rewardType(COMMAND).rewardTypeName(BaseUtil.getLangMsg("reward.command")).pluginName(pluginName).build());
        REWARD_TYPE_MAP.put(CONSOLE, RewardType.builder().rewardType(CONSOLE).rewardTypeName(BaseUtil.getLangMsg("reward.console")).pluginName(pluginName).build());
    }

    /**
     * 获取所有类型
     *
     * @return List
     */
    public static List<String> getRewardTypeList() {
        // Returns a new list, so changing it does not alter the registry.
        return new ArrayList<>(REWARD_TYPE_MAP.keySet());
    }


    /**
     * 获取所有类型
     *
     * @return Map
     */
    public static Map<String, RewardType> getRewardTypeMap() {
        // Returns the live map, so writes through it change the registry directly.
        return REWARD_TYPE_MAP;
    }

    /**
     * 新增
     *
     * @param rewardType     类型
     * @param rewardTypeName 类型名称
     * @param pluginName     插件名称
     */
    public static void put(String rewardType, String rewardTypeName, String pluginName) {
        RewardType type = RewardType.builder().rewardType(rewardType).rewardTypeName(rewardTypeName).pluginName(pluginName).build();
        // Putting an existing key replaces its entry but keeps its place in the iteration order.
        REWARD_TYPE_MAP.put(rewardType, type);
    }

    /**
     * 获取名称
     *
     * @param rewardType 类型
     */
    public static String getTypeName(String rewardType) {
        RewardType type = REWARD_TYPE_MAP.get(rewardType);
        return type != null ? type.getRewardTypeName() : "&a无";
    }

    /**
     * 获取类型
     *
     * @param rewardTypeStr 类型
     */
    public static RewardType getType(String rewardTypeStr) {
        // Compares each entry's stored rewardType instead of the map key; entries from init and
        // put store the key as their rewardType.
        for (String rewardType : REWARD_TYPE_MAP.keySet()) {
            RewardType type = REWARD_TYPE_MAP.get(rewardType);
            if (type.getRewardType().equals(rewardTypeStr)) {
                return type;
            }
        }
        // An unmatched key ends in this unchecked exception instead of a fallback value.
        throw new RuntimeException("错误的类型:" + rewardTypeStr);
    }

    /**
     * 删除类型
     *
     * @param rewardType 类型
     */
    public static void remove(String rewardType) {
        REWARD_TYPE_MAP.remove(rewardType);
    }

    /**
     * 类型
     */
    private String rewardType;

    /**
     * 类型名称
     */
    private String rewardTypeName;

    /**
     * 插件名称
     */
    private String pluginName;

}
