/*
 * checkNotNullParameter throws NullPointerException with the parameter name as its message.
 * areEqual is true for two nulls and otherwise uses first.equals(second).
 */
package util;

import java.util.Objects;

/** Parameter checks and null-safe equality. */
public final class Checks {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
