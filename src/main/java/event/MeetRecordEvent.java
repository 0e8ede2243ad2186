package event;

/**
 * Posted on the app bus when the meet records changed; type says which list (2: a record was deleted).
 */
public class MeetRecordEvent {
    private final int type;

    public MeetRecordEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
