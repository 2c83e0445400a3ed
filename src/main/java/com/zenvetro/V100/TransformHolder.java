/*
 * Keeps a Context and a log tag for transform work; it has no methods, so both values are only
 * stored.
 */
package com.zenvetro.V100;

import android.content.Context;

public class TransformHolder {
    private String transformTag = "Transform_Data";
    private Context context;
    public TransformHolder(Context context) {
        this.context = context;
    }

}
