package event;

/**
 * Posted on the app bus when the user followed or unfollowed someone on a home page opened from
 * the 24-hour (from24) or all-time (fromTotal) active-users list, so that list updates the row.
 */
public class ActiveFollowEvent extends FollowRowEvent {
    public boolean from24;
    public boolean fromTotal;

    public void setFrom24(boolean from24) {
        this.from24 = from24;
    }

    public void setFromTotal(boolean fromTotal) {
        this.fromTotal = fromTotal;
    }
}
