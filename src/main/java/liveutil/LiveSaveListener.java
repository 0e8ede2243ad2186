package liveutil;

/** Called each time a running live should be saved (its time counted). */
public interface LiveSaveListener {
    void onSave();
}
