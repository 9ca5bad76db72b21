/*
 * Stores gift reward records and finds or deletes them by id. add sets each new record's id itself
 * to the current highest id plus one, found by findMaxId, overwriting any id already on the entry,
 * and then inserts the record.
 */
package cn.galladex.reward.service;

import cn.galladex.reward.enter.GiftRewardsEnter;
import cn.galladex.reward.lib.db.Db;

import java.util.Optional;

/**
 * 奖励领取
 *
 */
public class GiftRewardsService {

    private GiftRewardsService() {
        // no Instantiation is required
    }

    private static class SingletonHolder {
        private static final GiftRewardsService INSTANCE = new GiftRewardsService();
    }

    public static GiftRewardsService getInstance() {
        return GiftRewardsService.SingletonHolder.INSTANCE;
    }

    /**
     * 新增数据
     *
     * @param giftRewardsEnter 数据类
     * @return 返回影响数据
     */
    public int add(GiftRewardsEnter giftRewardsEnter) {
        // The id is computed just before the insert, so any id the caller set is replaced.
        giftRewardsEnter.setId(findMaxId());
        return Db.use(GiftRewardsEnter.class).execution().insert(giftRewardsEnter);
    }

    /**
     * 获取下一个可用ID(最大ID加一)
     *
     * @return 最大ID加一, 无数据时为1
     */
    public int findMaxId() {
        Db<GiftRewardsEnter> giftRewardsEnterDb = Db.use(GiftRewardsEnter.class);
        // Sorting by id descending and taking page 1 of size 1 fetches only the highest-id row.
        // For example, ids 3, 7 and 5 give 7, so the next id is 8, and an empty table gives 1.
        giftRewardsEnterDb.where().orderByDesc(GiftRewardsEnter::getId).limit(1, 1);
        Optional<GiftRewardsEnter> giftRewardsEnter = giftRewardsEnterDb.execution().selectOne();
        return giftRewardsEnter.map(rewardsEnter -> rewardsEnter.getId() + 1).orElse(1);
    }


    /**
     * 查询数据
     *
     * @param id id
     * @return 数据
     */
    public Optional<GiftRewardsEnter> findById(Integer id) {
        return Db.use(GiftRewardsEnter.class).execution().selectById(id);
    }

    /**
     * 根据id删除
     *
     * @param id 主键id
     */
    public void delById(Integer id) {
        Db.use(GiftRewardsEnter.class).execution().deleteById(id);
    }

}
