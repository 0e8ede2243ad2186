package events;

/**
 * Posted when the logged-in account changed (logged out, cancelled or switched).
 */
public class AccountChangedEvent {
}
