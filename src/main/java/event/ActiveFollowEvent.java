package event;

/**
 * Posted on the app bus when the user followed or unfollowed someone on a home page opened from
 * the 24-hour (from24) or all-time (fromTotal) active-users list, so that list updates the row at
 * position: follow and beFollowed are the new follow flags, userListWho and userListHowLong the
 * user's list privacy.
 */
public class ActiveFollowEvent {
    private int position;
    private int follow;
    private int beFollowed;
    private int userListWho;
    private int userListHowLong;
    private boolean from24;
    private boolean fromTotal;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getBeFollowed() {
        return beFollowed;
    }

    public void setBeFollowed(int beFollowed) {
        this.beFollowed = beFollowed;
    }

    public int getUserListWho() {
        return userListWho;
    }

    public void setUserListWho(int userListWho) {
        this.userListWho = userListWho;
    }

    public int getUserListHowLong() {
        return userListHowLong;
    }

    public void setUserListHowLong(int userListHowLong) {
        this.userListHowLong = userListHowLong;
    }

    public boolean getFrom24() {
        return from24;
    }

    public void setFrom24(boolean from24) {
        this.from24 = from24;
    }

    public boolean getFromTotal() {
        return fromTotal;
    }

    public void setFromTotal(boolean fromTotal) {
        this.fromTotal = fromTotal;
    }
}
