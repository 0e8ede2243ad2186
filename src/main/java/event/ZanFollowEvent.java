package event;

/**
 * Posted on the app bus when the user followed or unfollowed someone on a home page opened from
 * a like list (fromZan), so that list updates the row at position: follow and beFollowed are the
 * new follow flags, userListWho and userListHowLong the user's list privacy.
 */
public class ZanFollowEvent {
    private int position;
    private int follow;
    private int beFollowed;
    private int userListWho;
    private int userListHowLong;
    private boolean fromZan;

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

    public boolean getFromZan() {
        return fromZan;
    }

    public void setFromZan(boolean fromZan) {
        this.fromZan = fromZan;
    }
}
