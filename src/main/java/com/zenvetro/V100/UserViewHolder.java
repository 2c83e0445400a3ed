/*
 * Caches the child views of one user row, so UserZanAdapter can rebind a recycled row without
 * calling findViewById again.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class UserViewHolder {
    ImageView photo;
    TextView title;
    TextView detail;
    TextView time;
    ImageView voice;
    RelativeLayout item;
    LinearLayout voiceLayout;
    TextView line;
    final UserZanAdapter owner;

    UserViewHolder(UserZanAdapter owner) {
        this.owner = owner;
    }
}
