package remark;

/**
 * Posted on the app bus when the current user set (or cleared, empty) their remark name for user
 * uid.
 */
public class RemarkNameEvent {
    private final int uid;
    private final String remarkName;

    public RemarkNameEvent(int uid, String remarkName) {
        this.uid = uid;
        this.remarkName = remarkName;
    }

    public int getUid() {
        return uid;
    }

    public String getRemarkName() {
        return remarkName;
    }
}
