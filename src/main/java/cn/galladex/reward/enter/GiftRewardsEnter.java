/*
 * Maps a named gift and its rewards string to the pr_gift_rewards table through TableField
 * annotations, with Lombok's @Data generating the accessors.
 */
package cn.galladex.reward.enter;

import cn.galladex.reward.lib.annotation.TableField;
import cn.galladex.reward.lib.annotation.TableName;

import lombok.Data;

/**
 * 礼物奖励
 *
 */
@Data
@TableName(value = "pr_gift_rewards", comment = "礼物奖励")
public class GiftRewardsEnter {

    @TableField(value = "id", comment = "ID")
    private Integer id;

    @TableField(value = "gift_name", comment = "礼包名称")
    private String giftName;

    @TableField(value = "rewards", comment = "奖励")
    private String rewards;

}
