/*
 * Holds one player's account fields and five event lists (rewards, purchases, gifts, level
 * progress, tasks), and converts them to and from a compact JSON object with short keys. The
 * JSONObject constructor restores what toJson writes, and each list uses the same key in both
 * directions: chg, pch, use, lev and tsk. Each list stays null until its first add. Every parse
 * method fills its list through the matching add method, so restored entries and live entries go
 * through one path.
 */
package com.baidu.mtjstatsdk.game.data;

import android.content.Context;

import com.baidu.mtjstatsdk.game.BDGStoreTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerData {

    private String accountId;
    private String name;
    private ArrayList<Reward> rewards;
    private ArrayList<Purchase> purchases;
    private ArrayList<Progress> levels;
    private ArrayList<Task> tasks;
    private ArrayList<Gift> gifts;
    private int level;
    private int type = 0;
    /**
     * setAmount keeps this at most 100, but the JSON constructor stores the parsed value
     * unchanged.
     */
    private int amount;
    private int gold = 0;
    public PlayerData() {

    }


    /**
     * Each section has its own try, so a missing or malformed key leaves only that part unset. The
     * scalar reads in the first block run in order: if "d" is missing, n, a, t, l and g are all
     * skipped and keep their defaults. toJson writes an empty string for an empty list, so
     * getJSONArray throws on that key and the list stays null.
     */
    public PlayerData(JSONObject pdata) {
        try {
            accountId = pdata.getString("d");
            name = pdata.getString("n");
            amount = pdata.getInt("a");
            type = pdata.getInt("t");
            level = pdata.getInt("l");
            gold = pdata.getInt("g");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray rd = pdata.getJSONArray("chg");
            parseRewards(rd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray pchs = pdata.getJSONArray("pch");
            parsePurchases(pchs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray levs = pdata.getJSONArray("lev");
            parseLevels(levs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray tsks = pdata.getJSONArray("tsk");
            parseTasks(tsks);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //gifts
        try {
            JSONArray rd = pdata.getJSONArray("use");
            parseGifts(rd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setAccountId(String id)
    {
        accountId = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int _type)
    {
        type = _type;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setAmount(int amount) {
        // Clamps only from above: 250 becomes 100, while negative values pass through unchanged.
        this.amount = amount > 100 ? 100 : amount;
    }

    /**
     * Creates the list lazily. A time of 0 means no timestamp was given, so the entry is stamped
     * with the current time; any other value, negatives included, is kept. The level field is left
     * alone here.
     */
    public void addLevel(int _lv, String _val, long _time)
    {
        if(levels == null) {
            levels = new ArrayList<Progress>();
        }

        if(_time == 0) {
            Progress level = new Progress(_lv, _val);
            levels.add(level);
        }
        else {
            Progress level = new Progress(_lv, _val, _time);
            levels.add(level);
        }


    }

    /**
     * Caps the level at 1000, records it, and also sets the current level field. For example, 1500
     * is stored as 1000 both in the new Progress entry and in level. Values of 1000 or less,
     * negatives included, pass through unchanged.
     */
    public void addLevelCapped(int _lv, String _val, long _time)
    {
        if (_lv > 1000) {
            _lv = 1000;
        }
        this.addLevel(_lv, _val, _time);
        level = _lv;
    }
    public void addReward(Reward r)
    {
        if(rewards == null){
            rewards = new ArrayList<Reward>();
        }

        rewards.add(r);
    }

    public void addPurchase(Purchase p)
    {
        if(purchases == null){
            purchases = new ArrayList<Purchase>();
        }

        purchases.add(p);
    }

    public void addTask(Task t)
    {
        if(tasks == null) {
            tasks = new ArrayList<Task>();
        }

        tasks.add(t);
    }

    public void addGift(Gift g)
    {
        if(gifts == null) {
            gifts = new ArrayList<Gift>();
        }

        gifts.add(g);
    }

    /**
     * Scans from the newest entry backward, so with duplicate ids the last one added wins. Null
     * elements are skipped. Returns null when the list was never created or nothing matches.
     */
    public Reward findReward(String id)
    {
        if(rewards != null) {
            for (int idx = rewards.size() - 1; idx >= 0; idx--) {
                Reward r = rewards.get(idx);
                if (r == null) continue;
                if (r.getId().equals(id)) {
                    return r;
                }
            }
        }

        return null;
    }

    /**
     * Same newest-first search as findReward, but matched on title instead of id.
     */
    public Task findTask(String title)
    {
        if(tasks != null) {
            for (int idx = tasks.size() - 1; idx >= 0; idx--) {
                Task t = tasks.get(idx);
                if (t == null) continue;
                if (t.getTitle().equals(title)) {
                    return t;
                }
            }
        }

        return null;
    }

    /**
     * Returns null, not an empty array, when no reward was ever added, and toJson turns that null
     * into an empty string. Once the list exists the result is an array, possibly empty. The other
     * *ToJson methods follow the same convention.
     */
    public JSONArray rewardsToJson() throws JSONException
    {
        if(rewards == null)
        {
            return null;
        }

        JSONArray data = new JSONArray();

        int i=0;
        for(i=0; i < rewards.size(); i++)
        {
            Reward r = rewards.get(i);
            JSONObject obj = new JSONObject();
            obj.put("o", r.getId());
            obj.put("i", r.getName());
            obj.put("a", r.getAmount());
            // The bonus goes under "va" because "v" already holds the version string.
            obj.put("va", r.getBonus());
            obj.put("p", r.getPicture());
            obj.put("t", r.getTime());
            obj.put("v", r.getVersion());
            obj.put("r", r.getRank());
            data.put(obj);
        }

        return data;
    }

    public JSONArray purchasesToJson() throws JSONException
    {
        if(purchases == null)
        {
            return null;
        }

        JSONArray data = new JSONArray();

        int i=0;
        for(i=0; i < purchases.size(); i++)
        {
            Purchase p = purchases.get(i);
            JSONObject obj = new JSONObject();
            obj.put("i", p.getId());
            obj.put("n", p.getNumber());
            obj.put("p", p.getPrice());
            obj.put("t", p.getTime());
            obj.put("v", p.getValue());
            data.put(obj);
        }

        return data;
    }

    public JSONArray levelsToJson() throws JSONException
    {
        if(levels == null)
        {
            return null;
        }

        JSONArray data = new JSONArray();

        int i=0;
        for(i=0; i < levels.size(); i++)
        {
            Progress p = levels.get(i);
            JSONObject obj = new JSONObject();
            obj.put("l", p.getLevel());
            obj.put("t", p.getTime());
            obj.put("v", p.getValue());
            data.put(obj);
        }

        return data;
    }

    public JSONArray tasksToJson() throws JSONException
    {
        if(tasks == null)
        {
            return null;
        }

        JSONArray data = new JSONArray();

        int i=0;
        for(i=0; i < tasks.size(); i++)
        {
            Task t = tasks.get(i);
            JSONObject obj = new JSONObject();
            obj.put("v", t.getId());
            obj.put("i", t.getTitle());
            obj.put("s", t.getStartTime());
            obj.put("e", t.getEndTime());
            // The finished flag is written as 1 or 0, and parseTasks treats any non-zero value as
            // true.
            obj.put("r", t.isFinished() ? 1 : 0);
            // A null message is written as an empty string, so parsing it back yields "" rather
            // than null.
            obj.put("m", t.getMessage() == null ? "" : t.getMessage());
            data.put(obj);
        }

        return data;
    }

    public JSONArray giftsToJson() throws JSONException
    {
        if(gifts == null)
        {
            return null;
        }

        JSONArray data = new JSONArray();

        int i=0;
        for(i=0; i < gifts.size(); i++)
        {
            Gift g = gifts.get(i);
            JSONObject obj = new JSONObject();
            obj.put("i", g.getId());
            obj.put("n", g.getNumber());
            obj.put("t", g.getTime());
            obj.put("v", g.getValue());
            data.put(obj);
        }

        return data;
    }

    /**
     * Looks up accountId through the store tools on first use and keeps it in the field, so later
     * calls skip the lookup. If the lookup also returns null, "d" is written as an empty string.
     * Absent lists are written as "" instead of an array, and the JSON constructor reads that back
     * as an absent list.
     */
    public JSONObject toJson(Context context, String appId) throws JSONException
    {
        JSONObject data = new JSONObject();

        if(accountId == null) {
            accountId =
                    BDGStoreTools.getInstance().getAccountIDWithAppKey(context, appId);
        }

        data.put("d", accountId == null ? "" : accountId);
        data.put("n", name == null ? "" : name);
        data.put("a", amount);
        data.put("t", type);
        data.put("l", level);
        data.put("g", gold);

        JSONArray arr = rewardsToJson();
        if(arr == null) {
            data.put("chg", "");
        }
        else {
            data.put("chg", arr);
        }

        arr = purchasesToJson();
        if(arr == null) {
            data.put("pch", "");
        }
        else{
            data.put("pch", arr);
        }

        arr = giftsToJson();
        if(arr == null) {
            data.put("use", "");
        }
        else {
            data.put("use", arr);
        }

        arr = levelsToJson();
        if(arr == null) {
            data.put("lev", "");
        }
        else{
            data.put("lev", arr);
        }

        arr = tasksToJson();
        if(arr == null) {
            data.put("tsk", "");
        }
        else {
            data.put("tsk", arr);
        }

        return data;
    }


    /**
     * Stops at the first element that lacks a key; rewards added before that element stay in the
     * list. Each call appends, so parsing into a populated instance adds to the existing entries.
     */
    public void parseRewards(JSONArray data) throws JSONException
    {
        int i=0;
        for(i=0; i < data.length(); i++)
        {
            // A missing key throws JSONException, while an element that is not an object fails
            // this cast instead.
            JSONObject obj = (JSONObject) data.get(i);

            String id = obj.getString("o");
            String name = obj.getString("i");
            double amount = obj.getDouble("a");
            double bonus = obj.getDouble("va");
            String picture = obj.getString("p");
            String version = obj.getString("v");
            long time = obj.getLong("t");
            int rank = obj.getInt("r");

            Reward r = new Reward(id, name,amount,bonus,picture, version, time, rank);
            this.addReward(r);
        }
    }

    public void parseTasks(JSONArray data) throws JSONException
    {
        int i=0;
        for(i=0; i < data.length(); i++)
        {
            JSONObject obj = (JSONObject) data.get(i);

            // In tasks, "v" holds the id and "i" the title. In purchases and gifts, "i" holds the
            // id.
            String id = obj.getString("v");
            String title = obj.getString("i");

            // The constructor stamps the current time, which the stored "s" value then overwrites.
            Task t = new Task(id, title);
            long et = obj.getLong("e");
            t.setEndTime(et);
            long stamp = obj.getLong("s");
            t.setStartTime(stamp);

            String msg = obj.getString("m");
            t.setMessage(msg);
            int fini = obj.getInt("r");
            t.setFinished(fini != 0 ? true : false);

            this.addTask(t);
        }
    }

    public void parsePurchases(JSONArray data) throws JSONException
    {
        int i=0;
        for(i=0; i < data.length(); i++)
        {
            JSONObject obj = (JSONObject) data.get(i);

            String id = obj.getString("i");
            int num = obj.getInt("n");
            double price = obj.getDouble("p");
            String val = obj.getString("v");
            long time = obj.getLong("t");

            // Purchase takes the value first and the id fourth, which differs from the order the
            // keys are read here.
            Purchase p = new Purchase(val, num,price,id, time);
            this.addPurchase(p);
        }
    }

    public void parseGifts(JSONArray data) throws JSONException
    {
        int i=0;
        for(i=0; i < data.length(); i++)
        {
            JSONObject obj = (JSONObject) data.get(i);

            String id = obj.getString("i");
            int num = obj.getInt("n");
            String val = obj.getString("v");
            long time = obj.getLong("t");

            // Uses the timed constructor, so the stored time is kept as is, even when it is 0.
            Gift g = new Gift(id, num, val, time);
            this.addGift(g);
        }
    }


    public void parseLevels(JSONArray data) throws JSONException
    {
        int i=0;
        for(i=0; i < data.length(); i++)
        {
            JSONObject obj = (JSONObject) data.get(i);

            int lv = obj.getInt("l");
            String val = obj.getString("v");
            long time = obj.getLong("t");

            // Going through addLevel means a stored time of 0 is re-stamped with the current time,
            // and the level field is not rebuilt from this list.
            this.addLevel(lv,val,time);
        }
    }
}
