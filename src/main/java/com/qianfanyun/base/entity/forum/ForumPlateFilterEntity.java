package com.qianfanyun.base.entity.forum;

/**
 * One sort option of a forum plate's filter popup (InfoFlowForumExtEntity.sort): its sort id and
 * shown name.
 */
public class ForumPlateFilterEntity {
    private int sortid;
    private String name;

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
