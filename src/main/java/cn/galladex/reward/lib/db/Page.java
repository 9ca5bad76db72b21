package cn.galladex.reward.lib.db;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 分页结果
 *
 */
@Data
@AllArgsConstructor
public class Page<T> {
    /** 当前页数据 */
    private List<T> records;

    /** 同条件下的总数 */
    private Integer total;
}
