/*
 * Adapter for a one-column feed of services: each row shows the user's icon, sex mark, picture,
 * title, fee, praise count and message count, and routes taps to the listener classes in this
 * package. Rows are inflated by SingleServiceViewFactory and their widgets kept in a
 * ServiceItemHolder tag. The picture loads through BitmapUtilsHolder with a
 * ServiceImageLoadCallback, which fades it in with setFadeInBitmap and resizes the picture layout.
 * Listeners reach back through the package-private activity field and the inherited mToast.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Des servicelist 首页员工列表adapter  展示1个员工
 */
public class ServiceHomeAdapter extends BaseListAdapter<ServiceHomeBO> {

    /**
     * Set in getView to the row most recently inflated.
     */
    View currentView;
    /**
     * Shared first layer of every fade-in TransitionDrawable.
     */
    private ColorDrawable transparentDrawable = new ColorDrawable(
            android.R.color.transparent);
    /**
     * Typed as HmServiceActivity so listeners can call praiseService, isTopShown and hideInput on
     * it.
     */
    HmServiceActivity activity;

    public ServiceHomeAdapter(HmServiceActivity context,
                              List<ServiceHomeBO> layoutList) {
        super(context, layoutList);
        this.activity = context;
    }

    /**
     * Wraps the bitmap in a two-layer TransitionDrawable and starts a 500 ms cross-fade from the
     * shared first layer to the bitmap; ServiceImageLoadCallback calls this once the picture has
     * loaded.
     */
    final void setFadeInBitmap(ImageView imageView, Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable(imageView.getResources(), bitmap);

        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                transparentDrawable, bd});
        imageView.setImageDrawable(td);

        td.startTransition(500);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceItemHolder holder = null;
        View view = convertView;
        if (null == view) {
            holder = new ServiceItemHolder(this);
            SingleServiceViewFactory factory = new SingleServiceViewFactory();
            // Stored in currentView as well as returned, so currentView holds the latest inflated
            // row.
            currentView = factory.inflateView(activity);
            holder.icon = factory.icon;
            holder.sex = factory.sex;
            holder.pcityLayout = factory.pcityLayout;
            holder.siteTagImg = factory.siteTagImg;
            holder.city = factory.city;
            holder.picLayout = factory.picLayout;
            holder.pic = factory.pic;
            holder.title = factory.titleTv;
            holder.fee = factory.fee;
            holder.contentLayout = factory.contentLayout;
            holder.contentFLayout = factory.contentFLayout;
            holder.contentF = factory.contentF;
            holder.content = factory.content;
            holder.payerLayout = factory.payerLayout;
            holder.payer = factory.payer;
            holder.zanText = factory.zanText;
            holder.liuyanText = factory.liuyanText;
            holder.shareText = factory.shareText;
            holder.liuyanLayout = factory.liuyanLayout;
            holder.zanLayout = factory.zanLayout;
            holder.shareLayout = factory.shareLayout;
            holder.nickname = factory.nicknameTv;
            holder.shareBg = factory.shareBg;
            holder.zanIcon = factory.zanIcon;
            holder.titleLayout = factory.titleLayout;
            view = currentView;

            view.setTag(holder);
        } else {
            holder = (ServiceItemHolder) view.getTag();
        }

        // getUser() and getReport() are dereferenced below without checks, so each bean must carry
        // both.
        ServiceHomeBO bean = (ServiceHomeBO) getItem(position);

        // Without an icon URL, any pending load for this reused view is cancelled and the image
        // cleared, so neither a late result nor the previous row's icon stays visible.
        if (StringUtils.isNotEmpty(bean.getUser().getIcon())) {
            ImageLoader.getInstance().displayImage(
                    bean.getUser().getIcon(), holder.icon, AppUtil.getUserIconOptions((Context) activity));
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        // With no sex code the icon is hidden; any code other than GenderFilter.Girl shows the male
        // icon.
        if (StringUtils.isNotEmpty(bean.getUser().getSex())) {
            if (GenderFilter.Girl.getCode().equals(bean.getUser().getSex())) {
                holder.sex.setImageResource(R.drawable.hm_home_item_woman);
            } else {
                holder.sex.setImageResource(R.drawable.hm_home_item_man);
            }
        } else {
            holder.sex.setVisibility(View.GONE);
        }

        // The picture loads asynchronously; the callback gets this row's holder so it can resize
        // the picture container once the bitmap arrives.
        if (StringUtils.isNotEmpty(bean.getPicUrl())) {
            BitmapUtilsHolder.getBitmapUtils(activity).display(holder.pic, bean.getPicUrl(), new ServiceImageLoadCallback(this, holder));
        }

        if (StringUtils.isNotEmpty(bean.getTitle())) {
            holder.title.setText(bean.getTitle());
        } else {
            holder.title.setText("");
        }

        if (StringUtils.isNotEmpty(bean.getReport().getPraiseNum()+"")) {
            holder.zanText.setText(bean.getReport().getPraiseNum() + "");
        } else {
            holder.zanText.setText("");
        }

        if (StringUtils.isNotEmpty(bean.getReport().getAllMsgNum()+"")) {
            holder.liuyanText.setText(bean.getReport().getAllMsgNum() + "");
        } else {
            holder.liuyanText.setText("");
        }

        if (StringUtils.isNotEmpty(bean.getFee())) {
            holder.fee.setText(bean.getFee());
        } else {
            holder.fee.setText("");
        }

        if (StringUtils.isNotEmpty(bean.getUser().getNickname())) {
            holder.nickname.setText(bean.getUser().getNickname());
        } else {
            holder.nickname.setText("");
        }

        // Listeners are recreated on each bind to capture the bean now shown; the picture opens
        // the detail with showComments false.
        holder.pic.setOnClickListener(new ServiceDetailClickListener(this, bean, false));

        holder.icon.setOnClickListener(new UserProfileClickListener(this, bean));
        holder.titleLayout.setOnClickListener(new UserProfileClickListener(this, bean));

        // The share background and the share text both hand this service's id to ShareManager's
        // requestShareInfo.
        holder.shareBg.setOnClickListener(new ServiceShareClickListener(this, bean));
        holder.shareText.setOnClickListener(new ServiceMessageClickListener(this, bean));

        // The praise icon is picked from isPraise on every bind, so a reused row does not keep the
        // previous state.
        if (bean.isPraise()) {
            holder.zanIcon.setBackgroundResource(R.drawable.hm_service_zan_select);
        } else {
            holder.zanIcon.setBackgroundResource(R.drawable.hm_service_zan_normal);
        }

        // The position lets praiseService receive the adapter index of this bean.
        holder.zanLayout.setOnClickListener(new PraiseClickListener(this, bean, position));

        // The message count and its layout open the detail with showComments true.
        holder.liuyanText.setOnClickListener(new ServiceDetailClickListener(this, bean, true));
        holder.liuyanLayout.setOnClickListener(new ServiceDetailClickListener(this, bean, true));

        return view;
    }
}
