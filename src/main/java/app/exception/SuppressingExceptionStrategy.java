/*
 * Attaches one throwable to another as suppressed when the Android SDK level is unknown or at
 * least 19, and defers to ae.a_2's a below 19. BuildVersion reads the level once, by reflection.
 */
package app.exception;

import ee.i_2;

public class SuppressingExceptionStrategy extends ae.a_2 {

    @Override
    public final void a(Throwable cause, Throwable exception) {
        i_2.f(cause, "cause");
        i_2.f(exception, "exception");

        if (BuildVersion.sdkInt == null || BuildVersion.sdkInt >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.a(cause, exception);
        }
    }

    public static final class BuildVersion {
        public static final Integer sdkInt;

        static {
            Integer num = null;
            Integer value = null;
            try {
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Object obj = cls.getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    value = (Integer) obj;
                }
            } catch (Throwable e) {
                value = null;
            }
            // A missing class, a non-Integer field, or a value of 0 or less leaves sdkInt null,
            // and a treats a null level like a new SDK.
            sdkInt = (value != null && value.intValue() > 0) ? value : num;
        }
    }
}
