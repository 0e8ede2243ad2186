package database;

import java.util.List;

import db.JsonTable;

/**
 * A table of objects that carry their own id (key): saving one again replaces it.
 */
public class EntityStore<T> {

    /**
     * Gives an object's id.
     */
    public interface Key<T> {
        long of(T value);
    }

    private final JsonTable<T> table;
    private final Key<T> key;

    public EntityStore(String table, Class<T> type, Key<T> key) {
        this.table = new JsonTable<>(table, type);
        this.key = key;
    }

    public void save(T value) {
        table.put(key.of(value), 0, value);
    }

    public T get(long id) {
        return table.get(id);
    }

    /**
     * Every object, the last saved first.
     */
    public List<T> all() {
        return table.all();
    }
}
