/*
 * Result wrapper with three states: Success carries data, Loading carries nothing, and Error
 * carries an AppError. Every subclass leaves message null, and only Success keeps data.
 */
package app.banner;

import errors.AppError;
import kotlin.jvm.internal.Intrinsics;

public abstract class Resource<T> {

    public final T data;
    public final String message;

    /**
     * Bit 0 of n clears the data. Success passes 2 and keeps its data, while Error passes 3 and
     * stores null.
     */
    public Resource(Object data, int n) {
        data = (n & 1) != 0 ? null : data;
        this.data = (T) data;
        this.message = null;
    }

    public Resource() {
        throw null;
    }


    public static final class Success<T> extends Resource<T> {
        public Success(T data) {
            super(data, 2);
        }
    }

    public static final class Loading<T> extends Resource<T> {
        public Loading(int flags) {
            super(null, 2);
        }
    }

    public static final class Error<T> extends Resource<T> {

        public final AppError error;

        /**
         * Renders as Error(error=...) using the AppError's own toString.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Error(error=");
            sb.append(this.error);
            sb.append(')');
            return sb.toString();
        }

        public Error(AppError error) {
            super(null, 3);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        /**
         * Two Errors are equal when their AppError values are equal, compared null-safely. Data
         * and message are not compared.
         */
        public final boolean equals(Object other) {
            Error error2;
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            else {
                error2 = (Error)other;
                if (!Intrinsics.areEqual(this.error, error2.error)) {
                    return false;
                }
                return true;
            }
        }

        /**
         * The hash comes from the error alone, which matches equals.
         */
        public final int hashCode() {
            return this.error.hashCode();
        }
    }
}
