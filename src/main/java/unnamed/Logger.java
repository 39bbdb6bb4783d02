package unnamed;

import android.util.Log;

/**
 * Logging facade: {@code Logger.tag(tag).debug(message)}. Messages go to the installed {@link Base};
 * {@link Impl} writes them to logcat and a subclass of {@link Base} may discard them.
 */
public class Logger {
    private static volatile Base base = new Impl();

    public static void setLogger(Base logger) {
        base = logger;
    }

    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static Tree forTag(String tag) {
        return new Tree(tag);
    }

    public static Tree withTag(String tag) {
        return new Tree(tag);
    }

    public static void debug(String message) {
        base.log(Log.DEBUG, null, message, null);
    }

    /** Logs under one tag. */
    public static class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            base.log(Log.DEBUG, tag, format(message, args), null);
        }

        public void debug(Object message, Object... args) {
            base.log(Log.DEBUG, tag, format(String.valueOf(message), args), null);
        }

        public void log(String message, Object... args) {
            base.log(Log.DEBUG, tag, format(message, args), null);
        }

        private static String format(String message, Object[] args) {
            return args == null || args.length == 0 ? message : String.format(message, args);
        }
    }

    /** Receives every message. */
    public abstract static class Base {
        public abstract void log(int priority, String tag, String message, Throwable t);
    }

    /** Writes messages to logcat. */
    public static class Impl extends Base {
        @Override
        public void log(int priority, String tag, String message, Throwable t) {
            Log.println(priority, tag == null ? "Logger" : tag, t == null ? message : message + '\n' + Log.getStackTraceString(t));
        }
    }
}
