/*
 * Manages activation codes in storage. Codes are created one at a time or in bulk, looked up by
 * their code text, paged through, deleted by id, and have their use count updated. Each method
 * builds a fresh Db query for ActivationCodeEnter and runs it through execution().
 * updateUseNumberById writes the use count already set on the entry it is given. When that count
 * equals the code's total number, it also stamps the time the last use happened.
 */
package cn.galladex.reward.service;

import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.lib.core.StrUtil;
import cn.galladex.reward.lib.db.Db;
import cn.galladex.reward.lib.db.Page;
import cn.galladex.reward.lib.db.UpdateCondition;

import java.util.Date;
import java.util.List;
import java.util.Optional;

/**
 * 兑换码管理
 *
 */
public class ActivationCodeService {

    private ActivationCodeService() {
        // no Instantiation is required
    }

    private static class SingletonHolder {
        private static final ActivationCodeService INSTANCE = new ActivationCodeService();
    }

    public static ActivationCodeService getInstance() {
        return ActivationCodeService.SingletonHolder.INSTANCE;
    }

    /**
     * 新增数据
     *
     * @param activationCodeEnter 兑换码管理
     * @return 主键ID
     */
    public int add(ActivationCodeEnter activationCodeEnter) {
        return Db
                .use(ActivationCodeEnter.class)
                .execution()
                .insert(activationCodeEnter);
    }

    /**
     * 批量新增数据
     *
     * @param activationCodeEnterList 兑换码列表
     */
    public void addAll(List<ActivationCodeEnter> activationCodeEnterList) {
        // Each add runs on its own, so if one insert throws partway, the codes added before it
        // stay stored.
        for (ActivationCodeEnter activationCodeEnter : activationCodeEnterList) {
            add(activationCodeEnter);
        }
    }

    /**
     * 更新兑换码使用次数
     *
     * @param activationCodeEnter 兑换码管理
     * @return 是否成功
     */
    public boolean updateUseNumberById(ActivationCodeEnter activationCodeEnter) {
        // Only the columns set on this update builder are written, so the row's other fields keep
        // their stored values.
        Db<ActivationCodeEnter> db = Db.use(ActivationCodeEnter.class);
        UpdateCondition<ActivationCodeEnter> update = db.update();
        update.set(ActivationCodeEnter::getUseNumber, activationCodeEnter.getUseNumber());
        // Example: with number 10, the tenth redemption sets useNumber to 10 and also stamps
        // allUseTime; at 9, only the count is written.
        if (activationCodeEnter.getUseNumber().equals(activationCodeEnter.getNumber())) {
            // 兑换完毕
            update.set(ActivationCodeEnter::getAllUseTime, new Date());
        }
        return db
                .execution()
                .updateById(activationCodeEnter.getId()) > 0;
    }

    /**
     * 根据兑换码查询兑换码信息
     *
     * @param cdk 兑换码
     * @return 兑换码信息
     */
    public Optional<ActivationCodeEnter> selectByCdk(String cdk) {
        Db<ActivationCodeEnter> db = Db.use(ActivationCodeEnter.class);
        // The boolean first argument makes the cdk condition depend on StrUtil.isNotEmpty(cdk).
        db.where().eq(StrUtil.isNotEmpty(cdk), ActivationCodeEnter::getCdk, cdk);
        return db.execution().selectOne();
    }

    /**
     * 分页查询兑换码
     *
     * @param pageNum  当前页数
     * @param pageSize 每页数量
     * @return 兑换码列表
     */
    public Page<ActivationCodeEnter> selectPage(Integer pageNum, int pageSize) {
        Db<ActivationCodeEnter> db = Db.use(ActivationCodeEnter.class);
        // Page numbers count from 1, as limit(1, 1) in GiftRewardsService fetches the first row.
        // So pageNum 2 with pageSize 10 requests rows 11 to 20, and page() returns them wrapped in
        // a Page.
        db.where().limit(pageNum, pageSize);
        return db.execution().page();
    }

    /**
     * 根据id删除
     *
     * @param id 主键id
     */
    public void deleteById(Integer id) {
        Db.use(ActivationCodeEnter.class)
                .execution()
                .deleteById(id);
    }
}
