package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a generic type (List<String>, Map<K,V>, ...) at runtime, together with
 * its raw class.
 */
public class TypeToken<T> {

    /** The captured type. Never null. */
    public final Type type;

    /** Raw class of {@link #type}. */
    public final Class<? super T> rawType;
    /**
     * Cached once in each constructor, so hashCode() only reads this field.
     */
    public final int hashCode;

    @SuppressWarnings("unchecked")
    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            // no generic superclass to read the type argument from
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        type.getClass(); // throws NullPointerException for a null type
        // Canonicalizing first means equals and hashCode see one canonical form, so the same type
        // built in different ways still matches.
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Compares only the captured types; rawType is derived from type and is not checked
        // separately.
        return o instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
