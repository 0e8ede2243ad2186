package event;

/**
 * Posted on the app bus when a home page header must be drawn again.
 */
public class HeaderRefreshEvent {
}
