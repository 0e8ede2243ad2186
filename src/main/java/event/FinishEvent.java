package event;

/**
 * Posted on the app bus when a flow of screens is done and the screens listening should close; type names the flow.
 */
public class FinishEvent {
    private final int type;

    public FinishEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
