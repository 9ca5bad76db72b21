/*
 * Stores PlayerRewardsEnter entries, the records RewardStrategy grants, each with a type, amount,
 * itemStack text and description. Entries are added, edited in place, paged by type, fetched by
 * one id or a list of ids, and deleted. Every call builds a fresh Db query for PlayerRewardsEnter
 * and runs it through execution(). add and edit report success as whether more than zero rows were
 * affected.
 */
package cn.galladex.reward.service;

import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.db.Db;
import cn.galladex.reward.lib.db.Page;

import java.util.List;
import java.util.Optional;

/**
 * 奖励领取
 *
 */
public class PlayerRewardsService {

    private PlayerRewardsService() {
        // no Instantiation is required
    }

    private static class SingletonHolder {
        private static final PlayerRewardsService INSTANCE = new PlayerRewardsService();
    }

    public static PlayerRewardsService getInstance() {
        return PlayerRewardsService.SingletonHolder.INSTANCE;
    }

    /**
     * 新增数据
     *
     * @param rewardItemEnter 数据类
     * @return 是否成功
     */
    public boolean add(PlayerRewardsEnter rewardItemEnter) {
        Db<PlayerRewardsEnter> db = Db.use(PlayerRewardsEnter.class);
        return db.execution().insert(rewardItemEnter) > 0;
    }

    /**
     * 编辑数据
     *
     * @param rewardItemEnter 数据类
     * @return 是否成功
     */
    public boolean edit(PlayerRewardsEnter rewardItemEnter) {
        Db<PlayerRewardsEnter> db = Db.use(PlayerRewardsEnter.class);
        // Only these four columns are written, and the row is matched by the entry's id, so the
        // entry must carry the id of an existing row.
        db.update()
                .set(PlayerRewardsEnter::getType, rewardItemEnter.getType())
                .set(PlayerRewardsEnter::getAmount, rewardItemEnter.getAmount())
                .set(PlayerRewardsEnter::getItemStack, rewardItemEnter.getItemStack())
                .set(PlayerRewardsEnter::getDescription, rewardItemEnter.getDescription());
        return db.execution().updateById(rewardItemEnter.getId()) > 0;
    }

    /**
     * 查询奖励领取
     *
     * @param type     奖励类型
     * @param pageNum  当前页数
     * @param pageSize 每页数量
     * @return 奖励领取列表
     */

    public Page<PlayerRewardsEnter> selectPageByType(String type, Integer pageNum, int pageSize) {
        Db<PlayerRewardsEnter> db = Db.use(PlayerRewardsEnter.class);
        // The type condition depends on StrUtil.isNotEmpty(type). For example, type 'vault' with
        // page 1 and size 10 requests the first ten vault entries.
        db.where().eq(StrUtil.isNotEmpty(type), PlayerRewardsEnter::getType, type).limit(pageNum, pageSize);
        return db.execution().page();
    }

    /**
     * 奖励ID查询领取
     *
     * @param ids 奖励ID
     * @return 奖励领取列表
     */
    public List<PlayerRewardsEnter> selectByIds(List<Integer> ids) {
        // selectBatchIds fetches all rows whose id appears in the given list in one query.
        return Db.use(PlayerRewardsEnter.class).execution().selectBatchIds(ids);

    }

    /**
     * 根据id查询
     *
     * @param id id
     * @return 奖励
     */
    public Optional<PlayerRewardsEnter> selectById(Integer id) {
        // The Optional is empty when no row has this id.
        return Db.use(PlayerRewardsEnter.class).execution().selectById(id);
    }

    /**
     * 根据id删除
     *
     * @param id 主键id
     */
    public void deleteById(Integer id) {
        Db.use(PlayerRewardsEnter.class).execution().deleteById(id);
    }

}
