/*
 * Lets the user choose an avatar image from a bottom dialog, either through the system content
 * picker or a camera activity, and then hands the resulting path and a page id to
 * ClipImageNewActivity for cropping. showPickerDialog stores the page id and wires the buttons;
 * the two pick buttons post codes 20500 and 20501 to a Handler whose callback routes back into
 * dispatchMessage, which starts the gallery or camera activity for a result. The handle*Result
 * methods take the Intent those activities return, resolve it to a path, and either start the crop
 * screen or show a toast.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.zenvetro.R;
import com.zenvetro.common.util.HmUseCameraActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.activity.myself.picdeal.ClipImageNewActivity;

import java.io.File;

/**
 * 设置头像--弹对话框，选取本地路径还是拍照
 */
public class AvatarPicker {

	/**
	 * Host activity that inflates the dialog and, through dispatchMessage, launches the gallery or
	 * camera, so both results come back to its onActivityResult.
	 */
	private Activity activity;

	Handler handler;

	public AvatarPicker(Activity activity) {
		this.activity = activity;
		// new Handler(Callback) binds to the constructing thread's Looper and throws if there is
		// none, so construct this on a looper thread; button clicks are then handled on a later
		// loop turn through MessageForwarder.
		this.handler = new Handler(new MessageForwarder(this));
	}

	// 要区分调用方法处的msg.what值
	private final char keyCharC = (char) 0x5014;
	private final char keyCharD = (char) 0x5015;
	/**
	 * Read by handleCameraResult when the camera returns data; a non-empty value there takes
	 * priority over the temp file name stored in AnalyticsHelper.
	 */
	private String picPath = "";
	/**
	 * Set by showPickerDialog and read only when the camera is launched; the gallery launch
	 * carries no page id, so the handle*Result callers pass it in again.
	 */
	private int pageId;

	/**
	 * 处理对话框按钮发出的消息：20500 打开本地图库，20501 打开相机
	 * 
	 * @param msg
	 */
	void dispatchMessage(Message msg) {
		// These codes must match the ones the click listeners send; any other what value falls
		// through and does nothing.
		switch (msg.what) {
		case 20500:
			openLocalGallery(this.activity);
			break;
		case 20501:
			startCamera(this.activity, pageId);
			break;
		default:
			break;
		}
	}

	/**
	 * 弹出对话框
	 * 
	 * @param pageId
	 */

	public void showPickerDialog(int pageId) {

		this.pageId = pageId;
		try {
			// An exception from clearing background apps is swallowed so the dialog is still
			// shown.
			new RunningAppKiller(activity).killAppsInBackground();
		} catch (Exception e) {

		}

		final Dialog dlg = new Dialog(activity, R.style.CommonDialogStyle);
		View itemView = View.inflate(this.activity,
				R.layout.hm_dialog_bottom_userinfo_sex, null);
		dlg.setContentView(itemView);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(true);
		dlg.show();
		// Registered after show(); a cancel by back key or outside touch goes through
		// CancelDismissListener.
		dlg.setOnCancelListener(new CancelDismissListener(this, dlg));
		Button btn_locals = (Button) itemView.findViewById(R.id.hm_user_sex_n);
		// Button texts come from PhotoSource labels, replacing whatever the layout defines.
		btn_locals.setText(PhotoSource.LocalFile.getLabel());

		Button btn_carem = (Button) itemView.findViewById(R.id.hm_user_sex_v);
		btn_carem.setText(PhotoSource.TakePicture.getLabel());

		Button btn_cannel = (Button) itemView.findViewById(R.id.vs_cannel_btn);

		// Each listener holds this picker and the dialog; it closes the dialog first, and the pick
		// buttons then post a message instead of launching an activity directly.
		btn_locals.setOnClickListener(new LocalPickClickListener(this, dlg));
		btn_carem.setOnClickListener(new CameraClickListener(this, dlg));
		btn_cannel.setOnClickListener(new DismissClickListener(this, dlg));
	}

	/**
	 * 打开相机
	 * 
	 * @param mActivity
	 */
	private void startCamera(Activity mActivity, int pageId) {

		Intent intent = new Intent(mActivity, HmUseCameraActivity.class);
		intent.putExtra(ParamKey2.Pageid.getKey(), pageId);
		// The host's onActivityResult receives this request code, which tells a camera result
		// apart from the gallery one.
		mActivity.startActivityForResult(intent, PhotoAction.Photo.getValue());

	}

	/**
	 * 本地图库
	 * 
	 * @param activity
	 */
	public void openLocalGallery(Activity activity) {

		Intent intent = new Intent();

		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(intent, PhotoAction.Local.getValue());

	}

		public void handleLocalResult(Activity activity,
			CCustomToast mCustomToast, int pageId, Intent data) {
		if (data == null) {
			return;
		}
		Uri uri = data.getData();
		if (uri == null) {
			return;
		}
		String thePath = uri.toString();
		String imgPath = uri.getPath();

		System.out.println("--Local--uri.toString()---" + thePath);
		System.out.println("--Local--uri.getPath()---" + imgPath);

		// lastIndexOf != -1 matches the extension anywhere in the path, not only at the end, and
		// .bmp is checked only in lower case.
		if (StringUtils.isNotEmpty(imgPath)
				&& (imgPath.lastIndexOf(".png") != -1
						|| imgPath.lastIndexOf(".PNG") != -1
						|| imgPath.lastIndexOf(".jpg") != -1
						|| imgPath.lastIndexOf(".JPG") != -1
						|| imgPath.lastIndexOf(".bmp") != -1)) {
			System.out.println("--文件管理器打开的--imgPath---" + imgPath);
		} else {
			Cursor cursor = activity.getContentResolver().query(uri, null,
					null, null, null);
			cursor.moveToFirst();
			// The provider's DATA column, when present, is taken as the file path.
			int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			imgPath = dataIndex != -1 ? cursor.getString(dataIndex) : null; // 获取照片路径
			cursor.close();
			System.out.println("--图库打开--imgPath---" + imgPath);

			if (StringUtils.isNotEmpty(imgPath)) {
				if (imgPath.lastIndexOf(".png") != -1
						|| imgPath.lastIndexOf(".PNG") != -1
						|| imgPath.lastIndexOf(".jpg") != -1
						|| imgPath.lastIndexOf(".JPG") != -1
						|| imgPath.lastIndexOf(".bmp") != -1) {} else {
					System.out.println("--content路径打开的--imgPath---"
							+ thePath);
					// The fallback puts the full Uri string, scheme included, into the same extra
					// that otherwise carries a file path.
					imgPath = thePath;
				}
			} else {
				System.out.println("--content路径打开的--imgPath---"
						+ thePath);
				imgPath = thePath;
			}

		}
		// Every branch above leaves imgPath either holding a path that passed the extension test
		// or uri.toString(), so this toast shows only when that Uri string is empty.
		if (StringUtils.isNotEmpty(imgPath)) {
			Intent i1 = new Intent(activity,
					ClipImageNewActivity.class);
			i1.putExtra(ParamKey2.ImgPath.getKey(),
					imgPath);
			i1.putExtra(ParamKey2.Pageid.getKey(),
					pageId);
			activity.startActivity(i1);
		} else {
			mCustomToast.show("图片文件打不开！");
		}

	}

		/**
		 * Opens the crop screen for a path the caller already has, after the SD card check;
		 * imgPath is passed on without any extension or existence test.
		 */
		public void openClipNewWithPath(Activity activity,
			CCustomToast mCustomToast, int pageId, Intent data, String imgPath) {

		if (!AppUtil.isSdCardAvailable()) {
			mCustomToast.show("sd卡不可用！");
			return;
		}
		Intent editPhoto = new Intent(activity,
				ClipImageNewActivity.class);
		editPhoto.putExtra(ParamKey2.ImgPath.getKey(), imgPath);
		editPhoto.putExtra(ParamKey2.Pageid.getKey(), pageId);
		activity.startActivity(editPhoto);
	}

		/**
		 * Same resolution as handleLocalResult; it opens ClipImageNewActivity too.
		 */
		public void handleLocalResultLegacy(Activity activity,
			CCustomToast mCustomToast, int pageId, Intent data) {
		if (data == null) {
			return;
		}
		Uri uri = data.getData();
		if (uri == null) {
			return;
		}
		String thePath = uri.toString();
		String imgPath = uri.getPath();

		System.out.println("--Local--uri.toString()---" + thePath);
		System.out.println("--Local--uri.getPath()---" + imgPath);

		// These tests and fallbacks match handleLocalResult step for step, so the two methods stay
		// equivalent only while both are edited together.
		if (StringUtils.isNotEmpty(imgPath)
				&& (imgPath.lastIndexOf(".png") != -1
						|| imgPath.lastIndexOf(".PNG") != -1
						|| imgPath.lastIndexOf(".jpg") != -1
						|| imgPath.lastIndexOf(".JPG") != -1
						|| imgPath.lastIndexOf(".bmp") != -1)) {
			System.out.println("--文件管理器打开的--imgPath---" + imgPath);
		} else {
			Cursor cursor = activity.getContentResolver().query(uri, null,
					null, null, null);
			cursor.moveToFirst();
			int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			imgPath = dataIndex != -1 ? cursor.getString(dataIndex) : null; // 获取照片路径
			cursor.close();
			System.out.println("--图库打开--imgPath---" + imgPath);

			if (StringUtils.isNotEmpty(imgPath)) {
				if (imgPath.lastIndexOf(".png") != -1
						|| imgPath.lastIndexOf(".PNG") != -1
						|| imgPath.lastIndexOf(".jpg") != -1
						|| imgPath.lastIndexOf(".JPG") != -1
						|| imgPath.lastIndexOf(".bmp") != -1) {} else {
					System.out.println("--content路径打开的--imgPath---"
							+ thePath);
					imgPath = thePath;
				}
			} else {
				System.out.println("--content路径打开的--imgPath---"
						+ thePath);
				imgPath = thePath;
			}

		}
		if (StringUtils.isNotEmpty(imgPath)) {
			Intent i1 = new Intent(activity,
					ClipImageNewActivity.class);
			i1.putExtra(ParamKey2.ImgPath.getKey(),
					imgPath);
			i1.putExtra(ParamKey2.Pageid.getKey(),
					pageId);
			activity.startActivity(i1);
		} else {
			mCustomToast.show("图片文件打不开！");
		}

	}

		/**
		 * Same as openClipNewWithPath.
		 */
		public void openClipLegacyWithPath(Activity activity,
			CCustomToast mCustomToast, int pageId, Intent data, String imgPath) {

		if (!AppUtil.isSdCardAvailable()) {
			mCustomToast.show("sd卡不可用！");
			return;
		}
		Intent editPhoto = new Intent(activity, ClipImageNewActivity.class);
		editPhoto.putExtra(ParamKey2.ImgPath.getKey(), imgPath);
		editPhoto.putExtra(ParamKey2.Pageid.getKey(), pageId);
		activity.startActivity(editPhoto);
	}

	/**
	 * 拍照
	 * 
	 * @param activity
	 * @param mCustomToast
	 * @param pageId
	 * @param data
	 */
	public void handleCameraResult(Activity activity,
			CCustomToast mCustomToast, int pageId, Intent data) {
		if (!AppUtil.isSdCardAvailable()) {
			mCustomToast.show("sd卡不可用！");
			return;
		}

		// With result data, the picPath field is used if non-empty, else the photo dir plus the
		// temp name from AnalyticsHelper; without data, the same temp file is joined through File.
		// Only the no-data branch checks the extension.
		String _strimgPath = picPath;
		System.out.println("------拍照下来的地址-----" + picPath);
		AppUtil.log("aggg", "i", "------拍照下来的地址----_strimgPath=="
				+ picPath);

		if (data != null) {
			if (StringUtils.isNotEmpty(_strimgPath)) {
				Intent editPhoto2 = new Intent(activity,
						ClipImageNewActivity.class);
				editPhoto2.putExtra(ParamKey2.ImgPath.getKey(),
						_strimgPath);
				editPhoto2.putExtra(ParamKey2.Pageid.getKey(), pageId);
				activity.startActivity(editPhoto2);
			} else {
				// Fallback to the temp file name kept in AnalyticsHelper. Plain concatenation, so
				// dirPath must end with a separator.
				String filename = (String) AnalyticsHelper.get(activity,
						"CKey_pic_temp_name", "");
				String dirPath = AppUtil.getPhotoDirPath(activity);

				Intent editPhoto2 = new Intent(activity,
						ClipImageNewActivity.class);
				editPhoto2.putExtra(ParamKey2.ImgPath.getKey(),
						dirPath + filename);
				editPhoto2.putExtra(ParamKey2.Pageid.getKey(), pageId);
				activity.startActivity(editPhoto2);

			}

		} else {
			String filename = (String) AnalyticsHelper.get(activity,
					"CKey_pic_temp_name", "");
			String dirPath = AppUtil.getPhotoDirPath(activity);
			// new File(dir, name) supplies the separator, unlike the concatenation in the branch
			// above; a dir /sdcard/photos and name 123.jpg give /sdcard/photos/123.jpg.
			Uri uri = Uri.fromFile(new File(dirPath, filename));

			// This local variable shadows the picPath field, which is not changed here.
			String picPath = uri.getPath();

			System.out.println("------拍照下来的地址----picPath==" + picPath);
			AppUtil.log("aggg", "i", "------拍照下来的地址----picPath=="
					+ picPath);

			// Uses endsWith, unlike the gallery checks, and accepts no .bmp; a temp name such as
			// 123.tmp ends in the toast.
			if (picPath != null
					&& (picPath.endsWith(".png") || picPath.endsWith(".PNG")
							|| picPath.endsWith(".jpg") || picPath
							.endsWith(".JPG"))) {
				Intent editPhoto = new Intent(activity,
						ClipImageNewActivity.class);
				editPhoto.putExtra(ParamKey2.ImgPath.getKey(),
						picPath);
				editPhoto.putExtra(ParamKey2.Pageid.getKey(), pageId);
				activity.startActivity(editPhoto);
			} else {
				mCustomToast.show("图片文件打不开！");
				return;
			}
		}
	}
}
