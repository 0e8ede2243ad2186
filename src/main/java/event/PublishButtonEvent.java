package event;

/**
 * Asks forum screens to hide (state 0) or show (state 1) the publish button.
 */
public class PublishButtonEvent {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
