/*
 * Checks the plug-in's rules on ServerTest's server. Some tests send console actions through run
 * and compare the printed lines; others call the reward strategy, the services and Db directly.
 * Each test starts in a fresh folder, and the expected ids assume rows numbered from 1. messages
 * splits one batch of output into its lines, and reward builds an unsaved reward of a type and
 * amount.
 */
package cn.galladex.reward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.enter.GiftRewardsEnter;
import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.lib.db.Db;
import cn.galladex.reward.lib.db.Page;
import cn.galladex.reward.reward.RewardStrategy;
import cn.galladex.reward.service.ActivationCodeService;
import cn.galladex.reward.service.GiftRewardsService;
import cn.galladex.reward.service.PlayerRewardsService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * The rules the features rest on: code-use refusals, reward types, storage, tab completion and argument checks.
 */
class RulesTest extends ServerTest {

    /**
     * trim drops the final newline, so the split leaves no empty last line.
     */
    private static String[] messages(String output) {
        return output.trim().split("\n");
    }

    private static PlayerRewardsEnter reward(String type, int amount) {
        PlayerRewardsEnter reward = new PlayerRewardsEnter();
        reward.setType(type);
        reward.setAmount(amount);
        return reward;
    }

    @Test
    void codeUseRefusesUnknownExpiredUsedUpUsedBeforeAndWithoutPermission() {
        run("join Steve", "op Steve", "join Alex", "cmd Steve pr addReward vault 5");
        // ONE allows a single use, OLD's -1 leaves it already expired, VIP needs vip.use, and TWO
        // allows five uses.
        for (String create : new String[]{"ONE 1 7", "OLD 5 -1", "VIP 5 7 vip.use", "TWO 5 7"}) {
            run("cmd Steve pr create " + create, "click Steve 0", "click Steve 49");
        }
        // Alex succeeds three times, on TWO, on ONE and on VIP after the grant, and each success
        // pays the vault reward of 5, giving 15.0. The second TWO fails because each player uses a
        // code once, and Steve's ONE fails because its one use is spent.
        assertEquals(Arrays.asList("[Alex] 兑换码不存在", "[Alex] 兑换码已过期", "[Alex] 没有使用权限", "[Alex] 兑换成功", "[Alex] 兑换码已用完或你已使用过",
                        "[Alex] 兑换成功", "[Steve] 兑换码已用完或你已使用过", "[Alex] 兑换成功", "balance 15.0, points 0"),
                Arrays.asList(messages(run("cmd Alex pr use NONE", "cmd Alex pr use OLD", "cmd Alex pr use VIP", "cmd Alex pr use TWO", "cmd Alex pr use TWO",
                        "cmd Alex pr use ONE", "cmd Steve pr use ONE", "perm Alex vip.use", "cmd Alex pr use VIP", "inv Alex"))));
    }

    @Test
    void unknownTypesAndZeroAmountsAreSkippedWithoutLosingLaterRewards() {
        run("join Alex");
        // The unknown gem and the zero vault are skipped and the last reward still pays, so the
        // balance is 5.0.
        RewardStrategy.getInstance().reward(Bukkit.getPlayerExact("Alex"), Arrays.asList(reward("gem", 1), reward("vault", 0), reward("vault", 5)));
        assertHas(run("inv Alex"), "balance 5.0, points 0");
    }

    @Test
    void giftIdsFollowTheHighestIdAndInsertReturnsTheGivenId() {
        GiftRewardsService gifts = GiftRewardsService.getInstance();
        // findMaxId answers the highest id plus one: 1 on an empty table, and 7 + 1 = 8 after the
        // inserts, which add then assigns.
        assertEquals(1, gifts.findMaxId());
        for (int id : new int[]{3, 7}) {
            GiftRewardsEnter gift = new GiftRewardsEnter();
            gift.setId(id);
            // Db's insert keeps a preset id and returns it.
            assertEquals(id, Db.use(GiftRewardsEnter.class).execution().insert(gift));
        }
        assertEquals(8, gifts.findMaxId());
        assertEquals(8, gifts.add(new GiftRewardsEnter()));
    }

    @Test
    void codesKeepDatesStampUsedUpAndRefuseTheSameText() {
        ActivationCodeService codes = ActivationCodeService.getInstance();
        ActivationCodeEnter code = new ActivationCodeEnter();
        code.setCdk("A");
        code.setNumber(2);
        code.setUseNumber(1);
        code.setExpirationTime(new Date(1234567890123L));
        code.setId(codes.add(code));
        ActivationCodeEnter sameText = new ActivationCodeEnter();
        sameText.setCdk("A");
        // Adding the same text A again is refused with 0.
        assertEquals(0, codes.add(sameText));
        assertTrue(codes.updateUseNumberById(code));
        // With 1 of 2 uses the used-up time stays unset; reaching 2 stamps it.
        assertNull(codes.selectByCdk("A").get().getAllUseTime());
        code.setUseNumber(2);
        codes.updateUseNumberById(code);
        ActivationCodeEnter stored = codes.selectByCdk("A").get();
        assertNotNull(stored.getAllUseTime());
        assertEquals(new Date(1234567890123L), stored.getExpirationTime());
    }

    @Test
    void pagesHoldThatPageAndTheTotalUnderTheSameConditions() {
        PlayerRewardsService rewards = PlayerRewardsService.getInstance();
        for (int i = 1; i <= 46; i++) {
            // Every fifth row is a command reward, 9 of the 46, with amounts 5 to 45.
            rewards.add(reward(i % 5 == 0 ? "command" : "vault", i));
        }
        Page<PlayerRewardsEnter> page = rewards.selectPageByType(null, 2, 45);
        // A null type filters nothing: page 2 of size 45 holds only row 46, and the total still
        // counts all 46.
        assertEquals("46 46", page.getTotal() + " " + page.getRecords().get(0).getId());
        page = rewards.selectPageByType("command", 2, 5);
        // Commands 6 to 9 fill page 2 of size 5, so there are 4 records, led by amount 6 × 5 = 30,
        // with a total of 9.
        assertEquals("9 4 30", page.getTotal() + " " + page.getRecords().size() + " " + page.getRecords().get(0).getAmount());
        assertTrue(rewards.selectByIds(Collections.emptyList()).isEmpty() && rewards.selectByIds(null).isEmpty());
        assertEquals(2, rewards.selectByIds(Arrays.asList(2, 46)).size());
    }

    @Test
    void tabCompletionFollowsPermissionsAndBranches() {
        run("join Steve", "op Steve", "join Alex");
        assertEquals("[Alex tab] use", run("tab Alex pr ").trim());
        assertEquals(new HashSet<>(Arrays.asList("create", "createGift", "createRandom")),
                new HashSet<>(Arrays.asList(run("tab Steve pr cre").trim().substring(12).split(" "))));
        // The output is split raw rather than through messages, because trim would strip the
        // trailing space of the last, empty completion "[Alex tab] ".
        assertEquals(Arrays.asList("[Steve tab] <数量>", "[Steve tab] <描述>", "[Steve tab] ", "[Steve tab] <描述>", "[Steve tab] Steve Alex", "[Alex tab] "),
                Arrays.asList(run("tab Steve pr addReward vault ", "tab Steve pr addReward command x ", "tab Steve pr addReward vault 3 ",
                        "tab Steve pr editReward 1 console a ", "tab Steve pr createGift g 1 ", "tab Alex pr addReward ").split("\n")));
    }

    @Test
    void commandsAnswerWrongInputWithTheirMessages() {
        run("join Steve", "op Steve", "join Alex");
        // A non-number where an integer goes gives 请输入整数, except for the reward id, which answers
        // with the <奖励ID> hint. Console senders on player-only steps and the offline gift target
        // Nobody get the not-online message, and the non-operator Alex may not create.
        assertEquals(Arrays.asList("[Steve] 参数错误", "[Steve] 请输入整数", "[Steve] 请手持要作为奖励的物品", "[console] 玩家不在线, 或只有玩家可以使用",
                        "[Steve] 参数错误", "[Steve] <奖励ID>", "[Steve] 请输入整数", "[Steve] 请输入整数", "[Steve] 玩家不在线, 或只有玩家可以使用",
                        "[Alex] 参数错误", "[console] 玩家不在线, 或只有玩家可以使用", "[Alex] 你没有权限", "[Steve] 参数错误"),
                Arrays.asList(messages(run("cmd Steve pr addReward vault", "cmd Steve pr addReward vault x", "cmd Steve pr addReward itemStack 1",
                        "console pr addReward itemStack 1", "cmd Steve pr addReward command say", "cmd Steve pr editReward x vault 1", "cmd Steve pr create C x 1",
                        "cmd Steve pr createRandom x 1 1", "cmd Steve pr createGift G 1 Nobody", "cmd Alex pr use", "console pr use C", "cmd Alex pr create C 1 1",
                        "cmd Steve pr nothing"))));
    }
}
