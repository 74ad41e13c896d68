/*
 * Small string and logging helpers: a builder append, a cache read error logger, and two lookups
 * from integer states to fixed names.
 */
package app.util2;

import app.function.ErrorConsumer;
import util.ViewUtils;

public final class ErrorLogHelpers implements ErrorConsumer {
    /**
     * Appends the string and then the suffix to the caller's builder, and returns the whole
     * builder contents. For example, a builder holding "ab" with "c" and ';' returns "abc;".
     */
    public static String appendWithSuffix(StringBuilder builder,
                                          String str, char suffix) {
        builder.append(str);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public void accept(Object obj) {
        // The argument is cast to Throwable, so any other type throws ClassCastException. A null
        // message is logged as "null".
        ViewUtils.log("Cache read error: " + ((Throwable) obj).getMessage());
    }

    /**
     * Maps 1 to 10 to fixed names. For example, 10 gives "TRAILER", and 0 or 11 gives the literal
     * string "null".
     */
    public static String gzipStateName(int state) {
        if (state == 1) {
            return "HEADER";
        } else if (state == 2) {
            return "HEADER_EXTRA_LEN";
        } else if (state == 3) {
            return "HEADER_EXTRA";
        } else if (state == 4) {
            return "HEADER_NAME";
        } else if (state == 5) {
            return "HEADER_COMMENT";
        } else if (state == 6) {
            return "HEADER_CRC";
        } else if (state == 7) {
            return "INITIALIZE_INFLATER";
        } else if (state == 8) {
            return "INFLATING";
        } else if (state == 9) {
            return "INFLATER_NEEDS_INPUT";
        } else if (state != 10) {
            return "null";
        } else {
            return "TRAILER";
        }
    }

    /**
     * Maps 1 to 5 to fixed names. For example, 5 gives "REGISTER_ERROR", and any other value gives
     * the literal string "null".
     */
    public static String registrationStateName(int state) {
        if (state == 1) {
            return "ATTEMPT_MIGRATION";
        } else if (state == 2) {
            return "NOT_GENERATED";
        } else if (state == 3) {
            return "UNREGISTERED";
        } else if (state == 4) {
            return "REGISTERED";
        } else if (state != 5) {
            return "null";
        } else {
            return "REGISTER_ERROR";
        }
    }
}
