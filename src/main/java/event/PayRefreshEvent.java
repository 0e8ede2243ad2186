package event;

/**
 * Posted on the event bus when the wallet's amounts may have changed and screens showing them
 * should reload.
 */
public class PayRefreshEvent {
}
