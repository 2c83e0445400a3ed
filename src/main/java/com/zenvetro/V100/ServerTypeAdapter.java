/*
 * Adapter over a list of server types, each shown as an icon and a label; a type whose code
 * appears in selectedCodes shows its active icon instead of the normal one. getView builds a row
 * through ServerTypeItemView only when no recycled view is given, and otherwise reuses the
 * TypeItemHolder stored in the view's tag. Images load through the Universal Image Loader
 * singleton with AppUtil's type-icon options.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Des servicelist 员工类型列表视图组装
 */
public class ServerTypeAdapter extends BaseAdapter {
    private Activity activity;
    private List<ServerTypeContentBO> serverTypes;
    /**
     * Kept by reference, so changes the caller makes to this list take effect on the next getView.
     */
    private List<Integer> selectedCodes;

    public ServerTypeAdapter(Activity context,
                             List<ServerTypeContentBO> layoutList, List<Integer> selectedCodes) {
        this.activity = context;
        this.serverTypes = layoutList;
        this.selectedCodes = selectedCodes;

    }

    @Override
    public int getCount() {
        return serverTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return serverTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TypeItemHolder holder = null;
        View view = convertView;
        if (null == view) {
            holder = new TypeItemHolder(this);
            ServerTypeItemView itemView = new ServerTypeItemView();
            view = itemView.createView(activity);
            holder.icon = itemView.icon;
            holder.name = itemView.name;
            view.setTag(holder);
        } else {
            holder = (TypeItemHolder) view.getTag();
        }

        ServerTypeContentBO typeBean = (ServerTypeContentBO) getItem(position);
        if (StringUtils.isNotEmpty(typeBean.getIcon())) {
            // The requested URL is also stored as the ImageView's tag, recording which image the
            // view was last given.
            ImageLoader.getInstance().displayImage(typeBean.getIcon(), holder.icon, AppUtil.getTypeIconOptions());
            holder.icon.setTag(typeBean.getIcon());
        }
        // Checked after the normal icon, so for a selected type the active icon is the last image
        // request made for this view, and its URL replaces the tag.
        if (selectedCodes.contains(typeBean.getCode())) {
            ImageLoader.getInstance().displayImage(typeBean.getIconActive(), holder.icon, AppUtil.getTypeIconOptions());
            holder.icon.setTag(typeBean.getIconActive());
        }

        String name = typeBean.getLabel();
        // The label is set on every bind, so a reused view never keeps another type's name.
        holder.name.setText(name);
        return view;
    }
}
