package event;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

/**
 * A forum was picked to post in: its id, name and theme types.
 */
public class SelectForumEvent {
    private final String fid;
    private final String forumName;
    private final ThemeTypeEntity themeTypeEntity;

    public SelectForumEvent(String fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public String getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
