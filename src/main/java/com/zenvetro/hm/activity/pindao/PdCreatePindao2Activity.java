/*
 * Collects the name and intro of a new pindao in a category chosen earlier, plus a buy or sell
 * payer, and sends a create request. initViews reads the category bean and an optional prefilled
 * name from the intent, then refreshViews fills the labels and picture and selects buy by default.
 * submit calls PindaoRemoteService, and the reply arrives as a broadcast on the create action.
 * handleCBroadcast parses that reply into message 400 or 401 for handleBaseMessage, which opens
 * the new pindao or shows the error. The receiver lives from onCreate to onDestroy, and taps
 * outside a focused edit field hide the keyboard.
 */
package com.zenvetro.hm.activity.pindao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.ContentFocusListener;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.V100.NameFocusListener;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.activity.CBaseActivity.CBroadcastReceiver;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.model.Pindao.PindaoTopicVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PdCreatePindao2Activity extends CBaseActivity implements
		View.OnClickListener {

	// view
	private EditText nameEdit, contentEdit;
	private ImageView photoView, buyIcon, sellIcon;

	private TextView nameText, sellNameText, buyNameText;

	// data
	private ServeCatesBean cate;
	/**
	 * Stays 0 when the intent has no category bean, and is sent as is with the create request.
	 */
	private int cateCode;
	private String pindaoNameInput;
	private String pindaoContent;
	private String pindaoName;
	PayerBean buyPayer, sellPayer;
	/**
	 * Trade type code sent with the create request; showPayerIcons sets it, so it already holds
	 * the buy code right after refreshViews.
	 */
	private String payType;

	private final char codeBuy = 400;
	private final char codeSell = 401;

	private CBroadcastReceiver receiver = new CBroadcastReceiver(this);

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_pindao_create);

		// Registered before any request can be sent so the create reply is caught; unregistered
		// again in onDestroy.
		initBroadcastReceiver2(receiver, HmAction.HM_ACTION_PindaoCreate.getValue());

		initViews();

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
		unregisterCBroadcast2(receiver);
	}

	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_create_pindao_title);
		
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		nameEdit = (EditText) findViewById(R.id.ed_name);
		contentEdit = (EditText) findViewById(R.id.ed_content);
		photoView = (ImageView) findViewById(R.id.iv_photo);
		buyIcon = (ImageView) findViewById(R.id.iv_photo_buy);
		sellIcon = (ImageView) findViewById(R.id.iv_photo_sell);
		
		nameText = (TextView) findViewById(R.id.tv_name);
		buyNameText = (TextView) findViewById(R.id.tv_name_buy);
		sellNameText = (TextView) findViewById(R.id.tv_name_sell);
		
		buyIcon.setOnClickListener(this);
		sellIcon.setOnClickListener(this);

		contentEdit.setOnFocusChangeListener(new ContentFocusListener(this, null));
		nameEdit.setOnFocusChangeListener(new NameFocusListener(this, null));

		findViewById(R.id.commit_layout).setOnClickListener(this);
		((Button) findViewById(R.id.commit_button)).setOnClickListener(this);

		// The extra key here is a literal string, not a ParamKey2 key.
		if (getIntent().hasExtra("ServeCatesBean")) {
			cate = (ServeCatesBean) getIntent().getSerializableExtra(
					"ServeCatesBean");
			cateCode = cate.getCode();
		}
		
		if (getIntent().hasExtra(ParamKey2.pindaoName.getKey())) {
			pindaoName = getIntent().getExtras().getString(ParamKey2.pindaoName.getKey());
		}
		
		refreshViews();
	}

	public void refreshViews() {
		// Payers are looked up by trade type code each time the views refresh.
		buyPayer = SysCodeHelper
				.findPayer(mContext, TradeTypeFilter.Buy.getCode());
		sellPayer = SysCodeHelper.findPayer(mContext,
				TradeTypeFilter.Sell.getCode());

		// An empty description clears the label rather than leaving the layout's text.
		if (StringUtils.isNotEmpty(buyPayer.getDescript())) {
			buyNameText.setText(buyPayer.getDescript());
		} else {
			buyNameText.setText("");
		}

		if (StringUtils.isNotEmpty(sellPayer.getDescript())) {
			sellNameText.setText(sellPayer.getDescript());
		} else {
			sellNameText.setText("");
		}

		if (StringUtils.isNotEmpty(cate.getName())) {
			nameText.setText(cate.getName());
		} else {
			nameText.setText("");
		}

		if (StringUtils.isNotEmpty(cate.getIntroActivePicUrl())) {
			ImageLoader.getInstance().displayImage(cate.getIntroActivePicUrl(), photoView,
					AppUtil.getDisplayOptions());
		}
		
		// The prefilled name is only shown; submit reads whatever the field holds when it runs.
		if (StringUtils.isNotEmpty(pindaoName)) {
			nameEdit.setText(pindaoName);
		}

		// Selecting buy here also sets payType, so a submit without tapping an icon sends the buy
		// code.
		showPayerIcons(true);
	}

	// watch outside click
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is checked, and the focus is read before super dispatches the event, so
		// it is still the field being left.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();

			if (isOutsideEditText(v, event)) {
				IBinder token = v.getWindowToken();
				hideKeyboard(token);
			}
		}
		// The event is always passed on, so the tap still reaches its target after the keyboard is
		// hidden.
		return super.dispatchTouchEvent(event);
	}

	private boolean isOutsideEditText(View v, MotionEvent ev) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			// Bounds are in window coordinates and the edges are strict. A field at left 20, top
			// 100, 200 wide and 50 high gives right 220 and bottom 150. A tap at (100, 120) is
			// inside and returns false, while (100, 300) or exactly (20, 120) counts as outside.
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				return false;
			}
			return true;
		}
		// A null focus, or a focused view that is not an EditText, counts as inside, so the
		// keyboard is left alone.
		return false;
	}

	// hide keyboard when click other places
	private void hideKeyboard(IBinder token) {
		// A view that is not attached to a window has no token; then nothing is hidden.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void showPayerIcons(boolean flag) {
		// Payers are fetched again here rather than taken from the fields set in refreshViews.
		PayerBean buyPayer = SysCodeHelper.findPayer(mContext, TradeTypeFilter.Buy.getCode());
		PayerBean sellPayer = SysCodeHelper.findPayer(mContext, TradeTypeFilter.Sell.getCode());
		if (flag) {//买入
			// Both branches set payType along with the icons, so the highlighted icon and the
			// submitted code match.
			payType = TradeTypeFilter.Buy.getCode();
			if (StringUtils.isNotEmpty(buyPayer.getIconActiveUrl())) {
				ImageLoader.getInstance().displayImage(buyPayer.getIconActiveUrl(),
						buyIcon, AppUtil.getDisplayOptions());
			}
			
			if (StringUtils.isNotEmpty(sellPayer.getIconUrl())) {
				ImageLoader.getInstance().displayImage(sellPayer.getIconUrl(),
						sellIcon, AppUtil.getDisplayOptions());
			}
		} else {
			payType = TradeTypeFilter.Sell.getCode();
			if (StringUtils.isNotEmpty(sellPayer.getIconActiveUrl())) {
				ImageLoader.getInstance().displayImage(sellPayer.getIconActiveUrl(),
						sellIcon, AppUtil.getDisplayOptions());
			}
			
			if (StringUtils.isNotEmpty(buyPayer.getIconUrl())) {
				ImageLoader.getInstance().displayImage(buyPayer.getIconUrl(),
						buyIcon, AppUtil.getDisplayOptions());
			}
		}
	}

	// opens the newly created pindao
	private void openPindao(ResponseVO<PindaoTopicVO> response) { 
		// The category screen is finished by class name before the context check, so it is closed
		// even when nothing is opened.
		AppSession.getInstance().finishByName(PdCreatePindao1Activity.class.getName());
		if (AppUtil.isContextAvailable(mContext)) {
			if (response.getData() != null) {
				if (response.getData().getTopic() != null) {
					// Stores a reload flag under the same key the info screen sets after a focus
					// change.
					AnalyticsHelper.put(mContext, "CKey_pindao_reload", Boolean.valueOf(true));
					Intent intent = new Intent(mContext, HmServiceActivity.class);
					intent.putExtra(ParamKey2.topicId.getKey(), response.getData().getTopic().getId()); 
					if (response.getData().getTopic().getPayer() != null) {
						String payerCode = response.getData().getTopic().getPayer().getCode();
						// isBuy is true only when the payer code is found and equals the buy code.
						// An empty or unknown code gives false, and a topic without a payer adds
						// no isBuy extra at all.
						boolean isBuy = false;
						if (StringUtils.isNotEmpty(payerCode)) {
							PayerBean payer = SysCodeHelper.findPayer(mContext, payerCode);
							if (payer!=null) {
								isBuy = TradeTypeFilter.Buy.getCode().equals(payer.getCode());
							}
						}
						intent.putExtra(ParamKey2.isBuy.getKey(), isBuy); 
					}
					LayoutUtils.startActivityWithAnim(mContext, intent, true);
				}
			}
		} 
	}

	private void submit() {
		// replace removes every ordinary space, not just those at the ends. "a b" becomes "ab",
		// and a name of only spaces becomes empty and fails the check below.
		pindaoNameInput = nameEdit.getText().toString().replace(" ", "");
		pindaoContent = contentEdit.getText().toString().replace(" ", "");

		// The name is checked first, so with both fields empty only the name message appears.
		if (StringUtils.isNotEmpty(pindaoNameInput)) {
			if (StringUtils.isNotEmpty(pindaoContent)) {
				loadProgressDialog("正在创建");
				// The same action string is the broadcast filter registered in onCreate, so the
				// reply comes back to handleCBroadcast.
				String action = HmAction.HM_ACTION_PindaoCreate
						.getValue(); 
				new PindaoRemoteService(mContext).requestPindaoCreate(action,
						pindaoNameInput, pindaoContent, cateCode, payType);
			} else {
				mToast.show(mContext.getString(R.string.hm_create_pindao_info_null));
			}
		} else {
			mToast.show(mContext.getString(R.string.hm_create_pindao_name_null));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();

		switch (msg.what) {

		// Success from handleCBroadcast: the parsed response travels in obj.
		case 400:
			ResponseVO<PindaoTopicVO> response = (ResponseVO<PindaoTopicVO>) msg.obj;
			openPindao(response);
			break;

		case 401: 
			// Failure: the server message travels in the data bundle under the MSG key.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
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

		// Other actions send a message with only an empty bundle, which handleBaseMessage ignores
		// apart from dismissing the dialog.
		if (HmAction.HM_ACTION_PindaoCreate.getValue().equals(action)) {
			ResponseVO<PindaoTopicVO> response = new ResponseVO<PindaoTopicVO>();
			// The parsed reply replaces the placeholder created on the line above.
			response = new ChannelApi(context).getChannelDetail(messageInfo);

			// Success needs a non-null reply whose status equals the Success code; anything else
			// becomes message 401.
			if (response != null&& response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = 400;
				msg.obj = response;
			} else {
				msg.what = 401;
				data.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}

		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		// Clicks that AppUtil reports as a fast double click are dropped, the commit controls
		// included.
		if (!AppUtil.isFastDoubleClick()) {
			int viewId = v.getId();

			switch (viewId) {

			case R.id.iv_photo_buy:
				showPayerIcons(true);
				payType = TradeTypeFilter.Buy.getCode();
				break;
				
			case R.id.iv_photo_sell:
				showPayerIcons(false);
				payType = TradeTypeFilter.Sell.getCode();
				break;

			case R.id.commit_layout:
			case R.id.commit_button:
				submit();
				break;

			default:
				break;
			}
		}

	}

}
