package com.evvilia.activity.util;

/**
 * Constants shared between screens, grouped by the class that reads them.
 */
public class StaticUtil {

    public static class Pai_WeekorMonthHotWithChooseFragment {
        /** Where the ranking fragment is shown. */
        public static class TYPE {
            public static final int HOME_TAB = 1;
        }
    }

    public static class ShortVideoFragment {
        /** Where the short video fragment is shown. */
        public static class TYPE {
            public static final int HOME_TAB = 1;
        }
    }
}
