/*
 * Public-field holder for a nested pair of URL strings, an elm_url string and a boxed Integer bind
 * that can be null.
 */
package com.evvilia.activity.entity;

public class WaiMaiAuthorizationEntity {


    public AuthUrlBean auth_url;
    public String elm_url;
    public Integer bind;


    public static class AuthUrlBean {

        public String mobile_url;
        public String url;
    }
}
