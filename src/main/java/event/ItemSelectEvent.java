package event;

/**
 * Posted when a row of a ListPickerDialog is picked: the picker's type, the row's text and its
 * 1-based position.
 */
public class ItemSelectEvent {
    private int type;
    private String name;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
