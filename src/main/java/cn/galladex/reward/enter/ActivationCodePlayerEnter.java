/*
 * Maps one record of a player using an activation code to the pr_activation_code_player table,
 * linked to the code row by activationCodeId; Lombok's @Data generates the accessors.
 */
package cn.galladex.reward.enter;

import cn.galladex.reward.lib.annotation.TableField;
import cn.galladex.reward.lib.annotation.TableName;
import cn.galladex.reward.lib.db.IndexEnum;

import java.util.Date;

import lombok.Data;

/**
 * 激活码玩家
 *
 */
@TableName(value = "pr_activation_code_player", comment = "激活码玩家")
@Data
public class ActivationCodePlayerEnter {

    @TableField(value = "id", comment = "ID")
    private Integer id;

    /**
     * Flagged with IndexEnum.INDEX so lookups of a code's usage records by code id are indexed.
     */
    @TableField(value = "activation_code_id", comment = "激活码id", indexEnum = IndexEnum.INDEX)
    private Integer activationCodeId;

    @TableField(value = "player_name", comment = "玩家名")
    private String playerName;

    @TableField(value = "player_uuid", comment = "玩家Uuid")
    private String playerUuid;

    @TableField(value = "use_time", comment = "使用时间")
    private Date useTime;

}
