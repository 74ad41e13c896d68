/*
 * Exception for API failures that is also an IOException. Its message may carry a numeric code,
 * and getErrorCode reads that code back out of the message text.
 */
package app.banner;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiException extends IOException {
    public ApiException(String message) {
        this(message, 1);
    }

    /**
     * Only variant 1 rejects a null message. Any other variant passes the message straight to
     * IOException unchecked.
     */
    public ApiException(String message, int variant) {
        super(message);
        if (variant == 1) {
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }

    /**
     * Finds the first "Error Code: <digits>" in the message and parses the digits, so "Failed
     * (Error Code: 404)" gives 404 and no match gives -1. A null message becomes the text "null"
     * through String.valueOf, so it also gives -1. A digit run too large for an int makes parseInt
     * throw NumberFormatException.
     */
    public int getErrorCode() {
        Pattern nativePattern = Pattern.compile("Error Code: (\\d+)");
        Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern)");
        String input = String.valueOf(getMessage());
        Matcher nativeMatcher = nativePattern.matcher(input);
        Intrinsics.checkNotNullExpressionValue(nativeMatcher, "nativePattern.matcher(input)");
        if (nativeMatcher.find(0)) {
            String group = nativeMatcher.group(1);
            if (group != null) {
                return Integer.parseInt(group);
            }
        }
        return -1;
    }

}
