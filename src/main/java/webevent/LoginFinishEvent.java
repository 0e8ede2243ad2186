package webevent;

/**
 * Posted on the app bus when a login screen opened from a web page has finished; open web pages
 * reload.
 */
public class LoginFinishEvent {
}
