package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Icon and name views of a service type row, kept as the row's tag.
 */
class ServerTypeViewHolder {

    ImageView icon;
    TextView name;

    final ServerTypeAdapter2 owner;

    ServerTypeViewHolder(final ServerTypeAdapter2 owner) {
        this.owner = owner;
    }
}
