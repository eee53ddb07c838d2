/*
 * Each function forwards to Intrinsics with the arguments swapped to value first; the two checks
 * throw NullPointerException naming the parameter or expression when value is null.
 */
package intrinsics

import kotlin.jvm.internal.Intrinsics

/**
 * Name-first null checks for the Java sources, over Kotlin's own [Intrinsics].
 */
fun checkParameter(name: String, value: Any?) = Intrinsics.checkNotNullParameter(value, name)

fun checkExpression(expression: String, value: Any?) = Intrinsics.checkNotNullExpressionValue(value, expression)

fun throwUninitialized(propertyName: String) = Intrinsics.throwUninitializedPropertyAccessException(propertyName)

fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
