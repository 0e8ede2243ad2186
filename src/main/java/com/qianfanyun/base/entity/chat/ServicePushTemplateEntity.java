/*
 * Holds a template push as flat fields plus a list of nested Setting rows, each a name and value
 * pair; the accessors only store and return values, so the list is kept as it was passed and may
 * be null.
 */
package com.qianfanyun.base.entity.chat;

/**
 * A service account's template push (showType 101): title, date, its name/value rows (setting), text and link.
 */
public class ServicePushTemplateEntity {

    private String title;
    private String date;
    /**
     * Null until setSetting is called; getSetting returns this same list, so changes made through
     * it show up here.
     */
    private java.util.List<Setting> setting;
    private String content;
    /**
     * Null until set.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<Setting> getSetting() {
        return setting;
    }

    public void setSetting(java.util.List<Setting> setting) {
        this.setting = setting;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One row of the template: a name and its value.
     */
    public static class Setting {
        /**
         * Each row pairs a label with its text, both null until set.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
