package com.qianfanyun.base.entity.pai;

/** Topics (tags) of pai posts. */
public class TopicEntity {

    /** One topic: its name and the link to its page. */
    public static class DataEntity {
        public String name;
        public String direct;

        public String getName() {
            return name;
        }

        public String getDirect() {
            return direct;
        }
    }
}
