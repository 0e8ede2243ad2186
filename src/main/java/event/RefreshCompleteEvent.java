package event;

/**
 * Posted when a forum plate's tab page finished refreshing.
 */
public class RefreshCompleteEvent {
}
