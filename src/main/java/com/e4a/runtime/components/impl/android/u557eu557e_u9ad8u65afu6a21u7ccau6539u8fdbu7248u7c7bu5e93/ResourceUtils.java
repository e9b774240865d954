/*
 * Looks up Android resource ids and generated-class fields by name through an application Context
 * held in a static field. setAppContext must be called first, and until then every lookup returns
 * 0 or null rather than throwing. The identifier methods ask Resources.getIdentifier for a name
 * within the app's own package, with the type argument produced by decodeString. The two
 * reflective methods instead load a class named after the package plus a decoded suffix and read a
 * static field from it.
 */
package com.e4a.runtime.components.impl.android.u557eu557e_u9ad8u65afu6a21u7ccau6539u8fdbu7248u7c7bu5e93;

import android.content.Context;

public class ResourceUtils {
    /**
     * Shared by all the static lookups; it is set only through setAppContext and is never cleared.
     */
    private static Context appContext;

    /**
     * The result is 0 both when no context is set and when getIdentifier finds no match, so
     * callers cannot tell these cases apart.
     */
    public static int getIdentifier1(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }

    public static int getIdentifier2(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }

    public static int getIdentifier3(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }

    public static final int[] getStyleableArray(String str) {
        try {
            if (appContext == null) {
                return null;
            }
            // Any failure, such as a missing class, a missing field or a field that is not an
            // int[], is caught and turned into null.
            return (int[]) Class.forName(appContext.getPackageName() + decodeString("")).getDeclaredField(str).get(null);
        } catch (Throwable unused) {
            return null;
        }
    }

    public static final int getFieldValue(String str) {
        try {
            if (appContext == null) {
                return 0;
            }
            // Unboxing a null field value throws inside the try, so that case also yields 0, as do
            // missing classes, missing fields and non-Integer values.
            return (Integer) Class.forName(appContext.getPackageName() + decodeString("")).getDeclaredField(str).get(null);
        } catch (Throwable unused) {
            return 0;
        }
    }

    public static int getIdentifier4(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }

    public static int getIdentifier5(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }

    public static int getIdentifier6(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }

    public static void setAppContext(Context context) {
        // A null argument is ignored, so a context stored earlier is kept.
        if (context != null) {
            appContext = context;
        }
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x27 and 4
    public static String decodeString(String str) {
        int length = str.length();
        char[] chars = new char[length];
        int i = length - 1;
        // For length 3, index 2 gets 0x27, index 1 gets 4 and index 0 gets 0x27. The last
        // character always uses 0x27 because the pairing is counted from the end, and the output
        // has the same length as the input.
        while (i >= 0) {
            char c = str.charAt(i);
            int next = i - 1;
            chars[i] = (char) (c ^ 0x27);
            // This is reached only for odd lengths, where index 0 has just taken 0x27 and has no
            // partner.
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 4);
        }
        return new String(chars);
    }

    public static int getIdentifier7(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }

    public static int getResourceIdO(String str) {
        if (appContext == null) {
            return 0;
        }
        return appContext.getResources().getIdentifier(str, decodeString(""), appContext.getPackageName());
    }
}
