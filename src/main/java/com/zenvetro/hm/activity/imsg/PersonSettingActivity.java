/*
 * Screen where a signed-in user picks a chat background picture and music and records a spoken
 * voice greeting, then commits or previews the choice. Requests go through PersonSettingService
 * under HmAction names, and handleCBroadcast parses each matching broadcast with ChatSettingApi.
 * The parsed result is posted to mBaseHandler, and handleBaseMessage updates the views on the UI
 * thread. Loading is chained: the general settings must arrive first, then the user's own settings
 * are requested and marked in the grids. Committing uploads a recorded voice file first when a
 * greeting exists; otherwise it saves directly with the current selections.
 */
package com.zenvetro.hm.activity.imsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ChatBgMusicAdapter;
import com.zenvetro.V100.ChatBgPicAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.VoiceRecognizerInitListener;
import com.zenvetro.V100.VoicePlayer;
import com.zenvetro.V100.LocalVoicePlayer;
import com.zenvetro.V100.MusicPlayer;
import com.zenvetro.V100.ResultParser;
import com.zenvetro.V100.AudioRecorder;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ChatSettingApi;
import com.zenvetro.V100.PersonSettingService;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.PersonSettingImageHandler;
import com.zenvetro.V100.PersonSettingNetworkClickListener;
import com.zenvetro.V100.PersonSettingImageUploadCallback;
import com.zenvetro.V100.PersonSettingVoiceUploadCallback;
import com.zenvetro.V100.PersonSettingSpeechDialogListener;
import com.zenvetro.V100.PersonSettingSpeakHintRunnable;
import com.zenvetro.V100.PersonSettingRecognizerListener;
import com.zenvetro.V100.PersonSettingChatBgItemListener;
import com.zenvetro.V100.MusicItemClickListener;
import com.zenvetro.V100.PersonSettingClickListener;
import com.zenvetro.V100.PersonSettingAltClickListener;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.IM.ChatBgSettingBO;
import com.zenvetro.hm.model.IM.ChatMyBgSettingBO;
import com.zenvetro.hm.model.IM.ChatMyBgSettingPageBO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.ChatBgMusicBean;
import com.zenvetro.hm.model.bean.ChatBgPicBean;
import com.zenvetro.hm.model.bean.RecordVoiceBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public static helpers at the end give listener, callback and handler classes in other
 * packages access to this activity's private fields and methods.
 */
public class PersonSettingActivity extends CBaseActivity implements View.OnClickListener {

    /**
     * Greeting controls: exactly one of "listen with delete" or "dictate" is shown at a time,
     * switched by showMySettings, onDictationResult and clearVoice.
     */
    private LinearLayout listenLayout, delLayout, dictateLayout;

    private TextView sayHelloText;
    private ImageView listenImage;

    private LinearLayout sayPicLayout;
    private GridView picGridView;

    private GridView musicGridView;
    private TextView musicTextView;
    private ImageView micImage;
    private TextView recordingHint;

    /**
     * Players for a freshly recorded local file, the saved remote greeting, and background music;
     * musicPlayer is set from outside through setMusicPlayer.
     */
    private LocalVoicePlayer localVoicePlayer;
    private VoicePlayer remoteVoicePlayer;
    private MusicPlayer musicPlayer;


    /**
     * Current selections. The codes are sent by saveSetting and the URLs are passed to the preview
     * screen; they are filled by showMySettings, showPicBean or messages 701/702.
     */
    private String selectedPicCode = null;
    private String selectedMusicCode = null;
    private String selectedPicUrl = null;
    private String selectedMusicUrl = null;
    private String uploadedPicUrl;


    /**
     * Greeting source handed to the preview: a server URL, a local file path, or both after an
     * upload; clearVoice sets both to null.
     */
    private String previewRemoteUrl = null;
    private String previewLocalUrl = null;

 /*    --------------------图片操作--------------------   */

    private String picCodeKey = "IKeySavePicCode";

    /**
     * Bundle keys for the picture selection in message 701; grid item listeners read them through
     * getPicCodeKey and getPicUrlKey.
     */
    private String picUrlKey = "IKeySavePicUrl";

    private ChatBgPicAdapter picAdapter;

    private ChatBgMusicAdapter musicAdapter;

    private List<ChatBgPicBean> bgPics;

    private RecognizerDialog recognizerDialog;

    private SpeechRecognizer speechRecognizer;

    /**
     * Message codes for mBaseHandler. As final char constants they are compile-time constants, so
     * handleBaseMessage can use them as switch labels on the int msg.what.
     */
    private final char msgVoiceUploaded = 910;

    private final char msgPicUploaded = 900;

    private Drawable[] drawables;

    /**
     * The Ok/Fail pairs are chosen in handleCBroadcast from the response status and read back in
     * handleBaseMessage.
     */
    private final char msgGetSettingOk = 200;
    private final char msgGetSettingFail = 201;

    private final char msgGetMySettingOk = 400;
    private final char msgGetMySettingFail = 401;

    private final char msgSaveSettingOk = 600;
    private final char msgSaveSettingFail = 601;

    private final char msgSavePicOk = 800;
    private final char msgSavePicFail = 801;

    /**
     * Status overlays: loading during loadSetting, and no-data or no-network views with
     * tap-to-retry listeners set in showBgSettings.
     */
    private LinearLayout loadingView, noDataView, noNetView;

 /*    --------------------广播--------------------   */

    private CBaseActivity.CBroadcastReceiver settingReceiver = new CBaseActivity.CBroadcastReceiver(this);

    /**
     * Listens for the crop-finished action, whose message carries the cropped image path passed to
     * uploadPicture.
     */
    private CBaseActivity.CBroadcastReceiver picCutReceiver = new CBaseActivity.CBroadcastReceiver(this);

 /*    --------------------语音听写--------------------   */

    private Handler pendingHandler = new PersonSettingImageHandler(this);

    /**
     * Dictation fragments keyed by the "sn" field of each result; the linked map keeps arrival
     * order so the joined text stays in sequence.
     */
    private HashMap<String, String> dictationResults = new LinkedHashMap<String, String>();

    private RecognizerDialogListener dictationDialogListener = new PersonSettingSpeechDialogListener(this);

    private RecognizerListener dictationListener = new PersonSettingRecognizerListener(this);

    private int pendingCount = 0;

    private View recordingContainer;

    /**
     * Bundle keys for the music selection in message 702, read by MusicItemClickListener through
     * the static getters.
     */
    private String musicCodeKey = "IkeySaveMusicCode";
    private String musicUrlKey = "IkeySaveMusicUrl";

    /**
     * Greeting audio URL sent on save: set from the saved settings or an upload, and set to "" by
     * clearVoice.
     */
    private String voiceGreetingUrl = null;

    private View commitLayout;
    private Button commitButton;

    /**
     * Codes posted by the grid item listeners to report a new picture or music selection.
     */
    private final char msgBgPicUrlKeyCode = 701;
    private final char msgBgMusicUrlKeyCode = 702;

    /**
     * Registers the receivers for the user's own settings and the crop result before initViews
     * starts the first request, so no reply can arrive unheard.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppSession.getInstance().addActivity(this);

        setContentView(R.layout.hm_activity_imsg_person_setting);

        // settingReceiver covers HM_ACTION_GetMyPersonSetting, which loadMySetting relies on
        // because it does not register a receiver itself.
        if (settingReceiver != null)
            initBroadcastReceiver2(settingReceiver, HmAction.HM_ACTION_GetMyPersonSetting.getValue());

        initBroadcastReceiver2(picCutReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue());

        // Clears the image caches before the grids load their pictures; onStop does the same.
        ImageLoader.getInstance().clearMemoryCache();
        BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
        initViews();


    }

    /**
     * Title back button: removes any recorded voice file before closing, so an uncommitted
     * recording is dropped.
     */
    @Override
    protected void HandleLeftNavBtn() {
        if (AppUtil.hasVoiceFile(mContext))
            AppUtil.deleteVoiceFile(mContext);

        finish();
    }

    /**
     * The right title button is the actual commit; the commit layout and button in onClick only
     * open the preview.
     */
    @Override
    protected void HandleRightNavBtn() {
        commitSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unregisters both receivers and stops the shared static players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (settingReceiver != null)
            unregisterCBroadcast2(settingReceiver);

        unregisterCBroadcast2(picCutReceiver);

        // 停止并释放正在播放的语音和音乐
        if (LocalVoicePlayer.instance != null) {
            LocalVoicePlayer.instance.stopPlayback();
            LocalVoicePlayer.instance.setDisabled(true);
            LocalVoicePlayer.instance = null;
        }

        // LocalVoicePlayer and VoicePlayer instances are stopped, disabled and their static
        // references cleared; MusicPlayer.instance is only stopped and disabled, and its reference
        // is kept.
        if (VoicePlayer.instance != null) {
            VoicePlayer.instance.stopPlayback();
            VoicePlayer.instance.setDisabled(true);
            VoicePlayer.instance = null;
        }

        if (MusicPlayer.instance != null) {
            MusicPlayer.instance.stopPlayback();
            MusicPlayer.instance.setDisabled(true);
        }
    }

    /**
     * Only the local-gallery request is acted on here; the Photo and Cut request codes fall into
     * branches with no statements.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PhotoAction.Photo.getValue() == requestCode) {
        } else if (PhotoAction.Cut.getValue() == requestCode) {
        } else if (PhotoAction.Local.getValue() == requestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // Passes the chosen image on with request code Pic_Photo_Bigpic; the cropped
                    // path later arrives as the PicCutFinish broadcast that picCutReceiver listens
                    // for.
                    new AvatarPicker(mContext).handleLocalResult(PersonSettingActivity.this, mToast, RequestCode.Pic_Photo_Bigpic.getCode(), data);

                    break;
                }
                case Activity.RESULT_CANCELED:
                    System.out.println("！！！您取消拉！！！");
                    break;
            }
        }
    }

    /**
     * Back key: deletes the recorded voice file and finishes, then still forwards the event to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (AppUtil.hasVoiceFile(mContext))
                AppUtil.deleteVoiceFile(mContext);

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives every result posted by handleCBroadcast and by the grid and upload callbacks.
     */
    @Override
    protected void handleBaseMessage(Message msg) {
        super.handleBaseMessage(msg);
        // Any progress dialog is dismissed first, whatever the message, so both success and
        // failure paths close it.
        dismissProgressDialog();
        switch (msg.what) {
            // The user's own settings are requested only after the general lists are shown, so
            // showMySettings can mark the saved codes in adapters that already exist.
            case msgGetSettingOk: {
                ChatBgSettingBO bo = (ChatBgSettingBO) msg.obj;
                showBgSettings(bo);
                loadMySetting();
            }
            break;
            // On failure showBgSettings gets null, which shows the no-data view with its retry
            // listener.
            case msgGetSettingFail: {
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                ChatBgSettingBO bo = (ChatBgSettingBO) null;
                showBgSettings(bo);
            }
            break;
            case msgGetMySettingOk: {
                ChatMyBgSettingBO bo = (ChatMyBgSettingBO) msg.obj;
                showMySettings(bo);
            }
            break;
            // A successful save shows the server message and closes the screen.
            case msgSaveSettingOk:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));

                finish();
                break;
            case msgSaveSettingFail:
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;
            case msgPicUploaded:
                parsePicResponse(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;
            case msgVoiceUploaded:
                parseVoiceResponse(msg.getData().getString(ParamKey2.MSG.getKey()));
                break;
            case msgSavePicOk: {
                ChatBgPicBean bo = (ChatBgPicBean) msg.obj;
                showPicBean(bo);
            }
            break;
            case msgSavePicFail: {
                mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
            }
            break;

            // Selection reported by a picture grid item listener: only the fields change here; the
            // adapter highlight is handled by the listener.
            case msgBgPicUrlKeyCode: {
                selectedPicCode = msg.getData().getString(picCodeKey);
                selectedPicUrl = msg.getData().getString(picUrlKey);
            }
            break;
            case msgBgMusicUrlKeyCode: {
                selectedMusicCode = msg.getData().getString(musicCodeKey);
                selectedMusicUrl = msg.getData().getString(musicUrlKey);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Runs for each registered action; it parses the raw response string in the intent and hands
     * the outcome to mBaseHandler.
     */
    @Override
    protected void handleCBroadcast(Context mContext, Intent intent) {
        super.handleCBroadcast(mContext, intent);
        String msg = intent.getStringExtra(ParamKey2.MSG.getKey());

        String action = intent.getAction();

        // One message is built for every action. The crop branch sets no what, so the message
        // keeps the default what of 0, matches no case and falls to default.
        Message message = mBaseHandler.obtainMessage();
        Bundle data = new Bundle();

        // For the general settings, a response whose status equals ResultCode.Success selects
        // msgGetSettingOk, with the data as obj when present; anything else selects the Fail code
        // and carries the server message.
        if (HmAction.HM_ACTION_GetPersonSetting.getValue().equals(action)) {
            ChatSettingApi settingApi = new ChatSettingApi(mContext);

            ResponseVO<ChatBgSettingBO> responseVO = settingApi.getChatBgSetting(msg);

            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {

                message.what = msgGetSettingOk;

                if (responseVO.getData() != null)
                    message.obj = responseVO.getData();

            } else {
                message.what = msgGetSettingFail;
                data.putString(ParamKey2.MSG.getKey(), responseVO.getMsg());
            }
        } else if (HmAction.HM_ACTION_GetMyPersonSetting.getValue().equals(action)) {

            ChatSettingApi settingApi = new ChatSettingApi(mContext);

            ResponseVO<ChatMyBgSettingBO> responseVO = settingApi.getMyChatSetting(msg);

            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {

                message.what = msgGetMySettingOk;

                if (responseVO.getData() != null)
                    message.obj = responseVO.getData();

            } else {
                message.what = msgGetMySettingFail;
                data.putString(ParamKey2.MSG.getKey(), responseVO.getMsg());
            }
        } else if (HmAction.HM_ACTION_SaveMyPersonSetting.getValue().equals(action)) {

            ChatSettingApi settingApi = new ChatSettingApi(mContext);

            ResponseVO<ChatBgSettingBO> responseVO = settingApi.saveChatSetting(msg);

            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                message.what = msgSaveSettingOk;
                data.putString(ParamKey2.MSG.getKey(), responseVO.getMsg());

            } else {
                message.what = msgSaveSettingFail;
                data.putString(ParamKey2.MSG.getKey(), responseVO.getMsg());
            }
        } else if (HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue().equals(action)) {
            // An empty path skips the upload, and nothing else happens for that crop result.
            if (StringUtils.isNotEmpty(msg)) {
                uploadPicture(msg);
            }
        } else if (HmAction.HM_ACTION_SaveMyPersonPic.getValue().equals(action)) {
            ChatSettingApi settingApi = new ChatSettingApi(mContext);

            ResponseVO<ChatBgSettingBO> responseVO = settingApi.saveChatSetting(msg);

            if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {
                message.what = msgSavePicOk;
                data.putString(ParamKey2.MSG.getKey(), responseVO.getMsg());

                if (responseVO.getData() != null)
                    message.obj = responseVO.getData().getBgPic();

            } else {
                message.what = msgSavePicFail;
                data.putString(ParamKey2.MSG.getKey(), responseVO.getMsg());
            }
        }
        // The bundle is attached even when empty, so handleBaseMessage can always call getData.
        message.setData(data);
        mBaseHandler.sendMessage(message);
    }

    /**
     * isFastClick filters repeated taps; when it returns true, the click is ignored.
     */
    @Override
    public void onClick(View v) {
        if (!AppUtil.isFastClick())
            switch (v.getId()) {
                case R.id.Dictate_Layout:
                    startDictation();
                    break;
                case R.id.Del_Layout:
                    clearVoice();
                    break;
                case R.id.sayPic_layout:
                    new AvatarPicker(mContext).openLocalGallery(mContext);
                    break;
                // Both commit views open the preview with the current selections and do not save
                // anything.
                case R.id.commit_layout:
                case R.id.commit_button:
                    openPreview();
                    break;
            }
    }

    /**
     * Unregisters the crop receiver first, then registers it again, so the registration made in
     * onCreate is replaced and not added to.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        unregisterCBroadcast2(picCutReceiver);

        initBroadcastReceiver2(picCutReceiver, HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue());

    }

    /**
     * Releases image memory when the screen is hidden; onCreate clears the same caches again when
     * a new instance is created.
     */
    @Override
    public void onStop() {
        super.onStop();
        ImageLoader.getInstance().clearMemoryCache();
        BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
    }

    /**
     * 初始化控件UI
     */
    private void initViews() {

        // Builds the title bar and binds the views; initially only the dictate control of the
        // greeting group is visible. loadSetting at the end starts the request chain.
        initTitleNavBar();
        mTitleTextView.setText(R.string.hm_imsg_person_setting);

        showLeftNavBtn(R.drawable.hm_d_title_back_select);

        showRightTxtBtn(getString(R.string.hms_commit));

        loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
        noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
        noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);


        commitLayout = findViewById(R.id.commit_layout);
        commitLayout.setOnClickListener(this);

        commitButton = (Button) findViewById(R.id.commit_button);

        commitButton.setOnClickListener(this);

        listenLayout = (LinearLayout) findViewById(R.id.RecordVoice_Listen_Layout);
        listenLayout.setVisibility(View.GONE);
        listenImage = (ImageView) findViewById(R.id.RecordVoice_Listen_IV);

        delLayout = (LinearLayout) findViewById(R.id.Del_Layout);
        delLayout.setOnClickListener(this);
        delLayout.setVisibility(View.GONE);

        dictateLayout = (LinearLayout) findViewById(R.id.Dictate_Layout);
        dictateLayout.setOnClickListener(this);
        dictateLayout.setVisibility(View.VISIBLE);

        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);

        // The same init listener serves the recognizer and the dialog; it is given the recognizer
        // after creation because createRecognizer needs the listener first.
        VoiceRecognizerInitListener initListener = new VoiceRecognizerInitListener(mContext, mToast);
        speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);

        initListener.setRecognizer(speechRecognizer);

        recognizerDialog = new RecognizerDialog(this, initListener);


        sayHelloText = (TextView) findViewById(R.id.sayHello_td);

        sayPicLayout = (LinearLayout) findViewById(R.id.sayPic_layout);

        sayPicLayout.setOnClickListener(this);


        picGridView = (GridView) findViewById(R.id.sayPic_gv);

        musicGridView = (GridView) findViewById(R.id.sayMusic_gv);

        musicTextView = (TextView) findViewById(R.id.sayMusic_tv);

        // Must run after loadingView is bound, because loadSetting makes it visible.
        loadSetting();
    }

    /**
     * 显示设置，包括背景图片、音乐
     */
    private void showBgSettings(ChatBgSettingBO bo) {
        // Runs on the UI thread with the general settings or null; the network check is made here,
        // after the reply has arrived.
        loadingView.setVisibility(View.GONE);
        if (AppUtil.isNetworkAvailable(mContext)) {

            noNetView.setVisibility(View.GONE);

            if (bo != null && bo.getBgPics() != null) {

                // Kept for showPicBean, which builds the grid from this list when an uploaded
                // picture arrives.
                bgPics = bo.getBgPics();

                picAdapter = new ChatBgPicAdapter(mContext, bo.getBgPics());
                picGridView.setAdapter(picAdapter);

                // The grid height is the row count times 135dp with 4 columns, using ceiling
                // division: for 9 pictures, 9/4 = 2 with remainder 1, so there are 3 rows and the
                // height is 3 × 135dp. Four or fewer, including zero, give one row.
                int con = bo.getBgPics().size();
                int row = con / 4;
                if (con % 4 != 0) {
                    row = row + 1;
                }

                LinearLayout.LayoutParams layoutParams;

                // The same layout rule is applied to the music grid below and in showPicBean.
                int rowPx = AppUtil.dip2px(mContext, 135);
                if (con <= 4) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            rowPx);
                    picGridView.setNumColumns(4);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            rowPx * row);
                    picGridView.setNumColumns(4);
                }
                picGridView.setLayoutParams(layoutParams);


                // The listener receives the item count and reports the selection back through
                // messages 701/702.
                picGridView.setOnItemClickListener(new PersonSettingChatBgItemListener(PersonSettingActivity.this, con));
            }


            if (bo != null && bo.getBgMusics() != null) {

                final List<ChatBgMusicBean> musics = bo.getBgMusics();

                musicAdapter = new ChatBgMusicAdapter(mContext, bo.getBgMusics());
                musicGridView.setAdapter(musicAdapter);

                int con = bo.getBgMusics().size();
                int row = con / 4;
                if (con % 4 != 0) {
                    row = row + 1;
                }

                LinearLayout.LayoutParams layoutParams;

                int rowPx = AppUtil.dip2px(mContext, 135);
                if (con <= 4) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            rowPx);
                    musicGridView.setNumColumns(4);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            rowPx * row);
                    musicGridView.setNumColumns(4);
                }
                musicGridView.setLayoutParams(layoutParams);

                musicGridView.setOnItemClickListener(new MusicItemClickListener(PersonSettingActivity.this, musics, con));
            }


            // A reply where either list is missing still shows the no-data view, with a different
            // retry listener than the null case below.
            if (bo != null && (bo.getBgPics() == null || bo.getBgMusics() == null)) {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setOnClickListener(new PersonSettingClickListener(PersonSettingActivity.this));
            }

            // With no reply object at all, the no-data text is set explicitly as well.
            if (bo == null) {
                noDataView.setVisibility(View.VISIBLE);
                noDataView.setOnClickListener(new PersonSettingAltClickListener(PersonSettingActivity.this));
                TextView textView = (TextView) findViewById(R.id.haoduo_nodata_info);
                textView.setText(getString(R.string.hm_no_data));
            }
        } else {
            // Without a network, only the no-net view is shown, and tapping it goes through
            // PersonSettingNetworkClickListener.
            noNetView.setVisibility(View.VISIBLE);
            noNetView.setOnClickListener(new PersonSettingNetworkClickListener(PersonSettingActivity.this));
        }

    }

    /**
     * 显示用户已保存的语音、背景图片和音乐
     */
    private void showMySettings(ChatMyBgSettingBO bo) {
        // Applies the user's saved greeting, picture and music; a null reply or setting changes
        // nothing.
        if (bo != null && bo.getChatSetting() != null) {
            ChatMyBgSettingPageBO chatSetting = bo.getChatSetting();

            if (StringUtils.isNotEmpty(chatSetting.getVoiceGreetingUrl())) {
                previewRemoteUrl = chatSetting.getVoiceGreetingUrl();
                previewLocalUrl = null;

                voiceGreetingUrl = chatSetting.getVoiceGreetingUrl();

                // The saved greeting plays from its URL; the listen layout becomes its click
                // target, and dictation is hidden until the greeting is deleted.
                remoteVoicePlayer = new VoicePlayer(mContext, listenImage, chatSetting.getVoiceGreetingUrl(), R.drawable.hm_record_voice_b3);
                remoteVoicePlayer.setPlayingImageRes(R.anim.hm_anim_play_voice_bigframe);
                listenLayout.setOnClickListener(remoteVoicePlayer);

                listenLayout.setVisibility(View.VISIBLE);
                delLayout.setVisibility(View.VISIBLE);
                dictateLayout.setVisibility(View.GONE);
            } else {

                listenLayout.setVisibility(View.GONE);
                delLayout.setVisibility(View.GONE);
                dictateLayout.setVisibility(View.VISIBLE);
            }


            // The highlight is set only if showBgSettings built the adapter, but the selection
            // fields are stored either way, so saving and preview still use them.
            if (chatSetting.getBgPic() != null) {
                if (picAdapter != null) {
                    picAdapter.setSelectedCode(chatSetting.getBgPic().getCode());
                    picAdapter.notifyDataSetChanged();
                }

                selectedPicCode = chatSetting.getBgPic().getCode();
                selectedPicUrl = chatSetting.getBgPic().getPicUrl();

            }

            if (chatSetting.getBgMusic() != null) {
                if (musicAdapter != null) {
                    musicAdapter.setSelectedCode(chatSetting.getBgMusic().getCode());
                    musicAdapter.notifyDataSetChanged();
                }

                selectedMusicCode = chatSetting.getBgMusic().getCode();
                selectedMusicUrl = chatSetting.getBgMusic().getMusicUrl();
            }
        }
    }

    /**
     * 用户上传图片成功后，调用保存
     */
    private void savePicture() {
        // Called after a picture upload returns a URL. The reply comes back as the SaveMyPersonPic
        // broadcast, which becomes msgSavePicOk, and showPicBean then puts the picture into the
        // grid.
        String actionName = HmAction.HM_ACTION_SaveMyPersonPic.getValue();

        initBroadcastReceiver(actionName);

        // A user id missing or equal to the Default state is treated as not signed in: a toast is
        // shown and no request is sent. The load and save methods use the same check.
        Long userUid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userUid != null && userUid.longValue() != ZeroOneLongState.Default.getValue())
            new PersonSettingService(mContext).saveMyPersonPic(actionName, uploadedPicUrl, uploadedPicUrl);
        else
            mToast.show(getString(R.string.hm_login_userid_isnodata));
    }

    /**
     * Rebuilds the picture grid with the uploaded picture first and selects it; a null bean leaves
     * the grid unchanged.
     */
    private void showPicBean(ChatBgPicBean bgPic) {
        if (bgPic != null) {
            List<ChatBgPicBean> pics = new ArrayList<ChatBgPicBean>();

            pics.add(bgPic);
            // When bgPics was filled by showBgSettings and is not empty, the uploaded picture
            // replaces the first entry, so the grid keeps the same count with the new picture in
            // front.
            if (bgPics != null && !bgPics.isEmpty()) {
                bgPics.remove(0);

                pics.addAll(bgPics);
            }

            picAdapter = new ChatBgPicAdapter(mContext, pics);
            picGridView.setAdapter(picAdapter);

            // Example: 8 entries in bgPics become the new picture plus 7 remaining ones, 8 items,
            // so 2 rows of 135dp.
            int con = pics.size();
            int row = con / 4;
            if (con % 4 != 0) {
                row = row + 1;
            }

            LinearLayout.LayoutParams layoutParams;

            int rowPx = AppUtil.dip2px(mContext, 135);
            if (con <= 4) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        rowPx);
                picGridView.setNumColumns(4);
            } else {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        rowPx * row);
                picGridView.setNumColumns(4);
            }
            picGridView.setLayoutParams(layoutParams);

            picAdapter.setSelectedCode(bgPic.getCode());
            picAdapter.notifyDataSetChanged();

            selectedPicCode = bgPic.getCode();
            selectedPicUrl = bgPic.getPicUrl();
        }
    }

    /**
     * 启动语音识别
     */
    private void startDictation() {
        // Clears the fragments of the previous session so the new text does not append to old
        // results.
        dictationResults.clear();

        recognizerDialog.setListener(dictationDialogListener);
        recognizerDialog.show();
        mToast.show(getString(R.string.hm_start_speak));

        // Posts the hint runnable to run 1200 ms after the dialog opens, using the activity's base
        // handler.
        mBaseHandler.postDelayed(new PersonSettingSpeakHintRunnable(PersonSettingActivity.this), 1200);
    }


    /**
     * 处理语音识别结果
     */
    private void onDictationResult(RecognizerResult results) {
        // Called once per result chunk through applyDictationOf. Each chunk's text is stored under
        // its sn, and all stored text is joined again to update the greeting label.
        String text = results.getResultString();


        String str = ResultParser.parseText(text);
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(text);
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A chunk with a repeated sn replaces the earlier text in place. If the JSON fails to
        // parse, sn stays null and the chunk is stored under the null key.
        dictationResults.put(sn, str);

        // 拼接听写结果
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : dictationResults.keySet()) {
            stringBuffer.append(dictationResults.get(key));
        }
        String myContent = String.valueOf(stringBuffer);


        // The voice controls switch to listen/delete only when the text is non-empty and a voice
        // file exists; empty text restores the dictate control.
        if (StringUtils.isNotEmpty(myContent)) {
            sayHelloText.setText(myContent);

            if (AppUtil.hasVoiceFile(mContext)) {
                try {
                    String filePath = AppUtil.getVoiceFilePath(mContext);
                    File newFile = new File(filePath);


                    // The recorder is created on the existing voice file at 16000 and prepared
                    // then completed before the local player is attached. An IOException shows the
                    // failure toast and leaves the controls as they were.
                    AudioRecorder recorder = new AudioRecorder(newFile, 16000);
                    recorder.prepare();
                    recorder.complete();

                    localVoicePlayer = new LocalVoicePlayer(mContext, listenImage, filePath, R.drawable.hm_record_voice_b3);
                    localVoicePlayer.setPlayingImageRes(R.anim.hm_anim_play_voice_bigframe);
                    listenLayout.setOnClickListener(localVoicePlayer);

                    listenLayout.setVisibility(View.VISIBLE);
                    delLayout.setVisibility(View.VISIBLE);
                    dictateLayout.setVisibility(View.GONE);

                    // The new recording is now the preview source, replacing any saved remote
                    // greeting.
                    previewRemoteUrl = null;
                    previewLocalUrl = filePath;
                } catch (IOException e) {
                    e.printStackTrace();

                    mToast.show(getString(R.string.hm_record_voice_fail));
                }
            }
        } else {
            listenLayout.setVisibility(View.GONE);
            delLayout.setVisibility(View.GONE);
            dictateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads the recorded file as the multipart "file" field; the callback posts the raw reply,
     * which reaches parseVoiceResponse through msgVoiceUploaded.
     */
    private void uploadVoice(String path) {
        // When the session host equals the Test network value, no request is sent; a fixed JSON
        // reply is posted straight to the handler, so the parsing and saving path still runs.
        if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
            dismissProgressDialog();

            Message message = mBaseHandler.obtainMessage();
            Bundle data = new Bundle();

            message.what = msgVoiceUploaded;
            data.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"audioUrl\":\"http://res.media.example/audios/20150621/29079338-392c-47fc-8d0f-5bedfcf524eb.wav\"} }");

            message.setData(data);
            mBaseHandler.sendMessage(message);
        } else {
            String URL = ApiMethod.uploadVoice.getUrl();
            HttpUtils httpUtils = new HttpUtils();

            RequestParams params = new RequestParams();
            File file = new File(path);
            params.addBodyParameter("file", file);

            httpUtils.send(HttpRequest.HttpMethod.POST,
                    URL,
                    params,
                    new PersonSettingVoiceUploadCallback(this));
        }
    }

    /**
     * Same pattern as uploadVoice, for the cropped picture: the reply reaches parsePicResponse
     * through msgPicUploaded, with the same Test-host branch.
     */
    private void uploadPicture(String path) {
        if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
            dismissProgressDialog();

            Message message = mBaseHandler.obtainMessage();
            Bundle data = new Bundle();

            message.what = msgPicUploaded;
            data.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.media.example/img/temp2/1/1.png\"} }");

            message.setData(data);
            mBaseHandler.sendMessage(message);
        } else {
            String URL = ApiMethod.uploadPicture.getUrl();
            HttpUtils httpUtils = new HttpUtils();

            RequestParams params = new RequestParams();
            File file = new File(path);
            params.addBodyParameter("file", file);

            httpUtils.send(HttpRequest.HttpMethod.POST,
                    URL,
                    params,
                    new PersonSettingImageUploadCallback(this));
        }
    }

    /**
     * On a reply with a non-empty audio URL, it stores the URL for saving and preview, maps it to
     * a local path, then saves the settings. Any other reply, or an exception, does nothing.
     */
    private void parseVoiceResponse(String sr) {
        try {
            ResponseVO<RecordVoiceBean> responseVO = new ResponseVO<RecordVoiceBean>();
            responseVO = new SysCodeRequest(PersonSettingActivity.this).uploadRecordVoice(sr);
            if (responseVO != null && responseVO.getData() != null && StringUtils.isNotEmpty(responseVO.getData().getAudioUrl())) {
                AppUtil.saveVoiceFile(mContext, responseVO.getData().getAudioUrl());

                voiceGreetingUrl = responseVO.getData().getAudioUrl();
                previewRemoteUrl = voiceGreetingUrl;
                previewLocalUrl = AppUtil.getLocalVoicePath(mContext, voiceGreetingUrl);

                saveSetting();
            }
        } catch (Exception e) {
            // 解析失败时忽略
        }

    }

    /**
     * A non-empty picture URL is kept in uploadedPicUrl and handed to savePicture; other replies
     * are dropped.
     */
    private void parsePicResponse(String sr) {
        try {
            ResponseVO<PhotoBO> responseVO = new ResponseVO<PhotoBO>();
            responseVO = new SysCodeRequest(PersonSettingActivity.this).uploadPhoto(sr);
            if (responseVO != null && responseVO.getData() != null && StringUtils.isNotEmpty(responseVO.getData().getPicUrl())) {
                uploadedPicUrl = responseVO.getData().getPicUrl();

                savePicture();
            }
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }

    /**
     * First request of the chain. If the user check fails, the loading view stays visible because
     * no reply will hide it.
     */
    private void loadSetting() {
        loadingView.setVisibility(View.VISIBLE);

        String actionName = HmAction.HM_ACTION_GetPersonSetting.getValue();

        initBroadcastReceiver(actionName);

        Long userUid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userUid != null && userUid.longValue() != ZeroOneLongState.Default.getValue())
            new PersonSettingService(mContext).requestPersonSetting(actionName);
        else
            mToast.show(getString(R.string.hm_login_userid_isnodata));
    }

    /**
     * No receiver registration here: settingReceiver, registered in onCreate, already covers this
     * action.
     */
    private void loadMySetting() {
        String actionName = HmAction.HM_ACTION_GetMyPersonSetting.getValue();

        Long userUid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userUid != null && userUid.longValue() != ZeroOneLongState.Default.getValue())
            new PersonSettingService(mContext).requestMyPersonSetting(actionName);
        else
            mToast.show(getString(R.string.hm_login_userid_isnodata));
    }

    /**
     * Shows a progress dialog, and handleBaseMessage dismisses it when the save result arrives.
     * The save sends the greeting URL and the selected picture and music codes, any of which may
     * be null.
     */
    private void saveSetting() {
        loadProgressDialog(getString(R.string.hm_request_imsg_save_title));
        String actionName = HmAction.HM_ACTION_SaveMyPersonSetting.getValue();

        initBroadcastReceiver(actionName);

        Long userUid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
        if (userUid != null && userUid.longValue() != ZeroOneLongState.Default.getValue())
            new PersonSettingService(mContext).saveMyPersonSetting(actionName, voiceGreetingUrl, selectedPicCode, selectedMusicCode);
        else
            mToast.show(getString(R.string.hm_login_userid_isnodata));
    }

    /**
     * Passes the four selection values as extras; null values are passed as they are.
     */
    private void openPreview() {
        Intent intent = new Intent(mContext, PersonSettingPreviewActivity.class);

        intent.putExtra(ParamKey2.savePicUrl.getKey(), selectedPicUrl);
        intent.putExtra(ParamKey2.saveMusicUrl.getKey(), selectedMusicUrl);
        intent.putExtra(ParamKey2.previewRemoteUrl.getKey(), previewRemoteUrl);
        intent.putExtra(ParamKey2.previewLocalUrl.getKey(), previewLocalUrl);

        CStartActivity(PersonSettingActivity.this, intent);
    }

    /**
     * 有录音文件时先上传语音，否则直接保存设置
     */
    private void commitSetting() {
        // An upload happens only when the greeting label has text and a voice file exists;
        // parseVoiceResponse then calls saveSetting. In every other case the current
        // voiceGreetingUrl is saved directly.
        if (StringUtils.isNotEmpty(String.valueOf(sayHelloText.getText()))) {
            if (AppUtil.hasVoiceFile(mContext)) {
                String filePath = AppUtil.getVoiceFilePath(mContext);
                uploadVoice(filePath);
            } else {
                saveSetting();
            }
        } else {
            saveSetting();
        }
    }

    /**
     * Deletes the local voice file and resets the greeting, so a later save sends an empty
     * greeting URL instead of the old one.
     */
    private void clearVoice() {
        listenLayout.setVisibility(View.GONE);
        delLayout.setVisibility(View.GONE);
        dictateLayout.setVisibility(View.VISIBLE);

        AppUtil.deleteVoiceFile(mContext);

        previewRemoteUrl = null;
        previewLocalUrl = null;

        voiceGreetingUrl = "";
    }

    /**
     * Static accessors used by the separate listener and callback classes; several return the same
     * field under different names.
     */
    public static CCustomToast getToast(PersonSettingActivity activity) {
        return activity.mToast;
    }

    public static CCustomToast getToastOf(PersonSettingActivity activity) {
        return activity.mToast;
    }

    public static CCustomToast getToastOf2(PersonSettingActivity activity) {
        return activity.mToast;
    }

    public static CCustomToast getToastOf3(PersonSettingActivity activity) {
        return activity.mToast;
    }

    public static void showProgressOf(PersonSettingActivity activity, String text) {
        activity.loadProgressDialog(text);
    }

    public static void dismissProgressOf(PersonSettingActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void dismissProgressOf2(PersonSettingActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void dismissProgressOf3(PersonSettingActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void dismissProgressOf4(PersonSettingActivity activity) {
        activity.dismissProgressDialog();
    }

    /**
     * Each of these returns the base handler through which the listeners and callbacks post their
     * messages.
     */
    public static Handler getBaseHandler(PersonSettingActivity activity) {
        return activity.mBaseHandler;
    }

    public static Handler getHandlerOf(PersonSettingActivity activity) {
        return activity.mBaseHandler;
    }

    public static Handler getHandlerOf2(PersonSettingActivity activity) {
        return activity.mBaseHandler;
    }

    public static Handler getHandlerOf3(PersonSettingActivity activity) {
        return activity.mBaseHandler;
    }

    public static Handler getHandlerOf5(PersonSettingActivity activity) {
        return activity.mBaseHandler;
    }

    public static Handler getMessageHandler(PersonSettingActivity activity) {
        return activity.mBaseHandler;
    }

    /**
     * The image handler created for this activity when its fields are initialised.
     */
    public static Handler getPendingHandler(PersonSettingActivity activity) {
        return activity.pendingHandler;
    }

    /**
     * Each returns the activity's mContext field, typed as Activity.
     */
    public static Activity getActivityOf(PersonSettingActivity activity) {
        return activity.mContext;
    }

    public static Activity getActivityOf2(PersonSettingActivity activity) {
        return activity.mContext;
    }

    public static Activity getActivityOf3(PersonSettingActivity activity) {
        return activity.mContext;
    }

    /**
     * Entry point for the retry listeners: runs the whole load chain again.
     */
    public static void reloadSetting(PersonSettingActivity activity) {
        activity.loadSetting();
    }

    public static void applyDictationOf(PersonSettingActivity activity, RecognizerResult results) {
        activity.onDictationResult(results);
    }

    public static void clearVoiceOf(PersonSettingActivity activity) {
        activity.clearVoice();
    }

    /**
     * The list last shown by showBgSettings, or null before the first successful reply.
     */
    public static List<ChatBgPicBean> getBgPics(PersonSettingActivity activity) {
        return activity.bgPics;
    }

    /**
     * Key names used by the listeners so the message bundles match what handleBaseMessage reads.
     */
    public static String getPicCodeKey(PersonSettingActivity activity) {
        return activity.picCodeKey;
    }

    public static String getPicUrlKey(PersonSettingActivity activity) {
        return activity.picUrlKey;
    }

    public static String getMusicCodeKey(PersonSettingActivity activity) {
        return activity.musicCodeKey;
    }

    public static String getMusicUrlKey(PersonSettingActivity activity) {
        return activity.musicUrlKey;
    }

    /**
     * Lets MusicItemClickListener keep the music player it creates on the activity.
     */
    public static MusicPlayer getMusicPlayer(PersonSettingActivity activity) {
        return activity.musicPlayer;
    }

    public static void setMusicPlayer(PersonSettingActivity activity, MusicPlayer musicPlayer) {
        activity.musicPlayer = musicPlayer;
    }

    public static TextView getMusicTextView(PersonSettingActivity activity) {
        return activity.musicTextView;
    }

    /**
     * Despite its name, returns the microphone image view.
     */
    public static ImageView getPicView(PersonSettingActivity activity) {
        return activity.micImage;
    }

    /**
     * Returns the drawables field as it stands.
     */
    public static Drawable[] getDrawables(PersonSettingActivity activity) {
        return activity.drawables;
    }
}
