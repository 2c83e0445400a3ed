/*
 * Shows a grid of service categories to choose from before a pindao is created. initViews first
 * builds the adapter over an empty list. It then applies the system code map from SysCodeHelper,
 * which replaces the list and checks each category's two intro picture URLs against local cache
 * files. A cached file's path is recorded on the bean; otherwise a download is started. A
 * broadcast for the version-flag action carries a refreshed map, which is stored in SysCodeCache
 * and applied through the handler.
 */
package com.zenvetro.hm.activity.pindao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.zenvetro.R;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.PicDownloadTask2;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ServeCatesAdapter;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdCreatePindaoTypeActivity extends CBaseActivity implements View.OnClickListener {
	
	private GridView gridView; 
	ServeCatesAdapter serveCatesAdapter;
	/**
	 * Static, so a value set by one instance stays until overwritten. It is only assigned when the
	 * intent carries the extra.
	 */
	public static String presetPindaoName;
	public static Activity getActivity(PdCreatePindaoTypeActivity pdActivity){
		return pdActivity.mContext;
	}
	/**
	 * Replaced wholesale by applySysCodeMap. cacheImage indexes into it, so its positions must
	 * match the loop index used there.
	 */
	private List<ServeCatesBean> serveCates = new ArrayList<ServeCatesBean>();
	public static List getServeCateList(PdCreatePindaoTypeActivity pdActivity){
		return pdActivity.serveCates;
	}
	/**
	 * handleBaseMessage matches codeCharB (toast), codeCharC (new map in obj) and codeCharD
	 * (failed parse, no action).
	 */
	private final char codeCharA = (char)313;
	private final char codeCharB = (char)312;

	private final char codeCharC = (char)601;
	private final char codeCharD = (char)600;
	
	@Override
	protected void HandleLeftNavBtn() {
		finish();
	}

	@Override
	protected void HandleRightNavBtn() {}
	
	/**
	 * A null map or a null category list leaves the current list and the adapter untouched.
	 * cacheImage runs for both picture URLs of each index.
	 */
	private void applySysCodeMap(SysCodeMapBO __sysCodeMap) {
		if (__sysCodeMap != null) {
			serveCates = __sysCodeMap.getServeCates();
			if (serveCates != null) {
				serveCatesAdapter.setItems(serveCates);
				for (int i = 0,len = serveCates.size(); i < len; i++) {
					ServeCatesBean vo = serveCates.get(i);
					String url1 = vo.getIntroPicUrl();
					String url2 = vo.getIntroActivePicUrl();
					cacheImage(url1, i);
					cacheImage(url2, i);
				}
				serveCatesAdapter.setItems(serveCates);
			}
		}
	}
	private void initViews() {
		this.initTitleNavBar();
		this.showLeftNavBtn(R.drawable.hm_d_title_back_selecter);
		mTitleTextView.setText(R.string.hm_pindao_create_title);
		gridView = (GridView) findViewById(R.id.gridview);
		this.setupAdapter();
		// This must follow setupAdapter, because applySysCodeMap calls setItems on the adapter.
		applySysCodeMap(SysCodeHelper.getSysCodeMap(mContext));
		Intent intent = getIntent();
		if(intent.hasExtra(ParamKey2.pindaoName.getKey())){
			presetPindaoName = intent.getExtras().getString(ParamKey2.pindaoName.getKey());
		}
	}
	public void setupAdapter() {
		serveCatesAdapter = new ServeCatesAdapter(mContext,this.serveCates,
				imageLoader, false);
		gridView.setAdapter(serveCatesAdapter);
	}
	/**
	 * save image to local
	 */
	public void cacheImage(String _url, int _index) {
		String path = AppUtil.getImageCachePath(mContext, _url);
		File file = new File(path);
		if (file.exists() && file.isFile() && file.canRead()) {
			if (serveCates.get(_index).getIntroPicUrl().equals(_url)) {
				serveCates.get(_index).setIntroPicUrlSave(path);
			}
			if (serveCates.get(_index).getIntroActivePicUrl().equals(_url)) {
				serveCates.get(_index).setIntroActivePicUrlSave(path);
			}
		} else {
			new PicDownloadTask2(mContext, _url, serveCates, _index, path).execute();
		}
	}
	
	@Override
	protected void handleBaseMessage(Message msg){
		super.handleBaseMessage(msg);
		this.dismissProgressDialog();
		switch (msg.what) {
		case codeCharB:
			mToast.show(msg.getData().getString("msg"));
			break;
		case codeCharC:
			applySysCodeMap((SysCodeMapBO)msg.obj);
			break;
		case codeCharD:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String aid = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message message = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		// Only the version-flag action is parsed. When the status succeeds but the data is null,
		// no code is set and the message keeps its default what.
		if ((HmAction.VS_ACTION_Version_Flag.getAction()).equals(action)) {
			ResponseVO<SysCodeMapBO> vo = new ResponseVO<SysCodeMapBO>();
			SysCodeRequest __Parser = new SysCodeRequest(context);
			vo = __Parser.getSysCodeMap(aid);
			if (vo == null|| vo.getStatus() != ResultCode.Success.getCode()) {
				message.what = codeCharD;
			} else {
				if (vo.getData() != null) {
					// This clears the in-memory map and caches the raw response string. The
					// timestamp is rounded down to the hour, so a time of 14:37 is stored as
					// 14:00:00.
					AppSession.getInstance().sysCodeMap = null;
					SysCodeCache.put(mContext, "Key_syscodemap", aid);
					SysCodeCache.put(mContext,"Key_syscodemap_time",
							DateFormatUtil.formatNow("yyyy-MM-dd HH") + ":00:00");
					message.what = codeCharC;
					message.obj = vo.getData();
				}
			}
		}
		// A message is sent for every broadcast, whichever action it carries.
		message.setData(bundle);
		mBaseHandler.sendMessage(message);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		event.getKeyCode();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_layout_pindao_create_type);
		this.initViews();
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
	protected void onPause() {
		super.onPause();
	}
}
