/*
 * A function from T to R whose apply may throw IOException.
 */
package app.function;

import java.io.IOException;

public interface ThrowingFunction<T,R> {
    R apply(T t) throws IOException;
}
