/*
 * Row of table pr_player_rewards, one configured reward; Lombok @Data supplies the accessors, and
 * InitApi.enableSql hands classes with @TableName to SqlManager to build tables.
 */
package cn.galladex.reward.enter;

import cn.galladex.reward.lib.annotation.TableField;
import cn.galladex.reward.lib.annotation.TableName;

import lombok.Data;

/**
 * 奖励
 *
 */
@Data
@TableName(value = "pr_player_rewards", comment = "奖励")
public class PlayerRewardsEnter {

    /**
     * Named id, so per TableField it is the auto-increment key that GUIs store per slot and CDK
     * drafts list.
     */
    @TableField(value = "id", comment = "ID")
    private Integer id;

    /**
     * Compared against RewardType.ITEM_STACK to tell item rewards from the others.
     */
    @TableField(value = "type", comment = "奖励类型")
    private String type;

    @TableField(value = "amount", comment = "数量")
    private Integer amount;

    /** 物品奖励为序列化的物品, 指令奖励为指令 */
    @TableField(value = "item_stack", comment = "物品或指令")
    private String itemStack;

    @TableField(value = "description", comment = "描述")
    private String description;

}
