/*
 * Shows the service categories in a grid as the first step of creating a pindao. initViews stores
 * an optional name extra, then setupAdapter attaches an adapter over an empty list and loadCates
 * fills it from SysCodeHelper. For each category, both intro picture URLs go through
 * cachePicIfMissing. When the cached file is readable, it records the local cache path on the
 * bean; otherwise it starts a PicDownloadTask2 with the list, the index and that path. Broadcasts
 * only forward an empty message to the base handler, which dismisses the progress dialog.
 */
package com.zenvetro.hm.activity.pindao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.PicDownloadTask2;
import com.zenvetro.V100.ServeCatesAdapter;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.bean.ServeCatesBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdCreatePindao1Activity extends CBaseActivity implements View.OnClickListener {

	// view
	private GridView gridView;

	// data
	private ServeCatesAdapter adapter;
	private List<ServeCatesBean> cates = new ArrayList<ServeCatesBean>();
	
	/**
	 * Static, so the value outlives this instance and keeps an earlier screen's name when a later
	 * intent carries no name extra.
	 */
	public static String pindaoName ;

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_pindao_create_type);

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
	}

	private void initViews() {
		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		
		mTitleTextView.setText(R.string.hm_pindao_create_title);

		gridView = (GridView) findViewById(R.id.gridview);
		
		Intent intent = getIntent();
		if (intent.hasExtra(ParamKey2.pindaoName.getKey())) {
			pindaoName = intent.getExtras().getString(ParamKey2.pindaoName.getKey());
		}

		setupAdapter();
	}

	public void setupAdapter() {
		// The adapter starts on the empty list, so the grid has an adapter before loadCates
		// replaces the items.
		adapter = new ServeCatesAdapter(mContext, cates, imageLoader, false);
		gridView.setAdapter(adapter);
		loadCates();

	}

	// loads the categories and caches their intro pictures
	private void loadCates(){
		// Reassigns the field that cachePicIfMissing indexes by position, so the list must be set
		// here before the loop runs. A null result skips everything and the grid stays on its
		// empty list.
		cates = SysCodeHelper.getServeCates(mContext);
		if (cates != null) {
			adapter.setItems(cates);
			int i = 0 ;
			for (ServeCatesBean item : cates) {
				String urlInitial = item.getIntroPicUrl();
				String urlActive = item.getIntroActivePicUrl();
				// The counter i matches the list index, so each call finds its own item; both
				// pictures of one category share the same index.
				cachePicIfMissing(urlInitial, i);
				cachePicIfMissing(urlActive, i);
				i++;
			}
			// Set again after the loop so the saved paths filled in for already cached files reach
			// the adapter.
			adapter.setItems(cates);
		}
	}
	

	// uses the cached file if readable, otherwise downloads it
	public void cachePicIfMissing(String url, int position) {
		String fileRealPath = AppUtil.getPicCachePath(mContext, url);
		File file = new File(fileRealPath);
		if (file.exists() && file.isFile() && file.canRead()) {
			// One method serves both pictures, so the URL is matched against each field; if both
			// URLs are equal, both saved paths are set.
			if (cates.get(position).getIntroPicUrl().equals(url)) {
				cates.get(position).setIntroPicUrlSave(fileRealPath);
			}

			if (cates.get(position).getIntroActivePicUrl().equals(url)) {
				cates.get(position).setIntroActivePicUrlSave(fileRealPath);
			}
		} else {
			// On a miss nothing is saved on the bean here; the task gets the shared list, the
			// index and the target cache path.
			new PicDownloadTask2(mContext, url, cates, position, fileRealPath).execute();
		}

	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();

		switch (msg.what) {

		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		String messageInfo = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();

		// The message carries an empty bundle and no what code is set, so handleBaseMessage only
		// dismisses the progress dialog.
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();

		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}

	}

}
