/*
 * Gives Java callers a property reference built from just the owner class, the property name and
 * the getter signature, passing 0 for the superclass's fourth argument.
 */
package runtime;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Kotlin's property reference, made from the owner class, the property's name and its getter's
 * JVM signature.
 */
public final class PropertyRef1 extends PropertyReference1Impl {

    public PropertyRef1(Class<?> owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
