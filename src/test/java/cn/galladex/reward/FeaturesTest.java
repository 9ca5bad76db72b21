/*
 * End-to-end tests that drive the plugin through scripted server lines given to the inherited run
 * helper: join, op, hold, cmd, click, show, inv, interact, kick, quit and tab. run returns the
 * text those lines produce, and assertHas is given the fragments expected in it. Each test then
 * checks stored state through the service singletons, the draft maps or the plugin's files. The
 * tests expect reward, code and gift ids to start at 1, so each one relies on a fresh database.
 */
package cn.galladex.reward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.galladex.reward.constants.PluginConstants;
import cn.galladex.reward.constants.RewardType;
import cn.galladex.reward.enter.ActivationCodeEnter;
import cn.galladex.reward.enter.PlayerRewardsEnter;
import cn.galladex.reward.event.ActivationCodeUseEvent;
import cn.galladex.reward.lib.util.ItemStackUtil;
import cn.galladex.reward.service.ActivationCodePlayerService;
import cn.galladex.reward.service.ActivationCodeService;
import cn.galladex.reward.service.GiftRewardsService;
import cn.galladex.reward.service.PlayerRewardsService;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * One test a feature, run as a user runs it on the stand-in server.
 */
class FeaturesTest extends ServerTest {
    /**
     * Shared service singletons, read directly to check what the commands stored.
     */
    private static final PlayerRewardsService REWARDS = PlayerRewardsService.getInstance();
    private static final ActivationCodeService CODES = ActivationCodeService.getInstance();

    @Test
    void enableCopiesFilesAndHooksThenStopReleasesTheDatabase() {
        // The startup log must show both plugin hooks and the final loaded message.
        assertHas(startup, "[console] 已挂钩Vault", "[console] 已挂钩PlayerPoints", "[console] 已成功载入服务器！");
        // Enabling must copy the config, language, material, cdk and both GUI files into the data
        // folder and create the database file.
        for (String file : new String[]{"config.yml", "languages/zh_CN.yml", "material.yml", "cdk.yml", "gui/reward.yml", "gui/code.yml", "PlayerRewards.db"}) {
            assertTrue(Files.exists(dir.resolve("plugins/PlayerRewards/" + file)), file);
        }
        // Even though a reward was added before stop, the lookup must find nothing once the
        // database is released, and the plugin must be disabled.
        run("join Steve", "op Steve", "cmd Steve pr addReward vault 5", "stop");
        assertFalse(PlayerRewards.INSTANCE.isEnabled());
        assertFalse(REWARDS.selectById(1).isPresent());
    }

    @Test
    void addRewardStoresTheHeldItem() {
        // The operator holds a stack of 2 diamonds; addReward itemStack 3 stores that item with 3
        // as the reward amount.
        assertHas(run("join Steve", "op Steve", "hold Steve DIAMOND 2", "cmd Steve pr addReward itemStack 3"), "[Steve] 操作成功");
        PlayerRewardsEnter reward = REWARDS.selectById(1).get();
        assertEquals("itemStack", reward.getType());
        assertEquals(3, reward.getAmount());
        assertEquals("DIAMOND", ItemStackUtil.itemStackDeserialize(reward.getItemStack()).getType().name());
        // The stored item has amount 1, so the quantity lives only in the reward's amount field.
        assertEquals(1, ItemStackUtil.itemStackDeserialize(reward.getItemStack()).getAmount());
    }

    @Test
    void editRewardChangesTheStoredReward() {
        run("join Steve", "op Steve", "cmd Steve pr addReward vault 5");
        // Editing reward 1 succeeds, while editing id 9, which does not exist, is refused.
        assertHas(run("cmd Steve pr editReward 1 console say_hi 问候", "cmd Steve pr editReward 9 vault 1"), "[Steve] 操作成功", "[Steve] 奖励不存在");
        PlayerRewardsEnter reward = REWARDS.selectById(1).get();
        // After the edit, the type is console, the underscores in say_hi have become spaces in the
        // itemStack column, the amount has dropped from 5 to 1, and the description is set.
        assertEquals("console say hi 1 问候", reward.getType() + " " + reward.getItemStack() + " " + reward.getAmount() + " " + reward.getDescription());
    }

    @Test
    void createTogglesRewardsAndStepSavesTheCode() {
        run("join Steve", "op Steve", "cmd Steve pr addReward vault 5", "cmd Steve pr addReward vault 6");
        // create opens the reward picker. Clicking slot 1 twice selects and then deselects reward
        // 2, and clicking slot 0 selects reward 1, which then shows a selected lore line and the
        // LURE glow.
        assertHas(run("cmd Steve pr create CODE 5 7", "click Steve 1", "click Steve 0", "click Steve 1", "show Steve"),
                "[Steve opens] 奖励", "0: PAPER x1 \"奖励ID: 1\" lore=[类型: 金钱, 数量: 5, 内容: , 描述: , 已选择] enchants={LURE=1}", "1: PAPER x1 \"奖励ID: 2\" lore=[类型: 金钱, 数量: 6, 内容: , 描述: ]\n");
        // Slot 49 confirms: the GUI closes and the code is saved with only reward 1, a limit of 5
        // uses, and 0 used.
        assertHas(run("click Steve 49"), "[Steve closes] 奖励", "[Steve] 兑换码 CODE 创建成功");
        ActivationCodeEnter code = CODES.selectByCdk("CODE").get();
        assertEquals("1 5 0", code.getRewards() + " " + code.getNumber() + " " + code.getUseNumber());
        // A second create with the same code text is refused.
        assertHas(run("cmd Steve pr create CODE 1 1"), "[Steve] 该兑换码已存在");
    }

    @Test
    void createGiftHandsTheGiftItemWithOrWithoutTheGui() {
        run("join Steve", "op Steve", "join Alex", "cmd Steve pr addReward vault 5");
        // Given a reward list and a target player, createGift skips the GUI and hands that player
        // a glowing cake named after the gift, with the rewards listed in its lore.
        assertHas(run("cmd Steve pr createGift Box 1 Alex", "inv Alex"), "[Alex] 礼包已发放", "0: CAKE x1 \"Box\" lore=[奖励:, 金钱 5 , 右键打开礼包] enchants={LURE=1}");
        // Without a reward list, the reward picker opens. The creator then receives the cake with
        // LURE level 2, and the saved gift, id 2, holds reward 1.
        assertHas(run("cmd Steve pr createGift Pack", "click Steve 0", "click Steve 49", "inv Steve"), "[Steve opens] 奖励", "[Steve] 礼包已发放", "0: CAKE x1 \"Pack\"", "enchants={LURE=2}");
        assertEquals("1", GiftRewardsService.getInstance().findById(2).get().getRewards());
    }

    @Test
    void usingAGiftTakesItAndGrantsItsRewards() {
        // The second player receives a gift that holds rewards 1 and 2.
        run("join Steve", "op Steve", "join Alex", "cmd Steve pr addReward vault 5", "cmd Steve pr addReward playerPoints 3", "cmd Steve pr createGift Box 1,2 Alex");
        String output = run("interact Alex", "inv Alex");
        // interact opens the held gift, crediting 5 money and 3 points.
        assertHas(output, "[Alex] 礼包已打开", "balance 5.0, points 3");
        // The cake is consumed and the gift record is deleted.
        assertFalse(output.contains("CAKE"));
        assertFalse(GiftRewardsService.getInstance().findById(1).isPresent());
    }

    @Test
    void redeemingACodeGrantsEveryRewardType() {
        // Five rewards, one per built-in type, with the held diamond as the item reward, all
        // selected into a code limited to 1 use.
        run("join Steve", "op Steve", "join Alex", "hold Steve DIAMOND", "cmd Steve pr addReward vault 5", "cmd Steve pr addReward playerPoints 3",
                "cmd Steve pr addReward itemStack 2", "cmd Steve pr addReward command say_hi 问候", "cmd Steve pr addReward console give_${player}_stone 石头",
                "cmd Steve pr create CODE 1 7", "click Steve 0", "click Steve 1", "click Steve 2", "click Steve 3", "click Steve 4", "click Steve 49");
        // Redeeming runs the command reward as the player, runs the console reward with ${player}
        // replaced by the player's name, gives the diamond amount 2, and credits money and points.
        assertHas(run("cmd Alex pr use CODE", "inv Alex"), "[Alex runs] say hi", "[console runs] give Alex stone", "[Alex] 兑换成功", "0: DIAMOND x2", "balance 5.0, points 3");
        // The player must not be left an operator after the command reward runs.
        assertFalse(Bukkit.getPlayerExact("Alex").isOp());
        // The use counter rises to 1, and the redeeming player is recorded against code id 1.
        assertEquals(1, CODES.selectByCdk("CODE").get().getUseNumber());
        assertEquals("Alex", ActivationCodePlayerService.getInstance().findByActivationCodeId(1).get(0).getPlayerName());
    }

    @Test
    void clickingARewardInViewRewardsDeletesIt() {
        run("join Steve", "op Steve", "cmd Steve pr addReward vault 5", "cmd Steve pr addReward vault 6");
        // In viewRewards a click deletes the reward, and the redrawn page moves reward 2 to slot
        // 0.
        assertHas(run("cmd Steve pr viewRewards", "click Steve 0", "show Steve"), "[Steve opens] 奖励", "0: PAPER x1 \"奖励ID: 2\"");
        assertFalse(REWARDS.selectById(1).isPresent());
    }

    @Test
    void clickingACodeInViewCodeDeletesIt() {
        // Two single-use codes are created, each confirmed with slot 49 without selecting any
        // reward.
        run("join Steve", "op Steve", "cmd Steve pr create ONE 1 1", "click Steve 49", "cmd Steve pr create TWO 1 1", "click Steve 49");
        // A code item shows its used count against its limit, here 0/1.
        assertHas(run("cmd Steve pr viewCode", "show Steve"), "[Steve opens] 兑换码", "0: NAME_TAG x1 \"ONE\" lore=[已使用: 0/1,");
        // Clicking ONE deletes it, and TWO moves to slot 0.
        assertHas(run("click Steve 0", "show Steve"), "0: NAME_TAG x1 \"TWO\"");
        assertFalse(CODES.selectByCdk("ONE").isPresent());
    }

    @Test
    void pageAndCustomButtonsWork() {
        // 46 rewards is one more than the 45 shown per page, so there are two pages.
        for (int i = 0; i < 46; i++) {
            PlayerRewardsEnter reward = new PlayerRewardsEnter();
            reward.setType("vault");
            reward.setAmount(i);
            REWARDS.add(reward);
        }
        run("join Steve", "op Steve", "cmd Steve pr viewRewards");
        // Slot 53 moves to the next page. The second click, already on the last page, stays there,
        // so slot 0 shows reward 46.
        assertHas(run("click Steve 53", "click Steve 53", "show Steve"), "0: PAPER x1 \"奖励ID: 46\"");
        // Slot 45 moves back to page 1, whose last slot, 44, holds reward 45.
        assertHas(run("click Steve 45", "show Steve"), "44: PAPER x1 \"奖励ID: 45\"");
        // Slot 47 is a custom button whose command, run by the player, opens the code view.
        assertHas(run("click Steve 47"), "[Steve runs] pr viewCode", "[Steve opens] 兑换码");
    }

    @Test
    void quitAndKickDiscardTheDrafts() {
        // The code draft and the gift draft are both kept per player UUID while their GUIs are
        // open.
        run("join Steve", "op Steve", "cmd Steve pr create CODE 1 1", "cmd Steve pr createGift Box");
        UUID id = Bukkit.getPlayerExact("Steve").getUniqueId();
        assertTrue(PluginConstants.CDK_MAP.containsKey(id) && PluginConstants.GIFT_MAP.containsKey(id));
        // Kicking the player discards both drafts.
        run("kick Steve");
        assertFalse(PluginConstants.CDK_MAP.containsKey(id) || PluginConstants.GIFT_MAP.containsKey(id));
        // Quitting also discards the code draft.
        run("join Steve", "cmd Steve pr create CODE 1 1", "quit Steve");
        assertFalse(PluginConstants.CDK_MAP.containsKey(id));
    }

    @Test
    void createRandomMakesCodesAndWritesThemToCdkYml() {
        // createRandom 2 3 0 with reward 1 selected makes two codes with 3 uses each; the 0
        // results in an expiry far in the future, as checked below.
        run("join Steve", "op Steve", "cmd Steve pr addReward vault 5", "cmd Steve pr createRandom 2 3 0", "click Steve 0");
        assertHas(run("click Steve 49"), "[Steve] 兑换码已生成, 见cdk.yml");
        List<String> codes = YamlConfiguration.loadConfiguration(dir.resolve("plugins/PlayerRewards/cdk.yml").toFile()).getStringList("cdk");
        assertEquals(2, codes.size());
        for (String cdk : codes) {
            ActivationCodeEnter code = CODES.selectByCdk(cdk).get();
            assertEquals("1 3", code.getRewards() + " " + code.getNumber());
            // The expiry must be more than 99 years ahead, that is 99*365 days of 86,400,000 ms,
            // with the product taken as a long.
            assertTrue(code.getExpirationTime().getTime() > System.currentTimeMillis() + 99 * 365 * 86_400_000L);
        }
    }

    @Test
    void otherPluginsAddTypesAndCallTheUseEvent() {
        // Registers an extra reward type the way another plugin would, and checks that it appears
        // in the name lookup and in tab completion.
        RewardType.put("gem", "宝石", "Other");
        assertEquals("宝石", RewardType.getTypeName("gem"));
        assertHas(run("join Steve", "op Steve", "tab Steve pr addReward g"), "[Steve tab] gem");
        // After removal, the name lookup falls back to its default text and getType throws.
        RewardType.remove("gem");
        assertEquals("&a无", RewardType.getTypeName("gem"));
        assertThrows(RuntimeException.class, () -> RewardType.getType("gem"));
        // Calling the use event directly behaves like the use command, so an unknown code produces
        // the not-found message.
        Bukkit.getPluginManager().callEvent(new ActivationCodeUseEvent(Bukkit.getPlayerExact("Steve"), "NONE"));
        assertHas(run(), "[Steve] 兑换码不存在");
    }
}
