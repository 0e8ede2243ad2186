package com.evvilia.activity.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's session with the site, as given by the base settings: the tokens the web pages get as
 * cookies and the domains (allow list) that may get them. Empty until the base settings arrive.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private String thirdAppToken = "";
    private String wapToken = "";
    private final List<String> allowDomains = new ArrayList<>();

    private SessionManager() {
    }

    public String getThirdAppToken() {
        return thirdAppToken;
    }

    public String getWapToken() {
        return wapToken;
    }

    /**
     * Domains, possibly with a leading "*." or ".", whose pages get the cookies.
     */
    public List<String> getAllowDomains() {
        return allowDomains;
    }

    private com.qianfanyun.base.entity.BaseSettingDataEntity baseSettingData = new com.qianfanyun.base.entity.BaseSettingDataEntity();

    public com.qianfanyun.base.entity.BaseSettingDataEntity getBaseSettingData() {
        return baseSettingData;
    }

    /**
     * Keeps the base settings: the web token becomes the pages' wap token and the web domain is
     * allowed the cookies.
     */
    public void setBaseSettingData(com.qianfanyun.base.entity.BaseSettingDataEntity data) {
        baseSettingData = data;
        wapToken = data.getWeb_token() == null ? "" : data.getWeb_token();
        if (data.getWeb_domain() != null && !data.getWeb_domain().isEmpty() && !allowDomains.contains(data.getWeb_domain())) {
            allowDomains.add(data.getWeb_domain());
        }
    }
}
