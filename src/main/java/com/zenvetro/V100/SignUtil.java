/*
 * Signs a parameter map by building a new ParamSigner from the Context on each call; the
 * class-level lock lets only one caller sign at a time.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Map;

public class SignUtil {

    private static boolean initialized = false;
    private static boolean debugEnabled = false;

    public static synchronized String sign(Context ctx, Map<String, String> params) {
        ParamSigner source = new ParamSigner(ctx);
        return source.sign(params);
    }
}
