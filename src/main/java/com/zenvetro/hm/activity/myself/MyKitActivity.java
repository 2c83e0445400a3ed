/*
 * Runs the withdrawal screen: the user enters a name, an account typed twice and an amount, and
 * submit() checks them against the fee bounds before sendKitRequest() starts a remote call. The
 * call's reply arrives as a broadcast in handleCBroadcast, which parses it with UserInfoApi and
 * posts a Message to mBaseHandler. handleBaseMessage then runs on that handler, closes the
 * progress dialog and either updates minFee/maxFee or shows the result dialog. initViews must run
 * in onCreate before any click or broadcast, because every handler uses the view fields it fills.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.FeeTextWatcher;
import com.zenvetro.V100.NameAccountTextWatcher;
import com.zenvetro.V100.MyKitFinishClickListener;
import com.zenvetro.V100.MyKitBackClickListener;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.PayChannel;
import com.zenvetro.V100.AppSession;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.KitRuleBean;

/**
 * 提现
 */
public class MyKitActivity extends CBaseActivity implements View.OnClickListener {

	private EditText nameEdit;
	private EditText accountEdit;
	private EditText accountEdit2;
	private EditText feeEdit;
	private ImageView nameEditDel;
	private ImageView accountEditDel;
	private ImageView accountEditDel2;
	private ImageView feeEditDel;
	private Button submitButton;

	/**
	 * The reply codes are char constants so they can be case labels for Message.what; 200/201
	 * belong to a withdrawal-rule reply and 400/401 to a withdrawal request reply, set in
	 * handleCBroadcast and read in handleBaseMessage.
	 */
	private final char successCode = 200;
	private final char failCode = 201;
	private final char kitSuccessCode = 400;
	private final char kitFailCode = 401;

	/**
	 * Inclusive fee bounds used by submit(); they start at 100 and 500, are replaced by intent
	 * extras in initViews, and are replaced again when a rule reply arrives.
	 */
	private int minFee = 100;
	private int maxFee = 500;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen with the shared AppSession before the layout is inflated.
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_kit);
		initViews();
	}

	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_accout_kit_title);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		nameEdit = (EditText) findViewById(R.id.name_edit);
		accountEdit = (EditText) findViewById(R.id.accout_edit);
		accountEdit2 = (EditText) findViewById(R.id.accout_edit2);
		feeEdit = (EditText) findViewById(R.id.fee_edit);

		nameEditDel = (ImageView) findViewById(R.id.name_edit_del);
		accountEditDel = (ImageView) findViewById(R.id.accout_edit_del);
		accountEditDel2 = (ImageView) findViewById(R.id.accout_edit_del2);
		feeEditDel = (ImageView) findViewById(R.id.fee_edit_del);

		submitButton = (Button) findViewById(R.id.submit_btn);

		// Every clear icon goes to the shared onClick, and each field gets a watcher built from
		// this activity and that field.
		nameEditDel.setOnClickListener(this);
		nameEdit.addTextChangedListener(new NameAccountTextWatcher(this,
				nameEdit));
		accountEditDel.setOnClickListener(this);
		accountEdit
				.addTextChangedListener(new NameAccountTextWatcher(this, accountEdit));
		accountEditDel2.setOnClickListener(this);
		accountEdit2
				.addTextChangedListener(new NameAccountTextWatcher(this, accountEdit2));
		feeEditDel.setOnClickListener(this);
		feeEdit.addTextChangedListener(new FeeTextWatcher(this, feeEdit));
		submitButton.setOnClickListener(this);

		Intent intet = mContext.getIntent();
		// When an extra is missing, getIntExtra returns the current field value, so the defaults
		// of 100 and 500 stay.
		minFee = intet.getIntExtra(ParamKey2.MinFee.getKey(), minFee);
		maxFee = intet.getIntExtra(ParamKey2.MaxFee.getKey(), maxFee);

		// The "#" placeholder in the layout's limit label is replaced with minFee, so it shows the
		// bound in force when the screen opens.
		TextView limitTextView = (TextView) findViewById(R.id.limit);
		limitTextView
				.setText(String.valueOf(limitTextView.getText()).replace("#",
						minFee + ""));
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every message dismisses the progress dialog, including one whose code matches no case.
		dismissProgressDialog();
		switch (msg.what) {
		case successCode:// 成功
			// The cast is sound because handleCBroadcast puts a KitRuleBean in obj only when it
			// sets successCode.
			KitRuleBean rule = (KitRuleBean) msg.obj;
			minFee = rule.getMinFee();
			maxFee = rule.getMaxFee();
			break;
		case failCode:// 失败
			break;
		case kitSuccessCode:// 成功
			// The server's message from the bundle fills a two-button dialog; a
			// MyKitBackClickListener and a MyKitFinishClickListener, both built with this
			// activity, handle the two buttons.
			showYesNoDialog(getString(R.string.hms_prompt), msg
					.getData().getString(ParamKey2.MSG.getKey()),
					getString(R.string.hms_gooning)
							+ getString(R.string.hm_accout_kit_title),
					getString(R.string.hms_ok), new MyKitBackClickListener(this,
							null), new MyKitFinishClickListener(this, null),
					null);
			break;
		case kitFailCode:// 失败
			// The failure dialog takes its text from the same bundle key, which holds null when
			// the reply could not be parsed.
			showYesNoDialog(getString(R.string.hms_prompt), msg
					.getData().getString(ParamKey2.MSG.getKey()),
					getString(R.string.hms_gooning)
							+ getString(R.string.hm_accout_kit_title),
					getString(R.string.hms_ok), new MyKitBackClickListener(this,
							null), new MyKitFinishClickListener(this, null),
					null);
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// A Message is built and sent for every broadcast; for an action matching neither branch,
		// what keeps its default of 0, which no case handles, so only the dialog is dismissed.
		String msgString = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message message = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		if (HmAction.HM_ACTION_MyKitRule.getValue().equals(action)) {
			UserInfoApi api = new UserInfoApi(context);
			ResponseVO<KitRuleBean> result = api.parseWithdrawRules(msgString);
			// Success needs a parsed result whose status equals ResultCode.Success's code; a null
			// result or any other status falls to failCode.
			if (result != null
					&& result.getStatus() == ResultCode.Success.getCode()) {
				message.what = successCode;
				bundle.putString(ParamKey2.MSG.getKey(), result.getMsg());
				message.obj = (KitRuleBean) result.getData();
			} else {
				message.what = failCode;
				bundle.putString(ParamKey2.MSG.getKey(),
						result != null ? result.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_MyKit.getValue().equals(action)) {
			UserInfoApi api = new UserInfoApi(context);
			ResponseVO<CBaseUserBean> result = api
					.parseWithdrawRequest(msgString);
			if (result != null
					&& result.getStatus() == ResultCode.Success.getCode()) {
				message.what = kitSuccessCode;
				bundle.putString(ParamKey2.MSG.getKey(), result.getMsg());
			} else {
				message.what = kitFailCode;
				bundle.putString(ParamKey2.MSG.getKey(),
						result != null ? result.getMsg() : null);
			}
		}
		message.setData(bundle);
		mBaseHandler.sendMessage(message);
	}

	@Override
	protected void HandleRightNavBtn() {
		submit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			submit();
			break;
		case R.id.name_edit_del:
			nameEdit.setText("");
			break;
		case R.id.accout_edit_del:
			accountEdit.setText("");
			break;
		case R.id.accout_edit_del2:
			accountEdit2.setText("");
			break;
		case R.id.fee_edit_del:
			feeEdit.setText("");
			break;
		}
	}

	private void submit() {
		// When AppUtil.isFastClick() reports true, the tap is dropped before any field is read.
		if (AppUtil.isFastClick()) {
			return;
		}
		String nameString = String.valueOf(nameEdit.getText());
		String accountString = String.valueOf(accountEdit.getText());
		String accountString2 = String.valueOf(accountEdit2.getText());
		String feeString = String.valueOf(feeEdit.getText());
		// Checks run in order and stop at the first failure, which shows its toast and focuses
		// that field; for example, an empty name hides every account or fee error.
		if (!StringUtils.isNotEmpty(nameString)) {
			mToast.show(getString(R.string.hm_accout_kit_name_isnodata));
			nameEdit.requestFocus();
		} else if (!StringUtils.isNotEmpty(accountString)) {
			mToast.show(getString(R.string.hm_accout_kit_accout_isnodata));
			accountEdit.requestFocus();
		} else if (!StringUtils.isNotEmpty(accountString2)) {
			mToast.show(getString(R.string.hm_accout_kit_accout_isnodata2));
			accountEdit2.requestFocus();
		} else if (!accountString.equals(accountString2)) {
			mToast.show(getString(R.string.hm_accout_kit_accout_isnodata3));
			accountEdit2.requestFocus();
		} else if (!StringUtils.isNotEmpty(feeString)) {
			mToast.show(getString(R.string.hm_accout_kit_fee_isnodata));
			feeEdit.requestFocus();
		} else {
			// Both bounds are inclusive: with minFee 100 and maxFee 500, 100 and 500 pass, while
			// 99 shows the limits text with "#" replaced by 100 and "$" replaced by 500.
			int fee = Integer.parseInt(feeString);
			if (fee < minFee || fee > maxFee) {
				String msg = getString(R.string.hm_accout_kit_fee_limits)
						.replace("#", String.valueOf(minFee))
						.replace("$", String.valueOf(maxFee));
				mToast.show(msg);
			} else {
				// Only the first account string is sent, since the check above already made both
				// equal; the channel is always PayChannel.AliPay.
				sendKitRequest(nameString, accountString, feeString,
						PayChannel.AliPay.getValue());
			}

		}
	}

	private void sendKitRequest(String name, String account, String amount,
			String channel) {
		// The progress dialog stays up until handleBaseMessage dismisses it, and the receiver for
		// the action is registered before the request is started.
		loadProgressDialog(getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_MyKit.getValue();
		initBroadcastReceiver(action);
		new MyRemoteService(mContext).requestMyKit(action, name, account,
				amount, channel);
	}

	/**
	 * These static accessors give other classes the private views, with the activity passed in as
	 * an argument.
	 */
	public static EditText getNameEdit(MyKitActivity activity) {
		return activity.nameEdit;
	}

	public static ImageView getNameEditDel(MyKitActivity activity) {
		return activity.nameEditDel;
	}

	public static EditText getAccountEdit(MyKitActivity activity) {
		return activity.accountEdit;
	}

	public static ImageView getAccountEditDel(MyKitActivity activity) {
		return activity.accountEditDel;
	}
	
	public static EditText getAccountEdit2(MyKitActivity activity) {
		return activity.accountEdit2;
	}

	public static ImageView getAccountEditDel2(MyKitActivity activity) {
		return activity.accountEditDel2;
	}

	public static EditText getFeeEdit(MyKitActivity activity) {
		return activity.feeEdit;
	}

	public static ImageView getFeeEditDel(MyKitActivity activity) {
		return activity.feeEditDel;
	}

	/**
	 * Returns the base class's mContext, typed as an Activity.
	 */
	public static Activity getActivity(MyKitActivity activity) {
		return activity.mContext;
	}
}
