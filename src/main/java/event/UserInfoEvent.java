package event;

import com.evvilia.activity.entity.my.BasicInfoEntity;

/**
 * Posted on the app bus when the user changed part of their profile: type names the part (23: the dating nickname), basicInfo holds the new values.
 */
public class UserInfoEvent {
    private int type;
    private BasicInfoEntity basicInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BasicInfoEntity getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoEntity basicInfo) {
        this.basicInfo = basicInfo;
    }
}
