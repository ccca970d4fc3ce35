// Stand-in for the analytics session hooks (obfuscated name kept; not rebuilt): nothing is reported.
package com.c.a;

import android.content.Context;

public class b_2 {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
