package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A saved draft of a post; travels inside ForumPublishPageParmer.
 */
public class NewDraftEntity implements Serializable {
}
