/*
 * Checks the player data model's JSON form. It covers reading a full record and writing it back
 * unchanged, adding a purchase from the game, and the defaults and upper limits applied when the
 * record is written.
 */
package com.baidu.mtjstatsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.baidu.mtjstatsdk.game.data.PlayerData;
import com.baidu.mtjstatsdk.game.data.Purchase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerDataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jsonReadInIsWrittenBackTheSame() throws Exception {
        // The keys are short codes; chg, pch, use, lev and tsk hold the nested lists.
        String json = "{\"d\":\"acc\",\"n\":\"Hero\",\"a\":5,\"t\":1,\"l\":12,\"g\":300,"
                + "\"chg\":[{\"o\":\"r1\",\"i\":\"Gem\",\"a\":6,\"va\":1.5,\"p\":\"gem.png\",\"t\":1000,\"v\":\"1.0\",\"r\":2}],"
                + "\"pch\":[{\"i\":\"sword\",\"n\":2,\"p\":9.5,\"t\":2000,\"v\":\"gold\"}],"
                + "\"use\":[{\"i\":\"g1\",\"n\":3,\"t\":3000,\"v\":\"potion\"}],"
                + "\"lev\":[{\"l\":12,\"t\":4000,\"v\":\"boss\"}],"
                + "\"tsk\":[{\"v\":\"t1\",\"i\":\"Quest\",\"s\":5000,\"e\":6000,\"r\":1,\"m\":\"done\"}]}";
        PlayerData player = new PlayerData(new JSONObject(json));

        // Both sides go through JSONObject.toString, so the written object must hold every key and
        // value read in.
        assertEquals(new JSONObject(json).toString(), player.toJson(context, "app").toString());
        assertEquals("Gem", player.findReward("r1").getName());
        assertEquals(6000, player.findTask("Quest").getEndTime());
    }

    @Test
    public void purchaseAddedByTheGameIsWrittenWithItsIdAndValue() throws Exception {
        PlayerData player = new PlayerData();
        // Judging by the expected JSON, the arguments land in v, n, p, i and t: value "gold",
        // count 2, price 9.5, id "sword", time 2000.
        player.addPurchase(new Purchase("gold", 2, 9.5, "sword", 2000));

        assertEquals("[{\"i\":\"sword\",\"n\":2,\"p\":9.5,\"t\":2000,\"v\":\"gold\"}]",
                player.toJson(context, "app").getJSONArray("pch").toString());
    }

    @Test
    public void missingAccountIdIsFilledOnceAndEmptyListsAreWrittenAsEmptyText() throws Exception {
        PlayerData player = new PlayerData();
        player.setAmount(150);
        // Amount 150 is written as 100 and level 5000 as 1000 (both in the top-level l and in the
        // lev entry), so writing caps both values.
        player.addLevelCapped(5000, "top", 7000);

        JSONObject first = player.toJson(context, "app");
        // A missing account id is filled with a 36-character id. A second new PlayerData gets the
        // same id, so it is made once and reused.
        assertEquals(36, first.getString("d").length());
        assertEquals(first.getString("d"), new PlayerData().toJson(context, "app").getString("d"));
        assertEquals(100, first.getInt("a"));
        assertEquals(1000, first.getInt("l"));
        assertEquals("[{\"l\":1000,\"t\":7000,\"v\":\"top\"}]", first.getJSONArray("lev").toString());
        // An empty reward list is written as the empty string, not as [].
        assertEquals("", first.getString("chg"));
        // Reading that empty string back gives no rewards, so findReward returns null.
        assertNull(new PlayerData(first).findReward("any"));
    }
}
