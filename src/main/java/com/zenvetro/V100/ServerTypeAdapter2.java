/*
 * Grid or list adapter over ServerTypeContentBO items. Each row view comes from
 * ServerTypeItemView, and its icon and name are cached in a ServerTypeViewHolder stored as the
 * view's tag. Position 0 loads the item's active icon, and every other position loads the normal
 * icon. The label is always set.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServerTypeAdapter2 extends BaseAdapter {

    private List<ServerTypeContentBO> items;
    private Activity activity;

    public ServerTypeAdapter2(Activity activity, List<ServerTypeContentBO> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Count and lookup read the list directly; the list passed to the constructor is used as
        // is.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServerTypeViewHolder holder;
        // ServerTypeItemView inflates the view and exposes its icon and name, which are copied
        // into the holder so later binds skip findViewById.
        if (convertView == null) {
            holder = new ServerTypeViewHolder(this);
            ServerTypeItemView itemView = new ServerTypeItemView();
            convertView = itemView.createView(activity);
            holder.icon = itemView.icon;
            holder.name = itemView.name;
            convertView.setTag(holder);
        } else {
            holder = (ServerTypeViewHolder) convertView.getTag();
        }

        ServerTypeContentBO type = (ServerTypeContentBO) getItem(position);
        if (position == 0) {
            // 第一项显示选中状态的图标
            if (StringUtils.isNotEmpty(type.getIconActive())) {
                // The image is loaded only when the active icon URL is non-empty; otherwise the
                // icon keeps what it last showed.
                ImageLoader.getInstance().displayImage(type.getIconActive(),
                        holder.icon, AppUtil.createDefaultOptions());
                // The icon's tag records the URL that was last requested for that icon.
                holder.icon.setTag(type.getIconActive());
            }
        } else {
            if (StringUtils.isNotEmpty(type.getIcon())) {
                ImageLoader.getInstance().displayImage(type.getIcon(),
                        holder.icon,  AppUtil.createDefaultOptions());
                holder.icon.setTag(type.getIcon());
            }
        }
        String name = type.getLabel();
        holder.name.setText(name);
        return convertView;
    }
}
