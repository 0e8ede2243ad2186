package event;

/**
 * A forum was followed (followStatus 1) or unfollowed (0): its fid, name and logo, and for a forum opened from
 * the all-forums list (fromAllPlat) the child plate index.
 */
public class FollowForumEvent {
    public int followStatus;
    public boolean fromAllPlat;
    public int fid;
    public String name;
    public String logo;
    public int childPlatIndex;

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setFromAllPlat(boolean fromAllPlat) {
        this.fromAllPlat = fromAllPlat;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }
}
