package forumevent;

/**
 * Posted on the app bus when posts changed; open post pages reload.
 */
public class RefreshPostEvent {
}
