/*
 * Holds one purchase: item id, value string, count, price and millisecond time, with no setters
 * after construction. PlayerData serializes it under the "pch" key.
 */
package com.baidu.mtjstatsdk.game.data;

public class Purchase {
    private String id;
    private String value;
    private int number;
    private double price;
    private long time;

    /**
     * Takes the value first and the id last, unlike the field order, and stamps the current time.
     */
    public Purchase(String value, int number, double price, String id)
    {
        this.value = value;
        this.number = number;
        this.price = price;
        time = System.currentTimeMillis();
        this.id = id;
    }

    public Purchase(String value, int number, double price, String id, long time)
    {
        this.value = value;
        this.number = number;
        this.price = price;
        this.time = time;
        this.id = id;
    }

    public String getValue() {
        return value;
    }
    public String getId() {
        return id;
    }
    public int getNumber() {
        return number;
    }
    public double getPrice() {  return price;   }
    public long getTime() {
        return time;
    }
}
