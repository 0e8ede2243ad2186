package com.evvilia.activity.entity.gift;

/**
 * A gift of the gift panel: id, name, picture and price in gold.
 */
public class GiftDialogEntity {

    public int gid;
    public String name;
    public String cover;
    public String gold;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getGold() {
        return gold;
    }
}
