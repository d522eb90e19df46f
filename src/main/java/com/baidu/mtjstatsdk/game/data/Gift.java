/*
 * Holds one gift record: id, count, value string and millisecond time, all fixed at construction.
 * PlayerData stores these under the "use" key.
 */
package com.baidu.mtjstatsdk.game.data;

public class Gift {
    private String id;
    private String value;
    private int number;
    private long time;

    public Gift(String id, int number, String value)
    {
        this.id = id;
        this.number = number;
        this.value = value;
        // Stamps the current time, while the four-argument constructor keeps a time restored from
        // JSON.
        time = System.currentTimeMillis();
    }

    public Gift(String id, int number, String value, long time)
    {
        this.id = id;
        this.number = number;
        this.value = value;
        this.time = time;
    }

    public String getId() {
        return id;
    }
    public int getNumber() {
        return number;
    }
    public long getTime() {
        return time;
    }
    public String getValue() {
        return value;
    }

}
