package com.qianfanyun.base.entity;

/**
 * The site's base settings as the server sends them (GET setting/base); AppSettings keeps them.
 */
public class BaseSettingDataEntity {

    private int start_ad_switch;
    private int start_ad_interval;
    private String service_account_id;
    private int admin_uid;
    private String admin_nickname;
    private String admin_head_image;
    private int publish_type;
    private int search_type;
    /**
     * The name of the site's coin (e.g. "金币").
     */
    private String gold_name;

    public int getStart_ad_switch() {
        return start_ad_switch;
    }

    public void setStart_ad_switch(int start_ad_switch) {
        this.start_ad_switch = start_ad_switch;
    }

    public int getStart_ad_interval() {
        return start_ad_interval;
    }

    public void setStart_ad_interval(int start_ad_interval) {
        this.start_ad_interval = start_ad_interval;
    }

    public String getService_account_id() {
        return service_account_id;
    }

    public void setService_account_id(String service_account_id) {
        this.service_account_id = service_account_id;
    }

    public int getAdmin_uid() {
        return admin_uid;
    }

    public void setAdmin_uid(int admin_uid) {
        this.admin_uid = admin_uid;
    }

    public String getAdmin_nickname() {
        return admin_nickname;
    }

    public void setAdmin_nickname(String admin_nickname) {
        this.admin_nickname = admin_nickname;
    }

    public String getAdmin_head_image() {
        return admin_head_image;
    }

    public void setAdmin_head_image(String admin_head_image) {
        this.admin_head_image = admin_head_image;
    }

    public int getPublish_type() {
        return publish_type;
    }

    public void setPublish_type(int publish_type) {
        this.publish_type = publish_type;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public String getGold_name() {
        return gold_name;
    }

    public void setGold_name(String gold_name) {
        this.gold_name = gold_name;
    }

    /**
     * The token the site's web pages take (wap_token cookie).
     */
    private String web_token;

    /**
     * The domain of the site's web pages.
     */
    private String web_domain;

    /**
     * The address post pages resolve their links against; "" for the API host.
     */
    private String web_base_url;

    /**
     * 1: web pages use the X5 web view.
     */
    private int x5_switch;

    /**
     * Not 0: the site is opened as an outside (external) client.
     */
    private int external_flag;

    /**
     * 1: a red dot invites authors to share their own posts.
     */
    private int share_red_point_switch;

    /**
     * 1: posts and contents may carry a share red packet.
     */
    private int red_packet_open;

    /**
     * 1: the app is under store review (reward tips are hidden).
     */
    private int audit_state;

    /**
     * The reply box's hint on a post; "" for the built-in one.
     */
    private String reply_hint;

    /**
     * The reply box's text on a post closed for replies.
     */
    private String reply_closed_hint;

    /**
     * The reply editor's placeholder; "" for the built-in one.
     */
    private String comment_hint;

    /**
     * Not 0: posts offer "report".
     */
    private int report_switch;

    /**
     * 1: authors may manage their own posts.
     */
    private int manage_switch;

    public String getWeb_token() {
        return web_token;
    }

    public void setWeb_token(String web_token) {
        this.web_token = web_token;
    }

    public String getWeb_domain() {
        return web_domain;
    }

    public void setWeb_domain(String web_domain) {
        this.web_domain = web_domain;
    }

    public String getWeb_base_url() {
        return web_base_url;
    }

    public void setWeb_base_url(String web_base_url) {
        this.web_base_url = web_base_url;
    }

    public int getX5_switch() {
        return x5_switch;
    }

    public void setX5_switch(int x5_switch) {
        this.x5_switch = x5_switch;
    }

    public int getExternal_flag() {
        return external_flag;
    }

    public void setExternal_flag(int external_flag) {
        this.external_flag = external_flag;
    }

    public int getShare_red_point_switch() {
        return share_red_point_switch;
    }

    public void setShare_red_point_switch(int share_red_point_switch) {
        this.share_red_point_switch = share_red_point_switch;
    }

    public int getRed_packet_open() {
        return red_packet_open;
    }

    public void setRed_packet_open(int red_packet_open) {
        this.red_packet_open = red_packet_open;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public String getReply_hint() {
        return reply_hint;
    }

    public void setReply_hint(String reply_hint) {
        this.reply_hint = reply_hint;
    }

    public String getReply_closed_hint() {
        return reply_closed_hint;
    }

    public void setReply_closed_hint(String reply_closed_hint) {
        this.reply_closed_hint = reply_closed_hint;
    }

    public String getComment_hint() {
        return comment_hint;
    }

    public void setComment_hint(String comment_hint) {
        this.comment_hint = comment_hint;
    }

    public int getReport_switch() {
        return report_switch;
    }

    public void setReport_switch(int report_switch) {
        this.report_switch = report_switch;
    }

    public int getManage_switch() {
        return manage_switch;
    }

    public void setManage_switch(int manage_switch) {
        this.manage_switch = manage_switch;
    }

    /**
     * 1: a forum post must have a title.
     */
    private int forum_title_mode;

    public int getForum_title_mode() {
        return forum_title_mode;
    }

    public void setForum_title_mode(int forum_title_mode) {
        this.forum_title_mode = forum_title_mode;
    }

    /**
     * 1: 我的邂逅 has the special-remind page and the like-time filter.
     */
    private int special_remind_switch;
    /**
     * 1: a user's row opens their dating profile, else their home page.
     */
    private int dating_home_flag;

    public int getSpecial_remind_switch() {
        return special_remind_switch;
    }

    public void setSpecial_remind_switch(int special_remind_switch) {
        this.special_remind_switch = special_remind_switch;
    }

    public int getDating_home_flag() {
        return dating_home_flag;
    }

    public void setDating_home_flag(int dating_home_flag) {
        this.dating_home_flag = dating_home_flag;
    }

    /**
     * Search mode 3: the link the search entries open (a web page or an app link).
     */
    private String search_url;
    /**
     * The most pictures a forum post takes (0: the built-in 9).
     */
    private int max_image_count;
    /**
     * The forum a post goes to when its link names none.
     */
    private int default_fid;

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public int getMax_image_count() {
        return max_image_count;
    }

    public void setMax_image_count(int max_image_count) {
        this.max_image_count = max_image_count;
    }

    public int getDefault_fid() {
        return default_fid;
    }

    public void setDefault_fid(int default_fid) {
        this.default_fid = default_fid;
    }

    /**
     * 1: share panels show the "author" item; 1: gift entries are hidden; 1: the asking account is an
     * enterprise account.
     */
    private int show_author;
    private int hide_gift;
    private int user_type;

    public int getShow_author() {
        return show_author;
    }

    public void setShow_author(int show_author) {
        this.show_author = show_author;
    }

    public int getHide_gift() {
        return hide_gift;
    }

    public void setHide_gift(int hide_gift) {
        this.hide_gift = hide_gift;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    private int area_code_status;
    private String default_country;
    private String default_mobile_prefix;
    private int register_mode;
    private int third_party_bind;
    private int login_account_type;

    public int getArea_code_status() {
        return area_code_status;
    }

    public void setArea_code_status(int area_code_status) {
        this.area_code_status = area_code_status;
    }

    public String getDefault_country() {
        return default_country;
    }

    public void setDefault_country(String default_country) {
        this.default_country = default_country;
    }

    public String getDefault_mobile_prefix() {
        return default_mobile_prefix;
    }

    public void setDefault_mobile_prefix(String default_mobile_prefix) {
        this.default_mobile_prefix = default_mobile_prefix;
    }

    public int getRegister_mode() {
        return register_mode;
    }

    public void setRegister_mode(int register_mode) {
        this.register_mode = register_mode;
    }

    public int getThird_party_bind() {
        return third_party_bind;
    }

    public void setThird_party_bind(int third_party_bind) {
        this.third_party_bind = third_party_bind;
    }

    public int getLogin_account_type() {
        return login_account_type;
    }

    public void setLogin_account_type(int login_account_type) {
        this.login_account_type = login_account_type;
    }

    /**
     * 1 when payment (rewards, red packets) is open on the site.
     */
    private int open_pay;

    public int getOpen_pay() {
        return open_pay;
    }

    public void setOpen_pay(int open_pay) {
        this.open_pay = open_pay;
    }

    /**
     * 1 when gold can be bought; gold_url is the page that tells how to earn gold.
     */
    private int open_buy_gold;
    private String gold_url;

    public int getOpen_buy_gold() {
        return open_buy_gold;
    }

    public void setOpen_buy_gold(int open_buy_gold) {
        this.open_buy_gold = open_buy_gold;
    }

    public String getGold_url() {
        return gold_url;
    }

    public void setGold_url(String gold_url) {
        this.gold_url = gold_url;
    }

    /**
     * The site's licence images (addresses), listed under the agreements page; none when empty.
     */
    private java.util.List<String> credentials_images;

    public java.util.List<String> getCredentials_images() {
        return credentials_images;
    }

    public void setCredentials_images(java.util.List<String> credentials_images) {
        this.credentials_images = credentials_images;
    }
}
