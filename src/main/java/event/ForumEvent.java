package event;

/**
 * Posted on the app bus when forum data changed; post pages no longer act on it.
 */
public class ForumEvent {
}
