/*
 * Models one page of an info-flow response as plain fields. DataEntity holds three module lists
 * (top, head and feed), the next-page cursor and an ExtEntity. ExtEntity nests the forum plate
 * header (InfoFlowForumExtEntity), share data, a tab list and a topic, with TopicEntity and Tabs
 * as plain value holders below it. The only logic is hasModuleData, which looks at feed alone.
 */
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
        /**
         * None of these fields is initialised, so each list and ext may be null. Only feed is
         * null-checked here, in hasModuleData, so callers of getTop, getHead and getExt must check
         * for themselves.
         */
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

        /** The cursor to send for the next page. */
        private String cursors;

        /**
         * Returns the stored string unchanged, which is null until set.
         */
        public String getCursors() {
            return cursors;
        }

        public void setCursors(String cursors) {
            this.cursors = cursors;
        }

        /** Whether this page has feed items. */
        public boolean hasModuleData() {
            // Null and empty are treated alike, and top and head are ignored: a page with 2 top
            // modules, 1 head module and an empty feed returns false.
            return feed != null && !feed.isEmpty();
        }

        /**
         * Extra info of a forum plate page: its tabs, the tab to open (tabid), the forum's info and
         * what it shares.
         */
        public static class ExtEntity {
            /**
             * tab_id and tabid are two independent fields, and neither setter touches the other,
             * so a value stored in one is not visible through the other's getter.
             */
            private int tab_id;
            private int tabid;
            /**
             * Each Tabs entry carries its own tab_id, separate from the page-level tab_id and
             * tabid above.
             */
            private List<Tabs> tabs;
            /**
             * The same InfoFlowForumExtEntity type that describes a forum plate header, so this
             * page's extras can hold the plate's name, follow state and theme types.
             */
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

            /** The topic of a topic column page. */
            private TopicEntity topic;

            public TopicEntity getTopic() {
                return topic;
            }

            public void setTopic(TopicEntity topic) {
                this.topic = topic;
            }

            /**
             * A topic: its id, name and icon, the join count text, and whether its entrance shows
             * (show_entrance 1).
             */
            public static class TopicEntity {
                private int id;
                private String name;
                private String icon;
                /**
                 * Kept as a String rather than a number, so nothing here parses or formats the
                 * count.
                 */
                private String join_img_numStr;
                private int show_entrance;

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

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getJoin_img_numStr() {
                    return join_img_numStr;
                }

                public void setJoin_img_numStr(String join_img_numStr) {
                    this.join_img_numStr = join_img_numStr;
                }

                public int getShow_entrance() {
                    return show_entrance;
                }

                public void setShow_entrance(int show_entrance) {
                    this.show_entrance = show_entrance;
                }
            }

            /**
             * One tab of a forum plate.
             */
            public static class Tabs {
                /**
                 * A per-tab id, unlike ExtEntity's tab_id, which is one value for the whole page.
                 */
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
