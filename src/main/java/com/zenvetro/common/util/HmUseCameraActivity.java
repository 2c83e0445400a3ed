/*
 * Opens the system camera to take one photo, then passes the saved file to AvatarPicker for
 * cropping and closes itself. takePhoto builds a timestamped .jpg path in the camera directory,
 * keeps it in imagePath and starts the capture intent; onActivityResult picks the legacy or the
 * new crop screen by pageId. pageId comes from the launching intent; imagePath and pageId are
 * stored in the saved-state bundle so they outlive the activity being recreated while the camera
 * is open. The static activity field is set in onCreate and is the object that every later call
 * finishes.
 */
package com.zenvetro.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.common.activity.CBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HmUseCameraActivity extends CBaseActivity {

	/**
	 * Request code that links the capture intent to the matching onActivityResult call.
	 */
	private static final int CAMERA_REQUEST = 5000;

	private String imagePath; // 拍照后输出的临时文件
	private int pageId;

	private static Context appContext;
	/**
	 * Static reference to the newest instance, set in onCreate and used by takePhoto and
	 * onActivityResult.
	 */
	static Activity activity;

	private void launchCamera(File out) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		startActivityForResult(intent, CAMERA_REQUEST);
	}

	public void takePhoto() {
		File out;
		String dirPath = AppUtil.getCameraDir(activity);
		// Names follow the yyyyMMdd_HHmmss pattern, so two photos taken within the same second get
		// the same file name.
		String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date()) + ".jpg";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs(); // 多层目录需要mkdirs
		}
		out = new File(dirPath, fileName);
		// Built by plain concatenation, so it names the same file as out only when dirPath ends
		// with a path separator.
		imagePath = dirPath + fileName;
		launchCamera(out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled capture or any other request code skips cropping and only finishes.
		if (CAMERA_REQUEST == requestCode && resultCode == RESULT_OK) {
			// A pageId equal to Pic_Info_Logo's code selects the legacy crop screen; every other
			// value, including the default 0, selects the new one.
			if (RequestCode.Pic_Info_Logo.getCode() == pageId) {
				new AvatarPicker(activity).openClipLegacyWithPath(activity, mToast,
						pageId, null, imagePath);
			} else {
				new AvatarPicker(activity).openClipNewWithPath(activity,mToast, pageId,
						null, imagePath);
			}
			activity.finish();
		} else {
			activity.finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Intent intent = getIntent();
		if (intent.hasExtra(ParamKey2.Pageid.getKey())) {
			// If the extra is missing, pageId keeps its default of 0.
			pageId = intent.getIntExtra(ParamKey2.Pageid.getKey(), 0);
		}
		// On recreation the saved values replace those read from the intent.
		if (savedInstanceState != null) {
			imagePath = savedInstanceState.getString("ImageFilePath");
			pageId = savedInstanceState.getInt(ParamKey2.Pageid.getKey());
			File fimagePath = new File("ImageFilePath");
			if (fimagePath.exists()) {
				if (RequestCode.Pic_Info_Logo.getCode() == pageId) {
					new AvatarPicker(activity).openClipLegacyWithPath(activity, mToast,
							pageId, null, imagePath);
				} else {
					new AvatarPicker(activity).openClipNewWithPath(activity,mToast,
							pageId, null, imagePath);
				}
				this.finish();
			}
		}
		appContext = getApplicationContext();
		// The camera is started only on a fresh launch; after recreation the result of the pending
		// capture still arrives in onActivityResult.
		if (savedInstanceState == null) {
			takePhoto();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		// A null imagePath is stored as the text "null", because of the concatenation with an
		// empty string.
		paramBundle.putString("ImageFilePath", imagePath + "");
		paramBundle.putInt(ParamKey2.Pageid.getKey(), pageId);
	}

}
