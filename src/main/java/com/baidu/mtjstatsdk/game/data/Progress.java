/*
 * Records one level reached, with a value string and a millisecond time. The two-argument
 * constructor stamps the current time and the three-argument one keeps a given time;
 * PlayerData.addLevel picks between them.
 */
package com.baidu.mtjstatsdk.game.data;

public class Progress {
    private int level;
    private String value;
    private long time;

    public Progress(int level, String value) {
        this.level = level;
        this.value = value;
        time = System.currentTimeMillis();
    }


    public Progress(int level, String value, long time) {
        this.level = level;
        this.value = value;
        this.time = time;
    }

    public int getLevel(){  return level; }
    public long getTime(){  return time; }
    public String getValue() {  return value;  }
}
