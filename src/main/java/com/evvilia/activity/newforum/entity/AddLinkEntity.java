/*
 * Serializable link with intro text and URL, both empty strings rather than null by default.
 */
package com.evvilia.activity.newforum.entity;

import java.io.Serializable;

public class AddLinkEntity implements Serializable {
    public String introduce = "";
    public String url = "";
}
