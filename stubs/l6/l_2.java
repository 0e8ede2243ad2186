// Stand-in for Orhanobut Logger's PrettyFormatStrategy under its obfuscated name l6.l (com.orhanobut:logger).
package l6;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Draws each log message in a box with thread and call-site lines; hands on to the library's
 * PrettyFormatStrategy. k() is newBuilder().
 */
public class l_2 implements FormatStrategy {

    private final PrettyFormatStrategy strategy;

    private l_2(PrettyFormatStrategy strategy) {
        this.strategy = strategy;
    }

    public static Builder k() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        strategy.log(priority, tag, message);
    }

    /**
     * PrettyFormatStrategy.Builder: e showThreadInfo, c methodCount, d methodOffset, b logStrategy,
     * f tag, a build.
     */
    public static class Builder {

        private final PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();

        public Builder e(boolean showThreadInfo) {
            builder.showThreadInfo(showThreadInfo);
            return this;
        }

        public Builder c(int methodCount) {
            builder.methodCount(methodCount);
            return this;
        }

        public Builder d(int methodOffset) {
            builder.methodOffset(methodOffset);
            return this;
        }

        public Builder b(h_2 logStrategy) {
            builder.logStrategy(logStrategy);
            return this;
        }

        public Builder f(String tag) {
            builder.tag(tag);
            return this;
        }

        public l_2 a() {
            return new l_2(builder.build());
        }
    }
}
