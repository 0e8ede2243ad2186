package event;

/**
 * Asks the account manager page to drop an account from its list; position is that account's uid
 * (AccountManagerAdapter.removeAccount looks the row up by uid).
 */
public class RemoveAccountEvent {

    private int position;

    public RemoveAccountEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
