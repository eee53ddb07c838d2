/*
 * Captures a generic type, either from the first type argument of an anonymous subclass or from a
 * given Type, and canonicalizes it through Gson's internal type helpers. It keeps the raw class
 * alongside the type. Equality compares the canonical types, and the hash is computed once at
 * construction.
 */
package typeutil;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a generic type {@code T} together with its raw class.
 */
public final class TypeToken<T> {

    public final Type type;
    public final Class<? super T> rawType;
    public final int cachedHash;

    /**
     * Takes the type from the first type argument of the generic superclass.
     */
    @SuppressWarnings("unchecked")
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A Class here means the subclass named no type argument, as with a raw subclass, so there
        // is no type to capture.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(
                ((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.cachedHash = this.type.hashCode();
    }

    @SuppressWarnings("unchecked")
    public TypeToken(Type type) {
        // Throws NullPointerException on a null type before canonicalize runs.
        type.getClass();
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken
                && $Gson$Types.equals(type, ((TypeToken<?>) obj).type);
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
