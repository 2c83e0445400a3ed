/*
 * Binds order records to reusable list rows. Each row shows the counterpart's avatar, gender, the
 * service picture, title, fee and times, plus up to two action buttons and a status label. A new
 * row is inflated through ItemViews and its views are kept in a holder attached as the view tag,
 * and recycled rows reuse that holder. Every bind first resets the buttons, status and bottom bar
 * to defaults. It then picks labels, colours and click handlers from the order status, the item
 * mark, the payer code, the category's charge rule and its media flag. Each click handler is an
 * inner-class instance of the fragment set through setFragment.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.R;
import com.zenvetro.hm.activity.main.YYNewFragment;
import com.zenvetro.hm.model.YY.OrderBO;
import com.zenvetro.hm.model.bean.FeeRuleBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderBO> {
	/**
	 * This is the same list reference handed to the base adapter, so changes made through it are
	 * what getItem sees.
	 */
	public List<OrderBO> orders;
	/**
	 * This is the owner of every click handler built in getView. It must be set before the first
	 * bind, because the handlers are created with fragment.new and a null fragment fails there.
	 */
	private YYNewFragment fragment;
	
	/**
	 * The list is passed to the base adapter and also kept in the public field. Both refer to the
	 * same list object.
	 */
	public OrderListAdapter(Activity context,List<OrderBO> orders) {
		super(context, orders);
		this.orders = orders;
	}
	/**
	 * Call this before the list is displayed. getView builds every button and row listener from
	 * this fragment.
	 */
	public void setFragment(YYNewFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Recycles rows with the holder pattern, then rebinds every visible part of the row from the
	 * order at the position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A null convertView means there is no row to recycle. A new row is inflated and its view
		// references are copied into a fresh holder.
		if (convertView == null) {
			holder = new ItemHolder(this);
			ItemViews itemViews = new ItemViews();// 对view的封装类
			convertView = itemViews.inflateView(mContext);
			holder.icon = itemViews.icon;
			holder.sex = itemViews.sex;
			holder.pic = itemViews.pic;
			holder.title = itemViews.title;
			holder.descript = itemViews.descript;
			holder.fee = itemViews.fee;
			holder.modTime = itemViews.modTime;
			holder.time = itemViews.time;
			holder.yyBtn=itemViews.yyBtn;
			holder.yyBtn2=itemViews.yyBtn2;
			holder.status=itemViews.status;
			holder.iconLayout=itemViews.iconLayout;
			holder.bodyLayout=itemViews.bodyLayout;
			holder.bodyBgLayout=itemViews.bodyBgLayout;
			holder.bottomLayout=itemViews.bottomLayout;
			holder.line=itemViews.line;
			// The holder is stored as the tag so that a recycled row can skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			// This assumes every recycled view came from this adapter and so carries an ItemHolder
			// tag.
			holder = (ItemHolder)convertView.getTag();
		}
		
		// The order for this row. Every branch below reads from it.
		OrderBO item = (OrderBO) getItem(position);

		// When the user or icon is missing, the avatar is cleared, so a recycled row never keeps
		// the previous order's avatar.
		if(item.getUser()!=null && StringUtils.isNotEmpty(item.getUser().getIcon())){
			ImageLoader.getInstance().displayImage(item.getUser().getIcon(),  holder.icon, AppUtil.getIconImageOptions(mContext));
		}else{
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageDrawable(null);
		}
		// A sex code equal to the Girl filter code shows the woman icon. Any other non-empty code
		// shows the man icon, and a missing user or code hides the icon.
		if(item.getUser()!=null && StringUtils.isNotEmpty(item.getUser().getSex())){
			if(GenderFilter.Girl.getCode().equals(item.getUser().getSex())){
				holder.sex.setImageResource(R.drawable.hm_home_item_woman);
			}else{
				holder.sex.setImageResource(R.drawable.hm_home_item_man);
			}
		}else{
			holder.sex.setVisibility(View.GONE);
		}
		// The service picture is loaded only when a URL exists. With no URL the view keeps
		// whatever it showed before.
		if(item.getServe()!=null && StringUtils.isNotEmpty(item.getServe().getPicUrl())){
			ImageLoader.getInstance().displayImage(item.getServe().getPicUrl(), holder.pic, AppUtil.getImageOptions());
		}
		
		// Title, fee, description and service time are set to an empty string when absent, so a
		// recycled row does not show another order's text.
		if(item.getServe()!=null && StringUtils.isNotEmpty(item.getServe().getTitle())){
			holder.title.setText(item.getServe().getTitle());
		}else{
			holder.title.setText("");
		}
		if(item.getServe()!=null && StringUtils.isNotEmpty(item.getServe().getFee())){
			holder.fee.setText(item.getServe().getFee());
		}else{
			holder.fee.setText("");
		}
		if(StringUtils.isNotEmpty(item.getDescript())){
			holder.descript.setText(item.getDescript());
		}else{
			holder.descript.setText("");
		}
		// The modify time is written only when present. An empty value leaves the previous text in
		// place.
		if(StringUtils.isNotEmpty(item.getModifyTime())){
			holder.modTime.setText(item.getModifyTime());
		}
		if(item.getServe()!=null && StringUtils.isNotEmpty(item.getServe().getTime())){
			holder.time.setText(item.getServe().getTime());
		}else{
			holder.time.setText("");
		}
		
		// The payer code stays null unless both the service and its payer exist. A null code later
		// blocks the whole accept branch.
		String payerCode = null;
		if(item.getServe()!=null){
			if(item.getServe().getPayer()!=null){
				payerCode=item.getServe().getPayer().getCode();
			}
		}
		String statusCode = item.getStatusCode();
		String feeRuleCode = null;
		String serviceFlag = null;
		// The category code is turned into a string with String.valueOf and looked up through
		// SysCodeHelper. That lookup supplies the media flag and the charge-rule code used to
		// choose the accept-state buttons.
		if(item.getServe()!=null){
			if(item.getServe().getCategory()!=null){
				ServeCatesBean servCate = SysCodeHelper.findServeCate(mContext, String.valueOf(item.getServe().getCategory().getCode()));
				if(servCate!=null){
					serviceFlag = servCate.getFlag();
					FeeRuleBean feeRuleBean = servCate.getFeeRule();
					if(feeRuleBean!=null){
						feeRuleCode=feeRuleBean.getCode();
					}
				}
				System.out.println("serviceFlag=="+serviceFlag+"   feeRuleCode="+feeRuleCode);
			}
		}
		// When this equals the complained status code, the Once charge mode shows the complained
		// hint as the status instead of the complaint button.
		String complainCode = item.getComplainCode();
		// Everything here goes back to defaults before the status branches run: both buttons and
		// the status are hidden, the second button's icon is removed, and the line and bottom bar
		// are shown. The branches only turn things on, so without this reset a recycled row would
		// keep the previous order's buttons.
		holder.yyBtn.setVisibility(View.GONE);
		holder.yyBtn2.setVisibility(View.GONE);
		holder.yyBtn2.setCompoundDrawables(null, null, null, null);
		holder.status.setVisibility(View.GONE);
		holder.line.setVisibility(View.VISIBLE);
		holder.bottomLayout.setVisibility(View.VISIBLE);
		// Each terminal state changes the status colour, so the default colour is restored on
		// every bind.
		holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_main_color_myserver_btn));
		holder.descript.setCompoundDrawables(null, null, null, null);//去掉小红点
		
		// An empty status code skips every branch, so the row keeps the reset defaults: a visible
		// bottom bar with no buttons.
		if(StringUtils.isNotEmpty(statusCode)){
			// The item mark picks between two mirrored sets of rules. Under the Wy mark, the Sell
			// payer gets action buttons built from getHint and the Buy payer gets status text
			// built from getAltHint. In the else branch the roles are reversed, and terminal
			// states use getAltHint instead of getHint.
			if(TypeCode.Wy.getValue().equals(item.getMark())){
				// An unpaid order gets a single pay button and a red dot in front of the
				// description.
				if(statusCode.equals(OrderStatus.nopay.getCode())){
					holder.yyBtn2.setVisibility(View.VISIBLE);
					holder.yyBtn2.setText(OrderStatus.nopay.getHint());
					holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
					holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
					holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_OrderPay(item));
					
					Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_red_dot);
					// setCompoundDrawables draws using the drawable's own bounds, so the bounds
					// must be set first or the dot is not shown. Here they are the drawable's
					// minimum size placed at the origin.
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					holder.descript.setCompoundDrawables(nav_up, null, null, null);//小红点
				}else if(statusCode.equals(OrderStatus.paid.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.paid.getHint());
					holder.yyBtn2.setVisibility(View.VISIBLE);
					holder.yyBtn2.setText(mContext.getString(R.string.hms_cancel));
					holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
					holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
					holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_OrderCancel(item));
					
					Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_red_dot);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					holder.descript.setCompoundDrawables(nav_up, null, null, null);//小红点
				}else if(statusCode.equals(OrderStatus.accept.getCode())){
					if(StringUtils.isNotEmpty(feeRuleCode) && StringUtils.isNotEmpty(payerCode)){
						if(TradeTypeFilter.Sell.getCode().equals(payerCode)){
							// The accept hint is split on '|'. The voice and video cases read
							// index 1 and index 2, so the hint must have at least three parts or
							// indexing fails.
							String str[]=OrderStatus.accept.getHint().split("\\|");
							if(ChargeMode.Once.getCode().equals(feeRuleCode)){
								holder.yyBtn.setVisibility(View.VISIBLE);
								holder.yyBtn.setText(mContext.getString(R.string.hm_ts_title));
								holder.yyBtn.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
								holder.yyBtn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
								holder.yyBtn.setOnClickListener(fragment.new ItemClickEvent_toTS(item));
								
								// This runs after the complaint button is set up, so a complained
								// order ends with that button hidden and the complained hint shown
								// as the status.
								if(OrderStatus.complained.getCode().equals(complainCode)){//complained
									holder.yyBtn.setVisibility(View.GONE);
									holder.status.setVisibility(View.VISIBLE);
									holder.status.setText(OrderStatus.complained.getHint());
								}
								
								holder.yyBtn2.setVisibility(View.VISIBLE);
								holder.yyBtn2.setText(str[0]);
								holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
								holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
								holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_OrderConfimPay(item));
							}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){
								holder.yyBtn.setVisibility(View.VISIBLE);
								holder.yyBtn.setText(OrderStatus.closed.getHint());
								holder.yyBtn.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
								holder.yyBtn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
								holder.yyBtn.setOnClickListener(fragment.new ItemClickEvent_OrderClose(item));
								
								if(MediaType.voice.getValue().equals(serviceFlag)){
									holder.yyBtn2.setVisibility(View.VISIBLE);
									holder.yyBtn2.setText(str[1]);
									holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
									holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_voiceselect);
									holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_VoiceCall(item));
									Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_voice_handup);
									// The left edge is shifted by the dip2px result for 12 and the
									// right edge by the same amount, so the icon keeps its minimum
									// width but moves inward. For example, an offset of 36 and a
									// width of 40 give bounds 36 to 76.
									nav_up.setBounds(AppUtil.dip2px(mContext, 12), 0, nav_up.getMinimumWidth()+AppUtil.dip2px(mContext, 12), nav_up.getMinimumHeight());
									holder.yyBtn2.setCompoundDrawables(nav_up, null, null, null);//语音小图片
								}else if(MediaType.video.getValue().equals(serviceFlag)){
									holder.yyBtn2.setVisibility(View.VISIBLE);
									holder.yyBtn2.setText(str[2]);
									holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
									holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_videoselect);
									holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_VideoCall(item));
									Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_call_video);
									nav_up.setBounds(AppUtil.dip2px(mContext, 12), 0, nav_up.getMinimumWidth()+AppUtil.dip2px(mContext, 12), nav_up.getMinimumHeight());
									holder.yyBtn2.setCompoundDrawables(nav_up, null, null, null);//视频小图片
								}
							}
							
							// The red dot is added for the Sell payer under either charge mode. If
							// the charge mode is neither Once nor Instant, only the dot appears.
							Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_red_dot);
							nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
							holder.descript.setCompoundDrawables(nav_up, null, null, null);//小红点
						}else if(TradeTypeFilter.Buy.getCode().equals(payerCode)){
							// The Buy payer's text comes from the alternate accept hint. Once uses
							// part 0 and Instant uses part 1.
							String str[]=OrderStatus.accept.getAltHint().split("\\|");
							if(ChargeMode.Once.getCode().equals(feeRuleCode)){
								holder.status.setVisibility(View.VISIBLE);
								holder.status.setText(str[0]);
								
								if(OrderStatus.complained.getCode().equals(complainCode)){//complained
									holder.yyBtn.setVisibility(View.GONE);
									holder.status.setVisibility(View.VISIBLE);
									holder.status.setText(OrderStatus.complained.getHint());
								}
								
								// With nothing to act on, the divider and bottom bar are collapsed
								// for this row.
								holder.line.setVisibility(View.GONE);
								holder.bottomLayout.setVisibility(View.GONE);
								
							}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){
								holder.status.setVisibility(View.VISIBLE);
								holder.status.setText(str[1]);
								
								holder.yyBtn2.setVisibility(View.VISIBLE);
								holder.yyBtn2.setText(OrderStatus.closed.getHint());
								holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
								holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
								holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_OrderClose(item));
								
								Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_red_dot);
								nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
								holder.descript.setCompoundDrawables(nav_up, null, null, null);//小红点
							}
						}
					}
				}else if(statusCode.equals(OrderStatus.refuse.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.refuse.getHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}else if(statusCode.equals(OrderStatus.confirm.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.confirm.getHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}else if(statusCode.equals(OrderStatus.refunded.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.refunded.getHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}else if(statusCode.equals(OrderStatus.canceled.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.canceled.getHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}
			}else{
				// In the else branch, a paid order offers an accept and refuse pair instead of
				// cancel. The alternate hint must contain '&' to give the two labels.
				if(statusCode.equals(OrderStatus.paid.getCode())){
					String str=OrderStatus.paid.getAltHint();
					// Part 0 becomes the accept label on the second button and part 1 becomes the
					// refuse label on the first button.
					String str0=str.split("\\&")[0];
					String str1=str.split("\\&")[1];
					holder.yyBtn.setVisibility(View.VISIBLE);
					holder.yyBtn.setText(str1);
					holder.yyBtn.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
					holder.yyBtn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
					holder.yyBtn.setOnClickListener(fragment.new ItemClickEvent_OrderRefuse(item));
					
					holder.yyBtn2.setVisibility(View.VISIBLE);
					holder.yyBtn2.setText(str0);
					holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
					holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
					holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_OrderAccept(item));
					
					Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_red_dot);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					holder.descript.setCompoundDrawables(nav_up, null, null, null);//小红点
				}else if(statusCode.equals(OrderStatus.accept.getCode())){
					if(StringUtils.isNotEmpty(feeRuleCode) && StringUtils.isNotEmpty(payerCode)){
						if(TradeTypeFilter.Sell.getCode().equals(payerCode)){
							// Under this mark the Sell payer only sees status text, taken from the
							// alternate hint. Part 0 is for Once and part 1 is for Instant.
							String str[]=OrderStatus.accept.getAltHint().split("\\|");
							if(ChargeMode.Once.getCode().equals(feeRuleCode)){
								holder.status.setVisibility(View.VISIBLE);
								holder.status.setText(str[0]);
								
								if(OrderStatus.complained.getCode().equals(complainCode)){//complained
									holder.yyBtn.setVisibility(View.GONE);
									holder.status.setVisibility(View.VISIBLE);
									holder.status.setText(OrderStatus.complained.getHint());
								}
								
								holder.line.setVisibility(View.GONE);
								holder.bottomLayout.setVisibility(View.GONE);
								
							}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){
								holder.status.setVisibility(View.VISIBLE);
								holder.status.setText(str[1]);
								
								holder.yyBtn2.setVisibility(View.VISIBLE);
								holder.yyBtn2.setText(OrderStatus.closed.getHint());
								holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
								holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
								holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_OrderClose(item));
								
								Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_red_dot);
								nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
								holder.descript.setCompoundDrawables(nav_up, null, null, null);//小红点
							}
						}else if(TradeTypeFilter.Buy.getCode().equals(payerCode)){
							// The Buy payer gets the full action set here: complaint and
							// confirm-pay for Once, and close plus a voice or video call for
							// Instant.
							String str[]=OrderStatus.accept.getHint().split("\\|");
							if(ChargeMode.Once.getCode().equals(feeRuleCode)){
								holder.yyBtn.setVisibility(View.VISIBLE);
								holder.yyBtn.setText(mContext.getString(R.string.hm_ts_title));
								holder.yyBtn.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
								holder.yyBtn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
								holder.yyBtn.setOnClickListener(fragment.new ItemClickEvent_toTS(item));
								
								if(OrderStatus.complained.getCode().equals(complainCode)){//complained
									holder.yyBtn.setVisibility(View.GONE);
									holder.status.setVisibility(View.VISIBLE);
									holder.status.setText(OrderStatus.complained.getHint());
								}
								
								holder.yyBtn2.setVisibility(View.VISIBLE);
								holder.yyBtn2.setText(str[0]);
								holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
								holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_select);
								holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_OrderConfimPay(item));
							}else if(ChargeMode.Instant.getCode().equals(feeRuleCode)){
								holder.yyBtn.setVisibility(View.VISIBLE);
								holder.yyBtn.setText(OrderStatus.closed.getHint());
								holder.yyBtn.setTextColor(mContext.getResources().getColor(R.color.hm_gray_to_gray_text_select));
								holder.yyBtn.setBackgroundResource(R.drawable.hm_btn_cancel_round_20corner_select);
								holder.yyBtn.setOnClickListener(fragment.new ItemClickEvent_OrderClose(item));
								
								if(MediaType.voice.getValue().equals(serviceFlag)){
									holder.yyBtn2.setVisibility(View.VISIBLE);
									holder.yyBtn2.setText(str[1]);
									holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
									holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_voiceselect);
									holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_VoiceCall(item));
									Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_voice_handup);
									nav_up.setBounds(AppUtil.dip2px(mContext, 12), 0, nav_up.getMinimumWidth()+AppUtil.dip2px(mContext, 12), nav_up.getMinimumHeight());
									holder.yyBtn2.setCompoundDrawables(nav_up, null, null, null);//语音小图片
								}else if(MediaType.video.getValue().equals(serviceFlag)){
									holder.yyBtn2.setVisibility(View.VISIBLE);
									holder.yyBtn2.setText(str[2]);
									holder.yyBtn2.setTextColor(mContext.getResources().getColor(R.color.hm_white_to_white_text_select));
									holder.yyBtn2.setBackgroundResource(R.drawable.hm_btn_submit_round_20corner_videoselect);
									holder.yyBtn2.setOnClickListener(fragment.new ItemClickEvent_VideoCall(item));
									Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_call_video);
									nav_up.setBounds(AppUtil.dip2px(mContext, 12), 0, nav_up.getMinimumWidth()+AppUtil.dip2px(mContext, 12), nav_up.getMinimumHeight());
									holder.yyBtn2.setCompoundDrawables(nav_up, null, null, null);//视频小图片
								}
							}
							
							// The red dot is added for the Buy payer under either charge mode, as
							// the Sell payer gets it in the Wy branch.
							Drawable nav_up=mContext.getResources().getDrawable(R.drawable.hm_red_dot);
							nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
							holder.descript.setCompoundDrawables(nav_up, null, null, null);//小红点
						}
					}
				}else if(statusCode.equals(OrderStatus.refuse.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.refuse.getAltHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}else if(statusCode.equals(OrderStatus.confirm.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.confirm.getAltHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}else if(statusCode.equals(OrderStatus.refunded.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.refunded.getAltHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}else if(statusCode.equals(OrderStatus.canceled.getCode())){
					holder.status.setVisibility(View.VISIBLE);
					holder.status.setText(OrderStatus.canceled.getAltHint());
					holder.status.setTextColor(mContext.getResources().getColor(R.color.hm_text_td_color));
					
					holder.line.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					
				}
			}
		}
		
		// Both row-area listeners are rebuilt on every bind, so a recycled row opens the shop or
		// the detail page for the current order, not the previous one.
		holder.iconLayout.setOnClickListener(fragment.new ItemClickEvent_toShop(item));
		holder.bodyLayout.setOnClickListener(fragment.new ItemClickEvent_toServerDetail(item));
		return convertView;
	}

}
