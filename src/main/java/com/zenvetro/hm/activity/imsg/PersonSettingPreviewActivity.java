/*
 * Previews a background image, a voice clip and background music, all passed as URLs in the
 * launching intent. initViews reads the four extras, starts the voice preview at once by
 * simulating a click on its row, and gives the music to a MusicPlayer set as the slip button's
 * click listener. Either commit view opens a yes/no dialog whose outcomes are handled by listener
 * objects given this activity. onDestroy stops the shared static player instances, and the image
 * memory caches are cleared on create and again on stop.
 */
package com.zenvetro.hm.activity.imsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.LocalVoicePlayer;
import com.zenvetro.V100.MusicPlayer;
import com.zenvetro.V100.NotifySound;
import com.zenvetro.V100.PersonSettingPreviewCancelListener;
import com.zenvetro.V100.PersonSettingPreviewDismissListener;
import com.zenvetro.V100.PersonSettingPreviewVoiceListener;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.VoicePlayer;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.widgets.CSlipButton;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonSettingPreviewActivity extends CBaseActivity  implements View.OnClickListener {

	private LinearLayout							loadingLayout;
	private LinearLayout							noDataLayout;
	private LinearLayout							noNetLayout;

	// 确定
	private View									commitLayout;
	private Button									commitButton;

	// 录音
	private View									recordVoiceLayout;
	private LinearLayout							recordVoiceListenLayout;
	private ImageView								recordVoiceListenImage;

	// 音乐
	private CSlipButton								musicSlip;

	private ImageView								backgroundImage;

	private LocalVoicePlayer						localVoicePlayer;
	private VoicePlayer								remoteVoicePlayer;

	private MusicPlayer								musicPlayer;

	private final char								placeholderChar	= (char) 0x02BD;

	/**
	 * savePicUrl and saveMusicUrl drive the background image and the music; previewLocalUrl and
	 * previewRemoteUrl are two sources for one voice clip, and the local one wins when both are
	 * set.
	 */
	private String									savePicUrl		= null;
	private String									saveMusicUrl	= null;

	private String									previewRemoteUrl	= null;
	private String									previewLocalUrl		= null;

	/**
	 * Exposes the private music slip button of the given activity to callers outside this class.
	 */
	public static CSlipButton getMusicSlip(PersonSettingPreviewActivity screen) {
		return screen.musicSlip;
	}

	/**
	 * 初始化界面 Init view
	 */
	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hms_preview);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		loadingLayout = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataLayout = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetLayout = (LinearLayout) findViewById(R.id.haoduo_no_net_view);

		// 确定
		commitLayout = findViewById(R.id.commit_layout);
		commitLayout.setOnClickListener(this);
		commitButton = (Button) findViewById(R.id.commit_button);
		commitButton.setOnClickListener(this);

		// 录音
		recordVoiceLayout = findViewById(R.id.RecordVoice_layout);
		recordVoiceListenLayout = (LinearLayout) findViewById(R.id.RecordVoice_Listen_Layout);
		recordVoiceListenLayout.setVisibility(View.GONE);
		recordVoiceListenImage = (ImageView) findViewById(R.id.RecordVoice_Listen_IV);
		

		// 音乐
		musicSlip = (CSlipButton) findViewById(R.id.Music_Slip);
		// The change listener is registered under the NotifySound.Voice value, and the slip is
		// then set to checked by default.
		musicSlip.SetOnChangedListener(NotifySound.Voice.getValue(), new PersonSettingPreviewVoiceListener(this));
		//默认值：开
		musicSlip.setChecked(true);
		
		backgroundImage = (ImageView) findViewById(R.id.bg_img);

		Intent intent = getIntent();

		savePicUrl = intent.getStringExtra(ParamKey2.savePicUrl.getKey());
		saveMusicUrl = intent.getStringExtra(ParamKey2.saveMusicUrl.getKey());
		previewRemoteUrl = intent.getStringExtra(ParamKey2.previewRemoteUrl.getKey());
		previewLocalUrl = intent.getStringExtra(ParamKey2.previewLocalUrl.getKey());
		
		// Only one voice player is built: the remote URL is used only when the local path is
		// empty. performClick runs the player's click handling once as soon as the screen opens,
		// without waiting for a tap.
		if (StringUtils.isNotEmpty(previewLocalUrl)) {
			localVoicePlayer = new LocalVoicePlayer(mContext, recordVoiceListenImage, previewLocalUrl, R.drawable.hm_record_voice_play_big);
			recordVoiceListenLayout.setOnClickListener(localVoicePlayer);
			recordVoiceListenLayout.setVisibility(View.VISIBLE);
			recordVoiceListenLayout.performClick();
		} 
		else if (StringUtils.isNotEmpty(previewRemoteUrl)) {
			remoteVoicePlayer = new VoicePlayer(mContext, recordVoiceListenImage, previewRemoteUrl, R.drawable.hm_record_voice_play_big);
			recordVoiceListenLayout.setOnClickListener(remoteVoicePlayer);
			recordVoiceListenLayout.setVisibility(View.VISIBLE);
			recordVoiceListenLayout.performClick();
		}

		if (StringUtils.isNotEmpty(savePicUrl)) {
			BitmapUtilsHolder.getBitmapUtils(mContext).display(backgroundImage, savePicUrl);
		}
		// Later taps on the slip go to the MusicPlayer; when musicSlip.flag is set, one click is
		// simulated so the player's click handling runs immediately.
		if (StringUtils.isNotEmpty(saveMusicUrl)) {
			musicPlayer = new MusicPlayer(mContext, null, saveMusicUrl, null);
			musicSlip.setOnClickListener(musicPlayer);
			if (musicSlip.flag) {
				musicSlip.performClick();
			}
		}
	}

	/**
	 * The title-bar back closes the preview without opening the confirm dialog.
	 */
	@Override
	protected void HandleLeftNavBtn() {
		finish();
	}

	@Override
	protected void HandleRightNavBtn() {
	}

	/**
	 * Every message, including the 701 posted for the app-update broadcast, only dismisses the
	 * progress dialog.
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		this.dismissProgressDialog();
		switch (msg.what) {
		
		default:
			break;
		}
	}

	/**
	 * Each broadcast becomes a message for mBaseHandler; only the app-update-finished action gets
	 * a what value (701), other actions go out with the message's default what and an empty
	 * bundle.
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		intent.getStringExtra(ParamKey2.MSG.getKey());
		String broadcast = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		// 版本更新
		if (HmAction.HM_ACTION_UpdateApp_Finish.getValue().equals(broadcast)) {
			msg.what = 701;
		}
		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * Taps are ignored while AppUtil.isBusy() is true; the commit row and its button open the same
	 * confirmation.
	 */
	@Override
	public void onClick(View v) {
		if (!AppUtil.isBusy()) {
			switch (v.getId()) {
			case R.id.commit_layout:
			case R.id.commit_button:
				showYesNoDialog(
						getString(R.string.hms_prompt),
						getString(R.string.hm_setting_exituser_confim),
						null, null,
						new PersonSettingPreviewDismissListener(
								PersonSettingPreviewActivity.this, null),
						new PersonSettingPreviewCancelListener(
								PersonSettingPreviewActivity.this, null), null);
				break;
			}
		}
	}

	/**
	 * Both image memory caches are cleared before initViews starts loading the background image.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_imsg_person_setting_preview);

		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		
		// Init view
		initViews();
	}

	/**
	 * Each player singleton that exists is stopped and disabled; the local and remote voice
	 * singletons are also set to null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(LocalVoicePlayer.instance != null){
			LocalVoicePlayer.instance.stopPlayback();
			LocalVoicePlayer.instance.setDisabled(true);
			LocalVoicePlayer.instance = null;
		}
		if(VoicePlayer.instance != null){
			VoicePlayer.instance.stopPlayback();
			VoicePlayer.instance.setDisabled(true);
			VoicePlayer.instance = null;
		}
		if(MusicPlayer.instance != null){
			MusicPlayer.instance.stopPlayback();
			MusicPlayer.instance.setDisabled(true);
		}
	}

	/**
	 * Back closes the screen and the key event is still passed to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}


}
