package event;

/**
 * Posted on the app bus when a home page must reload its data.
 */
public class HomeRefreshEvent {
}
