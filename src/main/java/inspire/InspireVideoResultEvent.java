package inspire;

/**
 * Posted on the app bus when a reward video has ended: state 1 watched, 0 not; data is the reward
 * as JSON. wapTag is the page that asked.
 */
public class InspireVideoResultEvent {

    private String wapTag;
    private int state;
    private String data;

    public InspireVideoResultEvent(String wapTag, int state, String data) {
        this.wapTag = wapTag;
        this.state = state;
        this.data = data;
    }

    public String getWapTag() {
        return wapTag;
    }

    public int getState() {
        return state;
    }

    public String getData() {
        return data;
    }
}
