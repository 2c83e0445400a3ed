/*
 * Shows a picked image, decoded at a reduced size, in a preview sized to the screen; on submit it
 * writes the selected bitmap to a JPEG, broadcasts the file path and closes. onCreate runs
 * loadImage, then finds the filter view and fills the horizontal effect strip. loadImage reads the
 * path and page id from the intent, decodes the image with options from createDecodeOptions and
 * passes it to showImage. The four bitmap fields often reference one Bitmap object, and showImage
 * decides which one clipBitmap, the bitmap saveAndFinish writes, holds. reloadBitmap reuses the
 * stored decode options, so it depends on loadImage having run; onDestroy recycles the bitmaps and
 * clears the shared cache.
 */
package com.zenvetro.hm.activity.myself.picdeal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.BitmapCacheManager;
import com.zenvetro.V100.EffectItemClickListener;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.FileNameUtils;
import com.zenvetro.V100.EffectAdapter;
import com.zenvetro.V100.EffectItem;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ScalePicFactory;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.pic.ScalePicBean;
import com.picfilter.filter.GPUImageView;
import com.picfilter.view.HorizontalListView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClipImageNewActivity extends CBaseActivity implements View.OnClickListener {
	private final String logTag = "ClipImageNewActivity";

	int pageId;

	/**
	 * Limits passed to calculateInSampleSize; the shorter side of the image is compared with the
	 * matching limit to pick the shrink factor.
	 */
	int maxWidth = 720;
	int maxHeight = 1080;
	int mode = 0;

	String imgPath;
	String picName;
	String picDir;

	BitmapFactory.Options decodeOptions;

	private GPUImageView effectView;
	private HorizontalListView effectListView;
	private TextView runtimeView;
	private EffectAdapter effectAdapter;
	private boolean runtimeHidden = true;

	ImageView photoView;

	Bitmap originalBitmap = null;
	/**
	 * After loadImage this field, originalBitmap and sourceBitmap all reference the same Bitmap;
	 * reloadBitmap and showImage type 2 replace it with a fresh decode.
	 */
	public Bitmap decodedBitmap = null; 
	Bitmap sourceBitmap = null; 
	/**
	 * The bitmap saveAndFinish writes; showImage sets it, and nothing is saved while it is null.
	 */
	Bitmap clipBitmap = null; 

	private final char markerStart = '\u01fB';
	private final char markerEnd = '\u01fC';

	/**
	 * Factor last chosen by createDecodeOptions.
	 */
	int sampleSize;

	private int effectIndex = 0;
	public int requestCode = 111;
	private int fallbackColor = 0xffffd83a;
	private int accentColor = 0xffEDEDED;

	protected final int defaultPageId = 0;

	/**
	 * Picks a whole-number shrink factor from the bounds already in options: 1 when the image fits
	 * both limits, otherwise the shorter side divided by its limit, rounded up. Example: 4000x3000
	 * against 720x1080 is landscape, so ceil(3000/1080) = 3; 1080x1920 is portrait, so
	 * ceil(1080/720) = 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = (int) Math.ceil((double) height / (double) reqHeight);
			} else {
				inSampleSize = (int) Math.ceil((double) width / (double) reqWidth);
			}
		}

		return inSampleSize;
	}

	/**
	 * Runs a bounds-only decode to learn the image size, then returns options ready for the real
	 * decode; it also stores the chosen factor in sampleSize.
	 */
	private BitmapFactory.Options createDecodeOptions(final String imagePath, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// content: URIs can't be opened as file paths, so they are read through the
		// ContentResolver; if the read fails, no size above the limits is found and the factor
		// stays 1.
		if(imagePath.indexOf("content:") != -1){
			try {
				InputStream iStream = getContentResolver().openInputStream(Uri.parse(imagePath));
				BitmapFactory.decodeStream(iStream, null, options);
				iStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			BitmapFactory.decodeFile(imagePath, options);
		}

		int largeWidth = options.outWidth;
		int largeHeight = options.outHeight;

		options.inDither = false;
		// RGB_565 stores two bytes per pixel instead of four and has no alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		options.inSampleSize = 1;

		sampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
		options.inSampleSize = sampleSize;

		// Switched off so the caller's decode returns pixels rather than only bounds.
		options.inJustDecodeBounds = false;

		return options;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppSession.getInstance().addActivity(this);

		setContentView(R.layout.hm_clippicture_bigpic_new_two);

		loadImage();

		initEffectView();

		initEffectList();

	}

	private void loadImage() {
		photoView = (ImageView) findViewById(R.id.iv_photo_flow);
		runtimeView = (TextView) findViewById(R.id.runtime);
		Button submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);

		// Any failure here, including a null path or an unreadable file, is swallowed and leaves
		// the bitmaps null.
		try {

			Intent intent = getIntent();
			// Without an intent nothing is decoded, so clipBitmap stays null and submit saves
			// nothing.
			if (intent == null) {
				return;
			}

			imgPath = intent.getStringExtra(ParamKey2.ImgPath.getKey());
			pageId = intent.getIntExtra(ParamKey2.Pageid.getKey(), defaultPageId);

			Bitmap bitmap;

			// Kept in a field so reloadBitmap decodes with the same factor.
			decodeOptions = createDecodeOptions(imgPath, maxWidth, maxHeight);

			if(imgPath.indexOf("content:") != -1){//content:// 类型的 imgPath 需要采用 InputStream 的 decode 方式
				Uri dataUri = Uri.parse(imgPath);
				InputStream iStream = getContentResolver().openInputStream(dataUri);

				decodedBitmap = BitmapFactory.decodeStream(iStream, null, decodeOptions);
				
				originalBitmap = decodedBitmap;

				iStream.close();
			}else{
				bitmap = BitmapFactory.decodeFile(imgPath, decodeOptions);
				decodedBitmap = bitmap;
				originalBitmap = decodedBitmap;
			}

			sourceBitmap = decodedBitmap;

			picName = FileNameUtils.getFileName(imgPath);

			showImage(imgPath,1, originalBitmap);

		} catch (Exception ex) {

		}

	}

	/**
	 * Writes clipBitmap as a JPEG at quality 60 into the app's picture folder, sends the path to
	 * the screen that matches pageId, then closes; with no bitmap it does nothing.
	 */
	private void saveAndFinish() {

		if (clipBitmap != null) {

			String pictureDirectory = AppUtil.getPicDir(ClipImageNewActivity.this);

			SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
			// Names have one-second resolution, so two saves within the same second write to the
			// same file.
			String picName = simpleDate.format(new Date()) + ".jpg";
			String filename = pictureDirectory + picName;
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(filename);
				clipBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// If the file couldn't be opened, out is null: nothing is broadcast and the screen
				// stays open.
				if (out != null) {
				try {
					out.flush();
					out.close();
					
					// Only these three page ids get a broadcast; any other id still closes the
					// screen.
					if (RequestCode.Pic_Server_Bigpic.getCode() == pageId) {
						AppUtil.sendActionWithPath(this,HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue(), filename);
					}else if (RequestCode.Pic_Photo_Bigpic.getCode() == pageId) {
						AppUtil.sendActionWithPath(this,HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue(), filename);
					}else if (RequestCode.Pic_Info_Logo.getCode() == pageId) {
						AppUtil.sendActionWithPath(this,HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getValue(), filename);
					}
					
					finish();
				} catch (IOException e) {
					e.printStackTrace();
				}
				}
			}

		}
	}

	/**
	 * Public so code that is handed this activity, such as the item click listener, can reach the
	 * filter view.
	 */
	public GPUImageView getEffectView() {
		return effectView;
	}

	private void initEffectView() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.widthPixels;
		effectView = (GPUImageView) findViewById(R.id.effect_main);
	}

	private void initEffectList() {
		effectListView = (HorizontalListView) findViewById(R.id.effect_listview);
		effectAdapter = new EffectAdapter(ClipImageNewActivity.this, buildEffectList());
		effectListView.setAdapter(effectAdapter);
		// The listener receives this activity itself, giving it access to public members such as
		// reloadBitmap, showImage and getEffectView.
		effectListView.setOnItemClickListener(new EffectItemClickListener(ClipImageNewActivity.this));

	}

	/**
	 * Entries appear in the strip in list order, each a label with a thumbnail drawable.
	 */
	private List<EffectItem> buildEffectList() {
		// effects
		List<EffectItem> effectList = new ArrayList<EffectItem>();
		effectList.add(new EffectItem("原图", R.drawable.hm_effect_init));
		effectList.add(new EffectItem("自由", R.drawable.hm_effect_ziyou));
		effectList.add(new EffectItem("回忆", R.drawable.hm_effect_huiyi));
		effectList.add(new EffectItem("日落大道", R.drawable.hm_effect_riluodadao));
		effectList.add(new EffectItem("黑白故事", R.drawable.hm_effect_heibai));
		effectList.add(new EffectItem("罗曼蒂克", R.drawable.hm_effect_luomanke));
		effectList.add(new EffectItem("不羁", R.drawable.hm_effect_buji));
		effectList.add(new EffectItem("暗里着迷", R.drawable.hm_effect_anlzaomi));

		return effectList;
	}

	/**
	 * Refetches originalBitmap from BitmapCacheManager if it was released, shows it as type 1,
	 * then decodes a fresh copy into decodedBitmap and sourceBitmap; decode failures are
	 * swallowed.
	 */
	public void reloadBitmap() {			
		if(originalBitmap == null){//originalBitmap 已被释放时重新加载
			originalBitmap = BitmapCacheManager.getInstance().loadBitmap(imgPath,mContext);
		}
		
		showImage(imgPath,1,originalBitmap);

		try {
			if(imgPath.indexOf("content:") != -1){
				Uri dataUri = Uri.parse(imgPath);
				InputStream iStream = getContentResolver().openInputStream(dataUri);

				// Reuses the options from loadImage, so the copy has the same shrink factor.
				decodedBitmap = BitmapFactory.decodeStream(iStream, null, decodeOptions);

				iStream.close();

			}else{
				Bitmap bitmap = BitmapFactory.decodeFile(imgPath, decodeOptions);
				decodedBitmap = bitmap;
			}
			sourceBitmap = decodedBitmap;
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Chooses which bitmap is displayed and saved, then sizes and places the ImageView. Types 1
	 * and 3 use the original; type 2 decodes imgPath at full size and shows that copy unless
	 * effectIndex is 4. Any other type changes only the layout.
	 */
	public void showImage(String imgPath,int type, Bitmap originalBitmap) {
		
		try {
			if (type == 1 && originalBitmap != null) {

				// The null check is on the parameter, while the field of the same name is what
				// gets shown and selected.
				photoView.setImageBitmap(this.originalBitmap);
				
				clipBitmap = this.originalBitmap;
				
			}else if (type == 2) {
				
				decodedBitmap = BitmapFactory.decodeFile(imgPath, new BitmapFactory.Options());
				
				if(effectIndex != 4){
					photoView.setImageBitmap(decodedBitmap);
					clipBitmap = decodedBitmap;
				}
				
				if (effectIndex == 4 && originalBitmap != null) {
					photoView.setImageBitmap(originalBitmap);
				}
				
				// Whichever branch ran above, type 2 ends with the passed original selected for
				// saving.
				clipBitmap = originalBitmap;
				
			}else if(originalBitmap != null && type == 3){

				photoView.setImageBitmap(originalBitmap);
				clipBitmap = originalBitmap;
			}
			
			// Sizing reads the field; if it is null the exception is caught and the layout is left
			// as it was.
			int width =  this.originalBitmap.getWidth();
			int height = this.originalBitmap.getHeight();
			
			ScalePicBean scalePicBean = ScalePicFactory.scalePic(mContext,width, height);
			
			if(scalePicBean != null){
				
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scalePicBean.width, scalePicBean.height);
				
				// Space left after the scaled picture and a 133dp band; half of it becomes the top
				// margin, centring the picture in that space. Example: screen 1920 px, picture
				// 1080 px and 133dp = 399 px at density 3 leave 441, so the margin is 220.
				int viewHeight = AppUtil.getScreenHeightPx(mContext) - scalePicBean.height - AppUtil.dpToPx(mContext, 133f);
				
				// If the picture leaves no room, it is pinned to the top.
				if(viewHeight > 0){
					lp.setMargins(0, viewHeight/2, 0, 0);
				}else{
					lp.setMargins(0, AppUtil.dpToPx(mContext, 0f), 0, 0);
				}
				
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				photoView.setLayoutParams(lp);
				
			}

			
		} catch (Exception e) {
			System.out.println("");
		}

	}
	
	

	@Override
	protected void handleBaseMessage(final Message msg){
		super.handleBaseMessage(msg);
		
		// 507 shows the runtime text and 508 hides it; runtimeHidden follows the current state.
		switch (msg.what) {
			case 507:
				if(runtimeView == null){
					runtimeView = (TextView) findViewById(R.id.runtime);
				}
				runtimeView.setVisibility(View.VISIBLE);
				runtimeHidden = false;
				break;
			case 508:
				if(runtimeView == null){
					runtimeView = (TextView) findViewById(R.id.runtime);
				}
				runtimeView.setVisibility(View.GONE);
				runtimeHidden = true;
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
			
			
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Exit animation: fade in for the screen below, slide out to the right for this one.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// After loadImage the four fields usually share one Bitmap; the isRecycled checks keep it
		// from being recycled twice.
		if(originalBitmap!=null && !originalBitmap.isRecycled()){
			
			originalBitmap.recycle();
			
			originalBitmap = null;
		}
		
		if(decodedBitmap!=null && !decodedBitmap.isRecycled()){
			
			decodedBitmap.recycle();
			
			decodedBitmap = null;
		}

		if(sourceBitmap!=null && !sourceBitmap.isRecycled()){
			
			sourceBitmap.recycle();
			
			sourceBitmap = null;
		}

		if(clipBitmap!=null && !clipBitmap.isRecycled()){
			
			clipBitmap.recycle();
			
			clipBitmap = null;
		}
		
		// Also empties the shared cache that reloadBitmap falls back on.
		BitmapCacheManager.getInstance().clear();
		
		// picName is set by loadImage; the file is deleted only when picDir is set as well.
		if(StringUtils.isNotEmpty(picDir) && StringUtils.isNotEmpty(picName)){
			AppUtil.deleteFile(ClipImageNewActivity.this, picDir + picName);
		}
		
	}

	@Override
	public void onClick(View view) {
		if(!AppUtil.isFastClick2()){
			switch (view.getId()) {
				case R.id.submit_btn:// 点击保存
					saveAndFinish();
					break;

				default:
					break;
			}
		}
		
	}

}
