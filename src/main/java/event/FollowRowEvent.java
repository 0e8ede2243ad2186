package event;

/**
 * What the follow events for a user list share: the row (position) to update, the new follow flags
 * (follow, beFollowed) and the user's list privacy (userListWho, userListHowLong).
 */
public abstract class FollowRowEvent {
    public int position;
    public int follow;
    public int beFollowed;
    public int userListWho;
    public int userListHowLong;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setBeFollowed(int beFollowed) {
        this.beFollowed = beFollowed;
    }

    public void setUserListWho(int userListWho) {
        this.userListWho = userListWho;
    }

    public void setUserListHowLong(int userListHowLong) {
        this.userListHowLong = userListHowLong;
    }
}
