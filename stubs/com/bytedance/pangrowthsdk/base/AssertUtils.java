// Stand-in for the growth SDK's argument checks: each throws with its message when the check fails.
package com.bytedance.pangrowthsdk.base;

public class AssertUtils {
    /** Throws when the value is null. */
    public static void assertParams(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws when the condition for a missing value is true. */
    public static void assertHelper(boolean missing, String message) {
        if (missing) {
            throw new IllegalArgumentException(message);
        }
    }
}
