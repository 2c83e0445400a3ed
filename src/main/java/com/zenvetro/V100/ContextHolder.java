/*
 * Keeps one Context in a static field, set through setContext.
 */
package com.zenvetro.V100;

import android.content.Context;

public class ContextHolder {

   static Context context;

    public static void setContext(Context context) {
        ContextHolder.context = context;
   }
}
