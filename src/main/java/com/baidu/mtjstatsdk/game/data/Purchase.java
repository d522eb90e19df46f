package com.baidu.mtjstatsdk.game.data;

/**
 * One purchase entry. PlayerData reads and writes it under the keys "i", "n", "p", "v" and "t".
 */
public class Purchase {
    private String id;
    private String value;
    private int number;
    private double price;
    private long time;

    public Purchase(String v, int n, double p, String i)
    {
        value = v;
        number = n;
        price = p;
        time = System.currentTimeMillis();
        id = i;
    }

    public Purchase(String v, int n, double p, String i, long t)
    {
        value = v;
        number = n;
        price = p;
        time = t;
        id = i;
    }

    /**
     * Returns the field assigned from the first constructor argument.
     */
    public String getValue() {
        return value;
    }
    /**
     * Returns the field assigned from the fourth constructor argument.
     */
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
