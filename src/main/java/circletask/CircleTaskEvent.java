package circletask;

/**
 * Posted on the app bus when the reading task's time has moved on.
 */
public class CircleTaskEvent {
}
