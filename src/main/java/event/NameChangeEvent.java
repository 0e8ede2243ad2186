package event;

/**
 * Posted on the app bus when the current user changed their user name.
 */
public class NameChangeEvent {
    private final String name;

    public NameChangeEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
