package constants;

/**
 * App-wide constants.
 */
public class AppConstants {

    public static class Location {
        /** Which page asks for a location. */
        public static class Source {
            public static final int FORUM = 1;
        }
    }
}
