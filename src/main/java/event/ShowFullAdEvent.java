package event;

/**
 * Posted when the full-screen ad may be shown.
 */
public class ShowFullAdEvent {
}
