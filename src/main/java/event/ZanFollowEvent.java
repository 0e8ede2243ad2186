package event;

/**
 * Posted on the app bus when the user followed or unfollowed someone on a home page opened from
 * a like list (fromZan), so that list updates the row.
 */
public class ZanFollowEvent extends FollowRowEvent {
    public boolean fromZan;

    public void setFromZan(boolean fromZan) {
        this.fromZan = fromZan;
    }
}
