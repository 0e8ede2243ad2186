package callback;

/**
 * Hands a result back to the caller, e.g. the item the user picked on another page.
 */
public interface ResultCallback<T> {
    void getData(T data);
}
