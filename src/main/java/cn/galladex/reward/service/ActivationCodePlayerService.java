/*
 * Stores and looks up the records of players using activation codes, written one per insert,
 * through the Db query builder. Each method starts a fresh Db.use builder for
 * ActivationCodePlayerEnter, adds its where conditions and runs it through execution(). The one
 * shared instance comes from getInstance. The lookups by code id plus player name, or code id plus
 * player UUID, return an Optional from selectOne, so a caller can test whether that player already
 * has a record for the code.
 */
package cn.galladex.reward.service;

import cn.galladex.reward.enter.ActivationCodePlayerEnter;
import cn.galladex.reward.lib.db.Db;

import java.util.List;
import java.util.Optional;

/**
 * 兑换码玩家使用记录
 *
 */
public class ActivationCodePlayerService {

    private ActivationCodePlayerService() {
        // no Instantiation is required
    }

    private static class SingletonHolder {
        private static final ActivationCodePlayerService INSTANCE = new ActivationCodePlayerService();
    }

    public static ActivationCodePlayerService getInstance() {
        return ActivationCodePlayerService.SingletonHolder.INSTANCE;
    }

    /**
     * 新增数据
     *
     * @param activationCodePlayerEnter 兑换码玩家使用记录
     * @return 主键ID
     */
    public int add(ActivationCodePlayerEnter activationCodePlayerEnter) {
        // Returns whatever insert yields; no conditions are built first, so the whole entry is
        // written as given.
        return Db
                .use(ActivationCodePlayerEnter.class)
                .execution()
                .insert(activationCodePlayerEnter);
    }

    /**
     * 根据兑换码id查询使用记录
     *
     * @param activationCodeId 兑换码id
     * @return 使用记录列表
     */
    public List<ActivationCodePlayerEnter> findByActivationCodeId(Integer activationCodeId) {
        Db<ActivationCodePlayerEnter> db = Db.use(ActivationCodePlayerEnter.class);
        // Only the code id is matched, so every record for that code, across all players, is
        // returned.
        db.where().eq(ActivationCodePlayerEnter::getActivationCodeId, activationCodeId);
        return db.execution().list();
    }

    /**
     * 根据兑换码id和玩家名称查询使用记录
     *
     * @param activationCodeId 兑换码id
     * @param playerName       玩家名称
     * @return 使用记录
     */
    public Optional<ActivationCodePlayerEnter> findByActivationCodeIdAndPlayerName(Integer activationCodeId, String playerName) {
        Db<ActivationCodePlayerEnter> db = Db.use(ActivationCodePlayerEnter.class);
        db.where()
                .eq(ActivationCodePlayerEnter::getActivationCodeId, activationCodeId)
                .eq(ActivationCodePlayerEnter::getPlayerName, playerName);
        // Both eq conditions are added to the same where builder; selectOne yields an empty
        // Optional when no row matches.
        return db.execution().selectOne();
    }

    /**
     * 根据兑换码id和玩家UUID查询使用记录
     *
     * @param activationCodeId 兑换码id
     * @param playerUuid       玩家UUID
     * @return 使用记录
     */
    public Optional<ActivationCodePlayerEnter> findByActivationCodeIdAndPlayerUuid(Integer activationCodeId, String playerUuid) {
        // Matching on the UUID ties the record to the account rather than to a player name that
        // can change.
        Db<ActivationCodePlayerEnter> db = Db.use(ActivationCodePlayerEnter.class);
        db.where()
                .eq(ActivationCodePlayerEnter::getActivationCodeId, activationCodeId)
                .eq(ActivationCodePlayerEnter::getPlayerUuid, playerUuid);
        return db.execution().selectOne();
    }
}
