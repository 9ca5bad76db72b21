/*
 * Maps one activation code row to the pr_activation_code table through the TableName and
 * TableField annotations, with Lombok's @Data generating accessors, equals, hashCode and toString;
 * createNumber carries no TableField.
 */
package cn.galladex.reward.enter;

import cn.galladex.reward.lib.annotation.TableField;
import cn.galladex.reward.lib.annotation.TableName;
import cn.galladex.reward.lib.db.IndexEnum;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 激活码
 *
 */
@TableName(value = "pr_activation_code", comment = "激活码")
@Data
public class ActivationCodeEnter implements Serializable {

    @TableField(value = "id", comment = "ID")
    private Integer id;

    /**
     * The code string is flagged with IndexEnum.UNIQUE, so the table indexes it as unique.
     */
    @TableField(value = "cdk", comment = "激活码", indexEnum = IndexEnum.UNIQUE)
    private String cdk;

    @TableField(value = "rewards", comment = "奖励")
    private String rewards;

    @TableField(value = "use_number", comment = "被可使用数量")
    private Integer useNumber;

    @TableField(value = "number", comment = "可使用数量")
    private Integer number;

    @TableField(value = "create_time", comment = "创建时间")
    private Date createTime;

    @TableField(value = "expiration_time", comment = "过期时间")
    private Date expirationTime;

    @TableField(value = "all_use_time", comment = "全部使用时间")
    private Date allUseTime;

    @TableField(value = "permission", comment = "使用权限")
    private String permission;

    /**
     * 创建数量
     */
    private Integer createNumber;

}
