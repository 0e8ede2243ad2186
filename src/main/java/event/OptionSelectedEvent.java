package event;

/**
 * Posted when an option of an OptionsDialog is picked: the caller's slot, the option's name and
 * value.
 */
public class OptionSelectedEvent {
    private int position;
    private String name;
    private int value;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
