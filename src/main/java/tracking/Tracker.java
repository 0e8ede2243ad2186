package tracking;

/**
 * The app's event tracking ("埋点"). Events go to the bury-point SDK (com.qianfanyidong.bury_point),
 * which sends nothing in this build, so nothing is ever kept back and flush has nothing to send.
 */
public class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the events kept back; none are.
     */
    public void flush() {
    }
}
