/*
 * Holds the start-up advertisement response: a ret code, a text message and a list of ad items,
 * each with its image, target, display time, full-screen flag, display window, ad flag and type.
 * The values are set through plain setters and read through getters. getAttach_url is the only
 * getter that replaces a null with "". Both classes have a toString that lists every field, and
 * the outer one nests the item list's own output.
 */
package com.evvilia.activity.entity.home;

import java.util.List;

public class StartAdEntity {

    /**
     * Result code of the response, stored as given, with no check on its value here.
     */
    private int ret;

    private String text;

    /**
     * Ad items of the response, which stays null until setData is called.
     */
    private List<StartAdDataEntity> data;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public List<StartAdDataEntity> getData() {
        return data;
    }

    public void setData(List<StartAdDataEntity> data) {
        this.data = data;
    }


    /**
     * One ad entry, nested as a static class so it can be built without an outer StartAdEntity
     * instance.
     */
    public static class StartAdDataEntity {

        private String direct;//广告点击要跳转的页面地址或者帖子ID
        private String attach_url;//广告的大图地址
        /**
         * Stored as a plain int, with no unit or range enforced here.
         */
        private int show_time;//广告的时间
        private int is_full_screen;//是否全屏
        /**
         * Kept as a long together with end_time, so the pair gives the window in which the ad may
         * be shown.
         */
        private long start_time;//广告显示开始时间
        private long end_time;//广告显示结束时间
        private int is_ad;//是否广告
        private int type;



        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        /**
         * Returns "" instead of null, so callers can pass the value straight to string or
         * image-loading code without a null check. For example, an entry whose attach_url was
         * never set returns "".
         */
        public String getAttach_url() {

            if(attach_url == null){
                return "";
            }
            return attach_url;
        }

        public void setAttach_url(String attach_url) {
            this.attach_url = attach_url;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public int getIs_full_screen() {
            return is_full_screen;
        }

        public void setIs_full_screen(int is_full_screen) {
            this.is_full_screen = is_full_screen;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints attach_url from the raw field, so an unset value shows as null here even
            // though the getter returns "".
            return "StartAdDataEntity{" +
                    "direct='" + direct + '\'' +
                    ", attach_url='" + attach_url + '\'' +
                    ", show_time=" + show_time +
                    ", is_full_screen=" + is_full_screen +
                    ", start_time=" + start_time +
                    ", end_time=" + end_time +
                    ", is_ad=" + is_ad +
                    ", type=" + type +
                    '}';
        }
    }


    @Override
    public String toString() {
        // The list is printed under the label "datas", and each element appears through
        // StartAdDataEntity.toString.
        return "StartAdEntity{" +
                "ret=" + ret +
                ", text='" + text + '\'' +
                ", datas=" + data +
                '}';
    }
}
