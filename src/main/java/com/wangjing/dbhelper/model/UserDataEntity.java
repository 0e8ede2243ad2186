/*
 * Plain mutable holder of one user's account data. Each private field has a matching getter and
 * setter that read or write it directly, with no checks or conversion. Unset fields keep Java's
 * defaults: 0 for the ints and null for the strings.
 */
package com.wangjing.dbhelper.model;

/**
 * A logged-in user: id, login token and password, IM user id, profile data and the web login cookie
 * (cookie_key=cookie_value).
 */
public class UserDataEntity {
    /**
     * Numeric id, 0 until set, since nothing in this class gives it a starting value.
     */
    private int user_id;
    private String token;
    private String password;
    /**
     * The IM id is kept as text, unlike the numeric user_id, so the two cannot be compared without
     * conversion.
     */
    private String im_user_id;
    private String username;
    private String avatar;
    private String phone;
    private String sign;
    /**
     * Gender is an int code; this class gives no meaning to its values.
     */
    private int gender;
    /**
     * The birthday stays a plain String; nothing here parses or checks it as a date.
     */
    private String birthday;
    private String email;
    /**
     * cookie_key and cookie_value form one pair, and the cookie is whole only when both are set;
     * their setters are independent and do not keep the pair in step.
     */
    private String cookie_key;
    private String cookie_value;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = im_user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }

    public void setCookie_value(String cookie_value) {
        this.cookie_value = cookie_value;
    }

    /**
     * A second group of fields, declared after the accessors above but handled the same way; where
     * a field is declared has no effect on behaviour.
     */
    private String nickname;
    /**
     * An int rather than a boolean; the class gives no meaning to its values.
     */
    private int has_received;
    private String country;
    private String intelcode;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getHas_received() {
        return has_received;
    }

    public void setHas_received(int has_received) {
        this.has_received = has_received;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIntelcode() {
        return intelcode;
    }

    public void setIntelcode(String intelcode) {
        this.intelcode = intelcode;
    }
}
