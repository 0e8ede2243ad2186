package event;

/**
 * Posted on the app bus when the current user's data changed (e.g. after registering), so pages
 * showing it load it again.
 */
public class RefreshEvent {
}
