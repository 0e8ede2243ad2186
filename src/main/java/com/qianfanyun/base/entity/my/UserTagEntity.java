/*
 * Wraps the certification groups as a list of GroupsBean, each holding only a name; the list is
 * null until set, and the getter hands back the stored list itself rather than a copy.
 */
package com.qianfanyun.base.entity.my;

import java.util.List;

/**
 * A user's certifications, in groups.
 */
public class UserTagEntity {
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * One certification group: its name.
     */
    public static class GroupsBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
