package router;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names of the pages registered as route targets (by simple class name).
 */
public final class RouteRegistry {

    public static final RouteRegistry INSTANCE = new RouteRegistry();

    private final Set<String> routes = Collections.synchronizedSet(new LinkedHashSet<String>());

    private RouteRegistry() {
    }

    public void register(String name) {
        routes.add(name);
    }
}
