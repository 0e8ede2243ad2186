package event;

/**
 * Posted when a theme type is picked in a forum plate's type popup.
 */
public class TypeSelectedEvent {
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
