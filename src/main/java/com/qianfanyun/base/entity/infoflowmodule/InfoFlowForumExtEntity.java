/*
 * Holds the header data of one forum plate as private fields with plain getters and setters and no
 * logic. An instance sits in the forum field of ModuleDataEntity.DataEntity.ExtEntity.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A forum plate's header info: name, follow state, sort options, theme types and whether publishing
 * goes through a type picker (is_sort 1).
 */
public class InfoFlowForumExtEntity implements Serializable {
    private String name;
    private int isfavor;
    private List<ForumPlateFilterEntity> sort;
    /**
     * ThemeTypeEntity is Serializable, so Java serialization of this object can include it. The
     * elements of sort must be serializable too for the whole object to serialize.
     */
    private ThemeTypeEntity type;
    /**
     * An int flag, not a boolean, and only the value 1 is given a meaning.
     */
    private int is_sort;
    private int fid;
    private String logo;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public List<ForumPlateFilterEntity> getSort() {
        return sort;
    }

    public void setSort(List<ForumPlateFilterEntity> sort) {
        this.sort = sort;
    }

    public ThemeTypeEntity getType() {
        return type;
    }

    public void setType(ThemeTypeEntity type) {
        this.type = type;
    }

    public int getIs_sort() {
        return is_sort;
    }

    public void setIs_sort(int is_sort) {
        this.is_sort = is_sort;
    }
}
