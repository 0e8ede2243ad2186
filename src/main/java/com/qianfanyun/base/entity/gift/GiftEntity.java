package com.qianfanyun.base.entity.gift;

/**
 * A gift that can be sent: its id, name and price in gold.
 */
public class GiftEntity {
    private int id;
    private String name;
    private int gold;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
