/*
 * A type with only a private constructor, so null is its only possible value.
 */
package app.cache;

/**
 * The component's constructor marker; only ever passed as null.
 */
public final class l$a {
    private l$a() {
    }
}
