package debug;

import java.util.ArrayList;
import java.util.List;

/**
 * A named action a screen offers to the debug panel; call() runs it and says what it did. Screens
 * add theirs with register; the panel lists getFunctions().
 */
public abstract class DebugFunction {

    private static final List<DebugFunction> FUNCTIONS = new ArrayList<>();

    public final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public abstract String call() throws Exception;

    public static synchronized void register(DebugFunction function) {
        FUNCTIONS.add(function);
    }

    public static synchronized List<DebugFunction> getFunctions() {
        return new ArrayList<>(FUNCTIONS);
    }
}
