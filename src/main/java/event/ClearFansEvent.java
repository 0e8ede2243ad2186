package event;

/**
 * Posted on the app bus when the current user removed all their fans.
 */
public class ClearFansEvent {
}
