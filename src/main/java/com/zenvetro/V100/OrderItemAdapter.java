/*
 * Binds order rows for a list: getView reuses recycled rows through a view holder, fills text,
 * avatar, gender and payer badge from each CBaseUserAndServerBean, then picks which status label
 * and action buttons to show from the order status, fee rule and payer code. Each action button
 * gets a fresh listener that holds this adapter and the bean; the pay, confirm and cancel
 * listeners call back into the fragment given to setFragment, so it must be set before any of
 * those buttons can be tapped.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.R;
import com.zenvetro.hm.activity.yy.MeY_Fragment;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderItemAdapter
		extends BaseListAdapter<CBaseUserAndServerBean> {

	/**
	 * Package-visible so the click listeners can reach it; null until setFragment is called.
	 */
	MeY_Fragment fragment;
	
	public OrderItemAdapter(Activity activity, List<CBaseUserAndServerBean> list) {
		super(activity, list);
	}

	public void setFragment(MeY_Fragment frag){
		this.fragment = frag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		// A null convertView means no recycled row is available: a layout is inflated and its view
		// references copied into an OrderViewHolder stored as the row's tag; recycled rows just
		// read that tag back.
		if (convertView == null) {
            holder = new OrderViewHolder(this);
            ItemViewHolder temp = new ItemViewHolder();
            // inflateView takes an Activity, so mContext must be an Activity here.
            convertView = temp.inflateView(mContext);

            holder.nickname = temp.nickname;
            holder.icon = temp.icon;
            holder.sex = temp.sex;
            holder.title = temp.title;
            holder.fee = temp.fee;
            holder.contentLayout = temp.contentLayout;
            holder.contentFLayout = temp.contentFLayout;
            holder.contentF = temp.contentF;
            holder.content = temp.content;
            holder.time = temp.time;
            holder.status = temp.status;
            holder.payer = temp.payer;
            holder.actionButton = temp.actionButton;
            holder.actionButton2 = temp.actionButton2;
            holder.tsLayout = temp.tsLayout;
            holder.iconLayout = temp.iconLayout;
            holder.rightLayout2 = temp.rightLayout2;

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		CBaseUserAndServerBean bean = (CBaseUserAndServerBean) getItem(position);
		// Nickname, icon and time are cleared when empty, so a recycled row never keeps the
		// previous order's text or image.
		if (StringUtils.isNotEmpty(bean.getNickname())) {
			holder.nickname.setText(bean.getNickname());
		} else {
			holder.nickname.setText("");
		}
		if (StringUtils.isNotEmpty(bean.getIcon())) {
			ImageLoader.getInstance().displayImage(bean.getIcon(), holder.icon,
					AppUtil.getIconOptions((Context) mContext));
		} else {
			// Cancelling the pending load stops an earlier image request for this recycled view
			// from landing after it was cleared.
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageDrawable(null);
		}
		if (StringUtils.isNotEmpty(bean.getSex())) {
			holder.sex.setVisibility(View.VISIBLE);
			// Any non-empty sex code other than the girl code shows the male icon.
			if (GenderFilter.Girl.getCode().equals(bean.getSex())) {
				holder.sex.setImageResource(R.drawable.hm_home_item_woman);
			} else {
				holder.sex.setImageResource(R.drawable.hm_home_item_man);
			}
		} else {
			holder.sex.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(bean.getTitle())) {
			holder.title.setText(bean.getTitle());
		} else {
			holder.title.setText("");
		}
		if (StringUtils.isNotEmpty(bean.getFee())) {
			holder.fee.setText(bean.getFee());
		} else {
			holder.fee.setText("");
		}
		if (StringUtils.isNotEmpty(bean.getContent())) {
			holder.content.setText(bean.getContent());
			holder.contentLayout.setVisibility(View.VISIBLE);
		} else {
			holder.content.setText("");
			holder.contentLayout.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(bean.getPayerIntro())) {
			holder.contentF.setText(bean.getPayerIntro());
			holder.contentFLayout.setVisibility(View.VISIBLE);
		} else {
			holder.contentF.setText("");
			holder.contentFLayout.setVisibility(View.GONE);

		}
		// The colour tints both the payer intro text and the content box background, a rounded
		// rectangle with an 8-pixel corner radius; Color.parseColor throws
		// IllegalArgumentException if the string is not a colour it can parse.
		if (StringUtils.isNotEmpty(bean.getColor())) {
			holder.contentF.setTextColor(Color.parseColor(bean.getColor()));

			GradientDrawable roundCorner = new GradientDrawable();
			roundCorner.setColor(Color.parseColor(bean.getColor()));
			roundCorner.setCornerRadius(8.0F);
			roundCorner.setStroke(0,
					Color.parseColor("#222222"));
			holder.contentLayout.setBackgroundDrawable(roundCorner);
		}
		if (StringUtils.isNotEmpty(bean.getTime())) {
			holder.time.setText(bean.getTime());
		} else {
			holder.time.setText("");
		}
		// The payer badge shows only for the sell or buy codes; a non-empty name with any other
		// code hides it, same as an empty name.
		String payerCode = bean.getPayerCode();
		if (StringUtils.isNotEmpty(bean.getPayerName())) {
			holder.payer.setVisibility(View.VISIBLE);
			holder.payer.setText(bean.getPayerName());
			if (TradeTypeFilter.Sell.getCode().equals(payerCode)) {
				holder.payer.setBackgroundResource(R.drawable.hm_edittext_round_myserver_payer_sell);
				holder.payer.setTextColor(mContext.getResources().getColor(
						R.color.hm_main_gray_color));
			} else if (TradeTypeFilter.Buy.getCode().equals(payerCode)) {
				holder.payer.setBackgroundResource(R.drawable.hm_edittext_round_myserver_payer_buy);
				holder.payer.setTextColor(mContext.getResources().getColor(
						R.color.hm_main_color));
			} else {
				holder.payer.setVisibility(View.GONE);
			}
		} else {
			holder.payer.setVisibility(View.GONE);
		}
		// Everything status-dependent is hidden first, so each branch below only turns on what it
		// needs and a recycled row keeps nothing from its previous order; an empty or unknown
		// status leaves all four hidden.
		holder.tsLayout.setVisibility(View.GONE);
		holder.actionButton.setVisibility(View.GONE);
		holder.actionButton2.setVisibility(View.GONE);
		holder.status.setVisibility(View.GONE);
		String status = bean.getStatus();
		String feeRule = bean.getFeeRule();
		if (StringUtils.isNotEmpty(status)) {
			if (status.equals(OrderStatus.nopay.getCode())) {
				holder.actionButton2.setVisibility(View.VISIBLE);
				holder.actionButton2.setText(OrderStatus.nopay.getHint());
				holder.actionButton2.setTextColor(mContext.getResources().getColor(
						R.color.hm_white_to_white_text_select));
				holder.actionButton2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
				holder.actionButton2.setOnClickListener(new PayOrderClickListener(this,
						bean));
			} else if (status.equals(OrderStatus.paid.getCode())) {
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(OrderStatus.paid.getHint());
			} else if (status.equals(OrderStatus.accept.getCode())) {
				// Accepted orders show controls only when both the fee rule and payer code are
				// present; with either empty, or a code that is neither sell nor buy, nothing is
				// shown.
				if (StringUtils.isNotEmpty(feeRule) && StringUtils.isNotEmpty(payerCode)) {
					if (TradeTypeFilter.Sell.getCode().equals(payerCode)) {
						// The accept hint holds two labels separated by "|": index 0 is used for
						// one-time charging and index 1 for instant, so the hint needs at least
						// two parts for the instant branch.
						String btnTxt[] = OrderStatus.accept.getHint().split(
								"\\|");
						// Seller with one-time charging: the ts layout and a confirm button
						// appear.
						if (ChargeMode.Once.getCode().equals(feeRule)) {
							holder.tsLayout.setVisibility(View.VISIBLE);
							holder.actionButton2.setVisibility(View.VISIBLE);
							holder.actionButton2.setText(btnTxt[0]);
							holder.actionButton2.setTextColor(mContext.getResources()
									.getColor(
											R.color.hm_white_to_white_text_select));
							holder.actionButton2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
							holder.actionButton2.setOnClickListener(new ConfirmOrderClickListener(this, bean));
						} else if (ChargeMode.Instant.getCode().equals(feeRule)) {
							holder.actionButton2.setVisibility(View.VISIBLE);
							holder.actionButton2.setText(btnTxt[1]);
							holder.actionButton2.setTextColor(mContext.getResources()
									.getColor(
											R.color.hm_white_to_white_text_select));
							holder.actionButton2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
							holder.actionButton2.setOnClickListener(new VoiceCallClickListener(this, bean));

							holder.actionButton.setVisibility(View.VISIBLE);
							holder.actionButton.setText(OrderStatus.closed.getHint());
							holder.actionButton.setTextColor(mContext.getResources()
									.getColor(
											R.color.hm_white_to_white_text_select));
							holder.actionButton.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
							holder.actionButton.setOnClickListener(new CancelOrderClickListener(this, bean));
						}
					} else if (TradeTypeFilter.Buy.getCode().equals(payerCode)) {
						// Buyers get the alternate hint, split the same way, as plain status text;
						// only the instant case adds a cancel button.
						String btnTxt[] = OrderStatus.accept.getAltHint().split(
								"\\|");
						if (ChargeMode.Once.getCode().equals(feeRule)) {
							holder.status.setVisibility(View.VISIBLE);
							holder.status.setText(btnTxt[0]);
						} else if (ChargeMode.Instant.getCode().equals(feeRule)) {
							holder.status.setVisibility(View.VISIBLE);
							holder.status.setText(btnTxt[1]);

							holder.actionButton.setVisibility(View.VISIBLE);
							holder.actionButton.setText(OrderStatus.closed.getHint());
							holder.actionButton.setTextColor(mContext.getResources()
									.getColor(
											R.color.hm_white_to_white_text_select));
							holder.actionButton.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
							holder.actionButton.setOnClickListener(new CancelOrderClickListener(this, bean));
						}
					}
				}
			} else if (status.equals(OrderStatus.refuse.getCode())) {
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(OrderStatus.refuse.getHint());
			} else if (status.equals(OrderStatus.confirm.getCode())) {
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(OrderStatus.confirm.getHint());
			} else if (status.equals(OrderStatus.refunded.getCode())) {
				holder.status.setVisibility(View.VISIBLE);
				holder.status.setText(OrderStatus.refunded.getHint());
			}
		}


        // These row listeners are replaced on every bind because the bean differs per position;
        // tsLayout gets one even when hidden, but a hidden view takes no taps.
        holder.iconLayout.setOnClickListener(new ShopClickListener(this, bean));
        holder.rightLayout2.setOnClickListener(new ServerDetailClickListener3(this, bean));
        holder.tsLayout.setOnClickListener(new TsClickListener(this, bean));

		return convertView;
	}
}
