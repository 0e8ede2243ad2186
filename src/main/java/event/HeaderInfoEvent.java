package event;

import com.qianfanyun.base.entity.my.PersonHeadItemEntity;

/**
 * Posted on the app bus when the current user changed their profile: info is the user as the
 * home page header shows them.
 */
public class HeaderInfoEvent {
    private final PersonHeadItemEntity.UserEntity info;

    public HeaderInfoEvent(PersonHeadItemEntity.UserEntity info) {
        this.info = info;
    }

    public PersonHeadItemEntity.UserEntity getInfo() {
        return info;
    }
}
