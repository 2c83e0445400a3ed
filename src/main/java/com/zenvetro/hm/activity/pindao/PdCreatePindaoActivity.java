/*
 * Collects a name, a description and a buy or sell trade type for a new pindao, sends a create
 * request, and handles the reply that comes back by broadcast. onCreate builds the views and
 * registers for the create action. initViews reads the category bean and an optional preset name
 * from the launching intent, and bindData then fills the labels and selects buy by default.
 * Submitting strips spaces, validates both fields and passes them to PindaoRemoteService.
 * handleCBroadcast turns the reply into one of two message codes, and handleBaseMessage reacts to
 * those codes.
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
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.ContentFocusListener;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.NameFocusListener;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.model.Pindao.PindaoTopicVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PdCreatePindaoActivity extends CBaseActivity implements View.OnClickListener {
	/**
	 * Holds the TradeTypeFilter value of the side last chosen; it is sent with the create request.
	 */
	private String tradeType;
	private String presetName;
	PayerBean buyBean;
	PayerBean sellBean;
	/**
	 * Taken from the "ServeCatesBean" intent extra. serveCode copies its code and stays 0 when
	 * that extra is absent.
	 */
	private ServeCatesBean serveCates;
	private EditText nameEdit;
	private EditText contentEdit;
	private ImageView photo;
	private ImageView buyPhoto;
	private ImageView sellPhoto;
	private TextView nameText;
	private TextView buyNameText;
	private TextView sellNameText;
	private int serveCode;
	/**
	 * Message codes are declared as char constants so they can be case labels against the int
	 * msg.what. handleCBroadcast sets codeCharA for a successful parse and codeCharB otherwise.
	 */
	private final char codeCharA = (char)300;
	private final char codeCharB = (char)301;
	/**
	 * Space-stripped texts captured by submitCreate and sent in the request.
	 */
	private String pindaoName;
	private String pindaoContent;

	/**
	 * A null window token means nothing is hidden.
	 */
	private void hideKeyboard(IBinder binder) {
		if (null != binder) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(binder,InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * The type-selection screen is closed by class name through AppSession, whether or not the
	 * follow-up runs. The reload flag is set and HmServiceActivity is opened with the topic only
	 * when the user is logged in and the reply holds a topic.
	 */
	private void handleCreateSuccess(ResponseVO<PindaoTopicVO> vo) {
		AppSession.getInstance().finishByName(PdCreatePindaoTypeActivity.class.getName());
		if (AppUtil.isLoggedIn(mContext) && vo.getData() != null&& vo.getData().getTopic() != null) {
			AnalyticsHelper.put(mContext, "CKey_pindao_reload", true);
			Intent intent = new Intent(mContext, HmServiceActivity.class);
			intent.putExtra(ParamKey2.pindaoBO3.getKey(), vo.getData().getTopic());
			LayoutUtils.startActivity(mContext, intent, true);
		}
	}

	/**
	 * For the chosen side this shows the active icon and for the other side the plain icon. An
	 * empty URL leaves that image view unchanged. Both payers are looked up again on every call.
	 */
	private void selectTradeType(boolean isbuy){
		PayerBean buyPayerBean = SysCodeHelper.findPayer(mContext, TradeTypeFilter.Buy.getValue());
		PayerBean sellPayerBean = SysCodeHelper.findPayer(mContext, TradeTypeFilter.Sell.getValue());
		if(isbuy){
			tradeType = TradeTypeFilter.Buy.getValue();
			// 买入
			if (StringUtils.isNotEmpty(buyPayerBean.getIconActiveUrl())) {
				ImageLoader.getInstance().displayImage(
						buyPayerBean.getIconActiveUrl(),
						buyPhoto, AppUtil.getDisplayOptions());
			}
			// 卖出
			if (StringUtils.isNotEmpty(sellPayerBean.getIconUrl())) {
				ImageLoader.getInstance().displayImage(
						sellPayerBean.getIconUrl(),
						sellPhoto, AppUtil.getDisplayOptions());
			}
		}else{
			tradeType = TradeTypeFilter.Sell.getValue();
			// 卖出
			if (StringUtils.isNotEmpty(sellPayerBean.getIconActiveUrl())) {
				ImageLoader.getInstance().displayImage(
						sellPayerBean.getIconActiveUrl(),
						sellPhoto, AppUtil.getDisplayOptions());
			}
			// 买入
			if (StringUtils.isNotEmpty(buyPayerBean.getIconUrl())) {
				ImageLoader.getInstance().displayImage(
						buyPayerBean.getIconUrl(),
						buyPhoto, AppUtil.getDisplayOptions());
			}
		}
	}
	
	/**
	 * Returns true only when the view is an EditText and the touch lies outside its window bounds.
	 * The comparisons are strict, so an edge counts as outside. For example, left 100 and width
	 * 200 make x 150 inside and x 300 outside. A null view or a non-EditText view gives false.
	 */
	private boolean isOutsideView(View view, MotionEvent ev){
		boolean result = false;
		if (view != null && (view instanceof EditText)){
			int[] location = {0,0};
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			boolean isx = ev.getX() > left && ev. getX() < right;
			boolean isy = ev.getY() > top && ev.getY() < bottom;
			if(isx && isy){
				result = false;
			}else {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 提交创建.
	 */
	private void submitCreate(){
		
		// replace removes every space, not just leading and trailing ones, so "my channel" becomes
		// "mychannel" and a spaces-only entry becomes empty and fails the check below.
		pindaoName = nameEdit.getText().toString().replace(" ", "");
		pindaoContent = contentEdit.getText().toString().replace(" ", "");

		if (!StringUtils.isNotEmpty(pindaoName)) {
			// 输入组频名称
			mToast.show(mContext.getString(R.string.hm_create_pindao_name_null));
			return;
		}
		if(!StringUtils.isNotEmpty(pindaoContent)) {
			// 输入组频详情
			mToast.show(mContext.getString(R.string.hm_create_pindao_info_null));
			return;
		}
		//发送组频创建请求
		loadProgressDialog("正在创建");
		String action = HmAction.HM_ACTION_PindaoCreate.getAction();
		PindaoRemoteService request= new PindaoRemoteService(mContext);
		// The reply is picked up in handleCBroadcast, which compares the broadcast action with
		// this same action string.
		request.requestPindaoCreate(action, pindaoName,pindaoContent,serveCode,tradeType);
	}

	/**
	 * The intent extras are read before bindData because bindData uses serveCates and presetName.
	 */
	private void initViews() {
		this.initTitleNavBar();
		mTitleTextView.setText(R.string.hm_create_pindao_title);
		showLeftNavBtn(R.drawable.hm_d_title_back_selecter);
		nameEdit = (EditText) findViewById(R.id.ed_name);
		contentEdit = (EditText) findViewById(R.id.ed_content);
		photo = (ImageView) findViewById(R.id.iv_photo);
		buyPhoto = (ImageView) findViewById(R.id.iv_photo_buy);
		sellPhoto = (ImageView) findViewById(R.id.iv_photo_sell);
		nameText = (TextView) findViewById(R.id.tv_name);
		buyNameText = (TextView) findViewById(R.id.tv_name_buy);
		sellNameText = (TextView) findViewById(R.id.tv_name_sell);
		
		buyPhoto.setOnClickListener(this);
		sellPhoto.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(new ContentFocusListener(this, null));
		nameEdit.setOnFocusChangeListener(new NameFocusListener(this, null));
		findViewById(R.id.commit_layout).setOnClickListener(this);
		((Button)findViewById(R.id.commit_button)).setOnClickListener(this);
		
		if (this.getIntent().hasExtra("ServeCatesBean")) {
			serveCates = (ServeCatesBean) this.getIntent().getSerializableExtra("ServeCatesBean");
			serveCode = serveCates.getCode();
		}
		if (this.getIntent().hasExtra(ParamKey2.pindaoName.getKey())) {
			presetName =this .getIntent().getExtras().getString(ParamKey2.pindaoName.getKey());
		}
		this.bindData();
	}
	/**
	 * 绑定数据
	 */
	public void bindData() {
		buyBean = SysCodeHelper.findPayer(mContext, TradeTypeFilter.Buy.getValue());
		sellBean = SysCodeHelper.findPayer(mContext, TradeTypeFilter.Sell.getValue());
		if (StringUtils.isNotEmpty(buyBean.getDescript())) {
			buyNameText.setText(buyBean.getDescript());
		} else {
			buyNameText.setText("");
		}
		if (StringUtils.isNotEmpty(sellBean.getDescript())) {
			sellNameText.setText(sellBean.getDescript());
		} else {
			sellNameText.setText("");
		}
		if (StringUtils.isNotEmpty(serveCates.getName())) {
			nameText.setText(serveCates.getName());
		} else {
			nameText.setText("");
		}
		// 下载组频展示图片
		if (StringUtils.isNotEmpty(serveCates.getIntroActivePicUrl())) {
			ImageLoader.getInstance().displayImage(
					serveCates.getIntroActivePicUrl(),
					photo, AppUtil.getDisplayOptions());
		}
		if(StringUtils.isNotEmpty(presetName)){
			nameEdit.setText(presetName);
		}
		this.selectTradeType(true);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is examined, and the event is always passed to super, so the touched
		// view still receives it.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			View view = getCurrentFocus();
			if(isOutsideView(view, ev)){
				// view is non-null here, because isOutsideView returns false for null.
				hideKeyboard(view.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// This runs for every message, including ones whose code matches neither case.
		dismissProgressDialog();
		switch (msg.what) {
		case codeCharA:
			// obj is set only together with codeCharA, so the cast matches what handleCBroadcast
			// stored.
			handleCreateSuccess((ResponseVO<PindaoTopicVO>)msg.obj);
			break;
		case codeCharB:
			// Shows the server message that handleCBroadcast put under "msg".
			mToast.show(msg.getData().getString("msg"));
			break;
		}
	}
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String tempData = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message message = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if ((HmAction.HM_ACTION_PindaoCreate.getAction()).equals(action)) {
			ResponseVO<PindaoTopicVO> vo = new ResponseVO<PindaoTopicVO>();
			ChannelApi __Parser = new ChannelApi(context);
			vo = __Parser.getChannelDetail(tempData);
			if (vo == null|| vo.getStatus() != ResultCode.Success.getCode()) {
				message.what = codeCharB;
				if (vo != null) {
					bundle.putString("msg", vo.getMsg());
				}
			} else {
				message.what = codeCharA;
				message.obj = vo;
			}
		}
		message.setData(bundle);
		mBaseHandler.sendMessage(message);
	}
	
	@Override
	public void onClick(View v) {
		// Taps that AppUtil.isFastDoubleClick flags are ignored, so a quick double tap on commit
		// does not call submitCreate twice.
		if(!AppUtil.isFastDoubleClick()) {
			switch (v.getId()) {
			case R.id.iv_photo_buy:
				this.selectTradeType(true);
				this.tradeType = TradeTypeFilter.Buy.getValue();
				break;
			case R.id.iv_photo_sell:
				this.selectTradeType(false);
				this.tradeType = TradeTypeFilter.Sell.getValue();
				break;
			// The commit layout and the commit button both submit.
			case R.id.commit_layout:
			case R.id.commit_button:
				submitCreate();
				break;
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with AppSession, the registry whose finishByName is used to close screens by
		// class name.
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_layout_pindao_create);
		this.initViews();
		// Registration comes after initViews. The receiver field is already built, because field
		// initializers run before onCreate.
		this.initBroadcastReceiver2(broadcastReceiver,
				HmAction.HM_ACTION_PindaoCreate.getAction());
	}

	private CBroadcastReceiver broadcastReceiver = new CBroadcastReceiver(this);

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
