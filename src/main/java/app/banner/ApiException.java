package app.banner;

import kotlin.jvm.internal.Intrinsics;
import text.RegexMatchGroups;
import text.RegexMatchResult;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiException extends IOException {
    public ApiException(String message, int variant) {
        super(message);
        if (variant == 1) {
            Intrinsics.f(message, "message");
        }
    }

    /**
     * Returns the digits after "Error Code: " in the message, or -1 when there are none; "Error
     * Code: 42" gives 42. A digit run too large for int makes parseInt throw
     * NumberFormatException.
     */
    public int getErrorCode() {
        Pattern nativePattern = Pattern.compile("Error Code: (\\d+)");
        Intrinsics.e(nativePattern, "compile(pattern)");
        // String.valueOf turns a null message into "null", which never matches, so the result is
        // -1.
        String input = String.valueOf(getMessage());
        Matcher nativeMatcher = nativePattern.matcher(input);
        Intrinsics.e(nativeMatcher, "nativePattern.matcher(input)");
        RegexMatchResult match = !nativeMatcher.find(0) ? null : new RegexMatchResult(nativeMatcher, input);
        if (match != null) {
            // group values are created lazily on first access
            if (match.groupValues == null) {
                match.groupValues = new RegexMatchGroups(match);
            }
            String group = (String) match.groupValues.get(1);
            if (group != null) {
                return Integer.parseInt(group);
            }
        }
        return -1;
    }

}
