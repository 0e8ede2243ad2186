package com.qianfanyun.base.entity.infoflowmodule.base;

import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import java.util.List;

/**
 * An info-flow page: its top, head and feed modules plus the page's extra info.
 */
public class ModuleDataEntity {
    /**
     * The page data proper.
     */
    public static class DataEntity {
        private List<ModuleItemEntity> top;
        private List<ModuleItemEntity> head;
        private List<ModuleItemEntity> feed;
        private ExtEntity ext;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public void setHead(List<ModuleItemEntity> head) {
            this.head = head;
        }

        public List<ModuleItemEntity> getFeed() {
            return feed;
        }

        public void setFeed(List<ModuleItemEntity> feed) {
            this.feed = feed;
        }

        public ExtEntity getExt() {
            return ext;
        }

        public void setExt(ExtEntity ext) {
            this.ext = ext;
        }

        /**
         * Extra info of a forum plate page: its tabs, the tab to open (tabid), the forum's info and
         * what it shares.
         */
        public static class ExtEntity {
            private int tab_id;
            private int tabid;
            private List<Tabs> tabs;
            private InfoFlowForumExtEntity forum;
            private ForumPlateShareEntity share;

            public int getTab_id() {
                return tab_id;
            }

            public void setTab_id(int tab_id) {
                this.tab_id = tab_id;
            }

            public int getTabid() {
                return tabid;
            }

            public void setTabid(int tabid) {
                this.tabid = tabid;
            }

            public List<Tabs> getTabs() {
                return tabs;
            }

            public void setTabs(List<Tabs> tabs) {
                this.tabs = tabs;
            }

            public InfoFlowForumExtEntity getForum() {
                return forum;
            }

            public void setForum(InfoFlowForumExtEntity forum) {
                this.forum = forum;
            }

            public ForumPlateShareEntity getShare() {
                return share;
            }

            public void setShare(ForumPlateShareEntity share) {
                this.share = share;
            }

            /**
             * One tab of a forum plate.
             */
            public static class Tabs {
                private int tab_id;
                private String tab_name;

                public int getTab_id() {
                    return tab_id;
                }

                public void setTab_id(int tab_id) {
                    this.tab_id = tab_id;
                }

                public String getTab_name() {
                    return tab_name;
                }

                public void setTab_name(String tab_name) {
                    this.tab_name = tab_name;
                }
            }
        }
    }
}
