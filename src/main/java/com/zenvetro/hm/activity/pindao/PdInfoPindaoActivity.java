/*
 * Shows one pindao: its name, category, owner, intro and payer label, with a button to follow or
 * unfollow and a row that opens the owner's shop. onCreate registers one receiver each for the
 * info and focus actions, reads topicId in initViews and then requests the info. handleCBroadcast
 * parses each reply with ChannelApi and posts a message code. handleBaseMessage then binds the
 * topic, toggles the focus state or shows a toast. The focused flag is shared by bindTopic,
 * toggleFocus, updateFocusButton and the focus reply handler, and it picks which request the
 * button sends next.
 */
package com.zenvetro.hm.activity.pindao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.CareStatus;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.activity.CBaseActivity.CBroadcastReceiver;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.Pindao.PindaoTopicVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PdInfoPindaoActivity extends CBaseActivity implements
		View.OnClickListener {

	// view
	private TextView nameText, typeText, detailTypeText, ownerText, introText,
			focusButton;

	private ImageView typeIcon, logoIcon;
	private LinearLayout nameLayout;

	/**
	 * Sent as is when the intent has no topic id extra.
	 */
	private String topicId = "0";

	// data
	private boolean focused = true;
	/**
	 * Stays 0 until bindTopic finds an owner; the owner row compares it with
	 * ZeroOneLongState.Default before opening the shop.
	 */
	private long ownerUid;

	/**
	 * Final char fields with constant initializers are compile-time constants, so they can serve
	 * as case labels in the switch on msg.what. 313 and 312 are the info success and failure
	 * codes, and 314 and 315 are those of a focus change.
	 */
	private final char codeInfo = 313;
	private final char codeInfoFailed = 312;
	private final char codeFocus = 314;
	private final char codeFocusFailed = 315;

	/**
	 * One receiver per action; each is registered in onCreate and unregistered in onDestroy.
	 */
	private CBroadcastReceiver infoReceiver = new CBroadcastReceiver(this);
	private CBroadcastReceiver focusReceiver = new CBroadcastReceiver(this);

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_pindao_info);

		initBroadcastReceiver2(focusReceiver,
				HmAction.HM_ACTION_PindaoFocus.getValue());
		initBroadcastReceiver2(infoReceiver,
				HmAction.HM_ACTION_PindaoInfo.getValue());

		initViews();
		// Comes after initViews because the request uses the topicId read there.
		requestInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterCBroadcast2(focusReceiver);
		unregisterCBroadcast2(infoReceiver);
	}

	private void initViews() {
		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		nameText = (TextView) findViewById(R.id.tv_detail_name_info);
		typeIcon = (ImageView) findViewById(R.id.iv_type);
		typeText = (TextView) findViewById(R.id.tv_type_info);
		detailTypeText = (TextView) findViewById(R.id.tv_detail_type_info);
		ownerText= (TextView) findViewById(R.id.tv_detail_zhu_info);
		introText = (TextView) findViewById(R.id.tv_detail_info_say);
		nameLayout = (LinearLayout) findViewById(R.id.ll_name_layout);
		nameLayout.setOnClickListener(this);

		focusButton = (TextView) findViewById(R.id.tv_focus);
		focusButton.setOnClickListener(this);

		logoIcon = (ImageView) findViewById(R.id.iv_detail_type_logo);

		if (getIntent().hasExtra(ParamKey2.topicId.getKey())) {
			// The topic id is read as a String extra.
			topicId = getIntent().getExtras().getString(
					ParamKey2.topicId.getKey());
		}
	}

	// binds the pindao information to the views
	private void bindTopic(ResponseVO<PindaoTopicVO> response) {
		// Nothing is bound when the context is no longer usable or the reply is null.
		if (AppUtil.isContextAvailable(mContext) && response != null) {
			if (response.getData() != null && response.getData().getTopic() != null) {

				if (response.getData().getTopic().getUser() != null) {
					ownerUid = response.getData().getTopic().getUser()
							.getUid();
				}

				if (response.getData().getTopic().getCategory() != null) {
					if (StringUtils.isNotEmpty(String.valueOf(response.getData()
							.getTopic().getCategory().getCode()))) {
						// The category code is turned into a string and looked up among the
						// locally held categories; an unknown code leaves the type icon and text
						// untouched.
						ServeCatesBean cate = SysCodeHelper.findServeCate(
								mContext,
								String.valueOf(response.getData().getTopic()
										.getCategory().getCode()));

						if (cate != null) {
							if (StringUtils.isNotEmpty(cate.getIconUrl())) {
								ImageLoader.getInstance().displayImage(
										cate.getIntroActivePicUrl(), typeIcon,
										AppUtil.getDisplayOptions());
							}

							if (StringUtils.isNotEmpty(cate.getName())) {
								typeText.setText(cate.getName());
							} else {
								typeText.setText("");
							}
						}
					}

				}

				// The server's care state replaces the initial true, so the button's next request
				// follows the real state.
				if (response.getData().getTopic().isCare()) {
					// 已经关注
					focusButton.setText(R.string.hm_pindao_focus_dis);
					focusButton
							.setBackgroundResource(R.drawable.hm_common_sure_round_grad);
					focused = true;
				} else {
					focusButton.setText(R.string.hm_pindao_focus);
					focusButton
							.setBackgroundResource(R.drawable.hm_common_sure_round_red);
					focused = false;
				}

				if (StringUtils.isNotEmpty(response.getData().getTopic().getName())) {
					nameText.setText(response.getData().getTopic().getName());
					// The title shows the name only when it is not empty; otherwise the title is
					// left as it was.
					mTitleTextView.setText(response.getData().getTopic().getName());
				} else {
					nameText.setText("");
				}

				if (StringUtils.isNotEmpty(response.getData().getTopic().getIntro())) {
					introText.setText(response.getData().getTopic().getIntro());
				} else {
					introText.setText("");
				}

				if (response.getData().getTopic().getUser() != null) {
					if (StringUtils.isNotEmpty(response.getData().getTopic().getUser()
							.getNickname())) {
						ownerText.setText(response.getData().getTopic()
								.getUser().getNickname());
					} else {
						ownerText.setText("");
					}
				}
				// The payer label is styled and filled only when the payer code is non-empty and
				// the found payer has a name; otherwise it keeps its layout look.
				if (response.getData().getTopic().getPayer() != null) {
					if (StringUtils.isNotEmpty(response.getData().getTopic()
							.getPayer().getCode())) {
						PayerBean payer = SysCodeHelper.findPayer(mContext,
								response.getData().getTopic().getPayer()
										.getCode());

						if (StringUtils.isNotEmpty(payer.getName())) {
							detailTypeText
									.setBackgroundResource(R.drawable.hm_edittext_round_com_red_12);
							detailTypeText.setTextColor(mContext
									.getResources().getColor(
											R.color.hm_main_color));
							detailTypeText.setText(payer.getName());
						}
					}
				}

			}
		}
	}

	private void requestInfo() {
		String action = HmAction.HM_ACTION_PindaoInfo.getValue();
		new PindaoRemoteService(mContext).requestPindaoInfo(action, topicId);
	}

	// cancels the focus when focused, otherwise focuses
	private void toggleFocus() {
		String action = HmAction.HM_ACTION_PindaoFocus.getValue();
		// When focused, the request cancels; otherwise it cares. The flag itself changes only when
		// the success reply arrives.
		if (focused) {
			new PindaoRemoteService(mContext).requestPindaoFocus(action,
					topicId, CareStatus.Canceled.getValue());
		} else {
			new PindaoRemoteService(mContext).requestPindaoFocus(action,
					topicId, CareStatus.Cared.getValue());
		}
	}

	/**
	 * Uses the same text and background pairs as bindTopic, so the button looks the same whether
	 * set from the server or after a toggle.
	 */
	private void updateFocusButton() {
		if (focused) {
			focusButton.setText(R.string.hm_pindao_focus_dis);
			focusButton
					.setBackgroundResource(R.drawable.hm_common_sure_round_grad);
		} else {
			focusButton.setText(R.string.hm_pindao_focus);
			focusButton
					.setBackgroundResource(R.drawable.hm_common_sure_round_red);
		}
	}

	@Override
	protected void HandleLeftNavBtn() {
		// The left nav button only finishes this screen.
		this.finish();
	}

	@Override
	protected void HandleRightNavBtn() {

	}

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();

		switch (msg.what) {

		// pindao information responded and bind the data
		case codeInfo:
			ResponseVO<PindaoTopicVO> response = (ResponseVO<PindaoTopicVO>) msg.obj;
			bindTopic(response);
			break;

		case codeInfoFailed:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;

		// focus information responded
		case codeFocus:
			ResponseVO<PindaoTopicVO> focusResponse = (ResponseVO<PindaoTopicVO>) msg.obj;
			// The reply body is not read; the flag is flipped because the request asked for the
			// opposite of the current state. For example, focused true sends Canceled, and a
			// success turns it false.
			focused = !focused;
			if (focused) {
				mToast.show("关注成功");
			} else {
				mToast.show("取消关注成功");
			}
			updateFocusButton();
			// Sets the reload flag under the key the create screen also uses.
			AnalyticsHelper.put(mContext, "CKey_pindao_reload", Boolean.valueOf(true));
			break;

		case codeFocusFailed:
			// Shows a fixed text; the server message in the bundle is only shown in the info
			// failure case.
			mToast.show("操作失败");
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		String messageInfo = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();

		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();

		// Both actions are parsed with getChannelInfo and differ only in the message codes they
		// post.
		if (HmAction.HM_ACTION_PindaoInfo.getValue().equals(action)) {
			ResponseVO<PindaoTopicVO> response = new ResponseVO<PindaoTopicVO>();
			ChannelApi api = new ChannelApi(context);
			response = api.getChannelInfo(messageInfo);

			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = codeInfo;
				msg.obj = response;
			} else {
				msg.what = codeInfoFailed;
				data.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		} else if (HmAction.HM_ACTION_PindaoFocus.getValue().equals(
				action)) {
			ResponseVO<PindaoTopicVO> response = new ResponseVO<PindaoTopicVO>();
			ChannelApi api = new ChannelApi(context);
			response = api.getChannelInfo(messageInfo);

			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = codeFocus;
				msg.obj = response;
			} else {
				msg.what = codeFocusFailed;
				data.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}

		msg.setData(data);
		// Unmatched actions still send a message, but its what value matches no case.
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.ll_name_layout:
			// String.valueOf of a long is never empty, so the comparison with
			// ZeroOneLongState.Default below decides whether the shop opens or a no-data message
			// appears.
			if (StringUtils.isNotEmpty(String.valueOf(ownerUid))) {
				if (ownerUid != ZeroOneLongState.Default.getValue()) {
					Intent intent = new Intent(mContext,
							ShopFragmentActivity.class);
					// The uid goes as a long extra under the ServerUid key.
					intent.putExtra(ParamKey2.ServerUid.getKey(),
							ownerUid);
					mContext.startActivity(intent);
				} else {
					mToast.show(mContext
							.getString(R.string.hm_login_ta_userid_isnodata));
				}
			}
			break;

		case R.id.tv_focus:
			// Sends the request that toggleFocus picks from the focused flag; the button only
			// changes when the reply comes back.
			toggleFocus();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		}
		// Every key, back included, goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
