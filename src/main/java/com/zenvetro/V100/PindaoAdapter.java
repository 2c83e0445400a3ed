/*
 * Binds PindaoHomeBO items to list rows showing a name, an optional tag header with a "more" link,
 * a divider, a category icon, a payer badge and a service count, then attaches click listeners for
 * the row and the more link. Category and payer codes are resolved through SysCodeHelper lookups
 * against the context. Category icons load through Universal Image Loader, and hm_dialog_bad is
 * shown whenever any step of the icon lookup yields nothing. Row views are found once and cached
 * in a PindaoHomeHolder stored as the view's tag.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PindaoAdapter extends BaseDataAdapter<PindaoHomeBO>{

	public PindaoAdapter(Context context, List<PindaoHomeBO> items,
			ImageLoader imageLoader, boolean canSelect) {
		super(context, items);
		
		// The click listeners read this context through adapter.context to start activities.
		this.context = context;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		
			PindaoHomeHolder holder = null;
			if (view == null) {
				view = inflater.inflate(R.layout.hm_item_pindao, null);
				holder = new PindaoHomeHolder(this);

				
				holder.tagLayout = (RelativeLayout) view.findViewById(R.id.rl_tag);
				holder.photo = (ImageView) view.findViewById(R.id.iv_photo);
				holder.name = (TextView) view.findViewById(R.id.tv_title);
				holder.detail = (TextView) view.findViewById(R.id.tv_detail);
				holder.tag = (TextView) view.findViewById(R.id.tv_tag);
				holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
				holder.more = (TextView) view.findViewById(R.id.tv_more);
				holder.type  = (TextView) view.findViewById(R.id.tv_type);
				holder.line = view.findViewById(R.id.tv_line);

				

				view.setTag(holder);
			} else {
				holder = (PindaoHomeHolder) view.getTag();
			}
			// A null entry skips all binding, but the view is still returned.
			final PindaoHomeBO bo = items.get(position);
			if (bo!=null) {
			
				holder.name.setText(bo.getName());
				
				// The tag header shows only when the item has a tag name; inside it, the "more"
				// link also needs a non-empty tagMore.
				if (!TextUtils.isEmpty(bo.getTagName())) {
					holder.tagLayout.setVisibility(View.VISIBLE);
					holder.tag.setText(bo.getTagName());
					if (!TextUtils.isEmpty(bo.getTagMore())) {
						holder.more.setVisibility(View.VISIBLE);
						holder.more.setText("更多");
					}else {
						holder.more.setVisibility(View.GONE);
					}
				}else {
					holder.tagLayout.setVisibility(View.GONE);
				}
				
				// isLine() true hides the divider, and false shows it.
				if (bo.isLine()) {
					holder.line.setVisibility(View.GONE);
				}else {
					holder.line.setVisibility(View.VISIBLE);
				}
				
				if (bo.getCategory() != null) {
					
					// String.valueOf of an int never yields an empty string, so the lookup below
					// runs for every item that has a category. A missing cate record or an empty
					// icon URL falls back to hm_dialog_bad.
					int code = bo.getCategory().getCode();

					if (StringUtils.isNotEmpty(String.valueOf(code))) {
						ServeCatesBean cateInfo = SysCodeHelper.findServeCate(context, String.valueOf(code));
						
						if (cateInfo != null) {
							if (StringUtils.isNotEmpty(cateInfo.getIconUrl())) {
								
								ImageLoader.getInstance().displayImage(cateInfo.getIconUrl(), holder.photo, AppUtil.getDisplayOptions());

							} else {
								holder.photo.setImageResource(R.drawable.hm_dialog_bad);
							}
						}else {
							holder.photo.setImageResource(R.drawable.hm_dialog_bad);
						}
						
					}else {
						holder.photo.setImageResource(R.drawable.hm_dialog_bad);
					}
				}else {
					holder.photo.setImageResource(R.drawable.hm_dialog_bad);
				}
				
				// The badge is reset to hidden for recycled rows before the payer lookup decides
				// whether to show it.
				holder.type.setVisibility(View.GONE);
				if (bo.getPayer() != null) {
					
					String code = bo.getPayer().getCode();
					
					if (StringUtils.isNotEmpty(code)) {
						
						PayerBean payer = SysCodeHelper.findPayer(context, code);
						
						if (payer != null) {
							
							// The type badge shows only for the Buy payer code. Other codes hide
							// it; with no payer or no match, it stays hidden.
							if (TradeTypeFilter.Buy.getCode().equals(payer.getCode())) {
								
								holder.type.setBackgroundResource(R.drawable.hm_edittext_round_com_red_12);
								holder.type.setTextColor(context.getResources().getColor(R.color.hm_main_color));
								holder.type.setVisibility(View.VISIBLE);
							}else {
								holder.type.setVisibility(View.GONE);
							}
							
							// The badge text comes from the resolved payer record, not from the
							// item's own payer object.
							if (StringUtils.isNotEmpty(payer.getName())) {
								
								
								holder.type.setText(payer.getName());
								
							} 
						}
					} 
				}
				
				// With an open service count of 5, the detail line reads 已经产生5条服务.
				if (bo.getReport()!=null) {
					if (StringUtils.isNotEmpty(String.valueOf(bo.getReport().getOpenServenum()))) {
						holder.detail.setVisibility(View.VISIBLE);
						holder.detail.setText("已经产生"+bo.getReport().getOpenServenum()+"条服务");
					}else {
						holder.detail.setText("");
						holder.detail.setVisibility(View.INVISIBLE);
					}
				}
				// The listeners are recreated on each bind so they hold the item now in this row,
				// not one from before the row was recycled.
				holder.itemLayout.setOnClickListener(new PindaoClickListener(this, bo));
				holder.more.setOnClickListener(new PindaoMoreClickListener(this, bo));
			} 
			return view;
	
	}
}
