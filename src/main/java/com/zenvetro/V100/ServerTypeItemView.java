/*
 * Inflates hm_item_serverpub_type2 with no parent and keeps its icon and name views in public
 * fields. createView must run before the fields are read, and each call replaces them with the new
 * view's children.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;

public class ServerTypeItemView {

    public ImageView icon;
    public TextView name;

    public View createView(Activity activity){
        View view = LayoutInflater.from(activity).inflate(R.layout.hm_item_serverpub_type2,null);
        icon = (ImageView) view.findViewById(R.id.icon);
        name = (TextView) view.findViewById(R.id.name);
        return view;
    }

}
