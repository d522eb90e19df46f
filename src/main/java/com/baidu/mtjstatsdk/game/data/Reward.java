/*
 * Stores one reward event with id, name, amount, bonus, picture, version, time and rank.
 * PlayerData writes and reads these under the "chg" key. Only rank can change after construction,
 * through setRank.
 */
package com.baidu.mtjstatsdk.game.data;

public class Reward {
    private String id;
    private String name;
    private double amount;
    private double bonus;
    private long time;
    private String picture;
    private String version;
    /**
     * The six-argument constructor leaves rank at this default of 0 and stamps the current time.
     * The eight-argument one takes both from its caller, as when a reward is restored from JSON.
     */
    private int rank = 0;

    public Reward(String _id, String _name, double _amount, double _bonus, String _picture, String _version)
    {
        id = _id;
        name = _name;
        amount = _amount;
        bonus = _bonus;
        picture = _picture;
        time = System.currentTimeMillis();
        version = _version;
    }

    public Reward(String _id, String _name, double _amount, double _bonus, String _picture, String _version, long _time, int _rank)
    {
        id = _id;
        name = _name;
        amount = _amount;
        bonus = _bonus;
        picture = _picture;
        time = _time;
        version = _version;
        rank = _rank;
    }

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public double getAmount() {
        return amount;
    }
    public double getBonus() {
        return bonus;
    }
    public String getPicture() {
        return picture;
    }
    public long getTime() {
        return time;
    }
    public int getRank() {
        return rank;
    }

    public String getVersion() {
        return version;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
