package com.qianfanyun.base.entity.forum;

import java.util.List;

/**
 * All forum plates: parent forums, each with its sub forums.
 */
public class ResultAllForumEntity {
    /**
     * The forum list.
     */
    public static class DataEntity {
        /**
         * A parent forum.
         */
        public static class ForumsEntity {
            private List<SubforumEntity> subforum;

            public List<SubforumEntity> getSubforum() {
                return subforum;
            }

            public void setSubforum(List<SubforumEntity> subforum) {
                this.subforum = subforum;
            }

            /**
             * A sub forum (plate); isfavor is 1 when the user follows it.
             */
            public static class SubforumEntity {
                private String fid;
                private int isfavor;

                public String getFid() {
                    return fid;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public int getIsfavor() {
                    return isfavor;
                }

                public void setIsfavor(int isfavor) {
                    this.isfavor = isfavor;
                }
            }
        }
    }
}
