package media;

/**
 * Options of the media picker.
 */
public class MediaConfig {

    public static class Select {

        /** Which feature the picked media are for. */
        public enum Source {
            PAI
        }

        /** The picker's look. */
        public enum Style {
            DEFAULT
        }

        /** What happens with the picked media. */
        public enum Mode {
            PUBLISH
        }
    }
}
