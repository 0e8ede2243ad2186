package scale;

/** Scaling between sizes. */
public final class ScaleUtil {
    public static final ScaleUtil INSTANCE = new ScaleUtil();

    private ScaleUtil() {
    }

    /** How much source must scale to become target (target / source); fallback when source is 0. */
    public double getScaleRatio(int target, int source, int fallback) {
        return source == 0 ? fallback : (double) target / source;
    }
}
