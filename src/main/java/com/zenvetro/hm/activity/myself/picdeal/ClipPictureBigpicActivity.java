/*
 * Lets the user drag and pinch a picture under a fixed horizontal band and saves what lies inside
 * the band as a JPEG. initView decodes the image at full size, scales it to cover the band and
 * moves it down to the band; from then on onTouch changes imageMatrix on every gesture. On submit,
 * saveCroppedImage calls cropBitmap, which snapshots the whole window and cuts out the band, then
 * writes it to the picture folder, broadcasts the path for the calling page and closes. The band
 * height is a screen or view height divided by rate, so rate must not be zero.
 */
package com.zenvetro.hm.activity.myself.picdeal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.AppSession;
import com.zenvetro.hm.widgets.ClipPictureBigpic;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClipPictureBigpicActivity extends Activity implements View.OnClickListener, View.OnTouchListener{
	private final String logTag = "ClipPictureActivity";
	
	/** 图片控件 */
	ImageView sourceView;
	
	/** 裁剪控件 */
	ClipPictureBigpic clipView;
	
	/** 确定按钮 */
	Button submitButton;
	
	/** 图片矩阵 */
	Matrix imageMatrix = new Matrix();
	/**
	 * Snapshot taken at gesture start; each move starts again from it, so offsets and scales don't
	 * pile up between events.
	 */
	Matrix savedMatrix = new Matrix();

	/** 模式 None：无  Drag：拖动  Zoom：缩放 */  
    final int modeNone = 0;
    final int modeDrag = 1;  
    final int modeZoom = 2;  
    
    /** 当前模式 */
    int mode = modeNone;
    
    /** Point */
    PointF startPoint = new PointF();
    /**
     * Centre between the two fingers when the pinch starts; zoom is anchored there.
     */
    PointF midPoint = new PointF();
    
    /** 两点初始距离 */
    float oldDist = 1f;
    
    /** 被裁剪部分宽高度比 */
    int rate = 3;
    
    /** 页面id */
    int pageId = 0;
    
    /**
     * Defaults until initView reads the real sizes; targetWidth and targetHeight are the band's
     * size in screen pixels.
     */
    float screenWidth = 400,screenHeight = 800,imageWidth = 400,imageHeight = 800,targetWidth = 0,targetHeight = 0;
    
    /**
     * Filled by measureBars before each crop; they shift the cut from content coordinates to
     * window coordinates.
     */
    int statusBarHeight = 0;
    int titleBarHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppSession.getInstance().addActivity(this);

		setContentView(R.layout.hm_clippicture_bigpic);
		//获取控件
		initView();	
	}
	
	@SuppressWarnings("deprecation")
	private void initView(){
		
		// AppUtil returns the sizes as strings, parsed to floats here; a non-numeric string
		// throws, as this is outside the try.
		screenWidth = Float.parseFloat(AppUtil.getScreenWidthStr(ClipPictureBigpicActivity.this));
		
		screenHeight = Float.parseFloat(AppUtil.getScreenHeightStr(ClipPictureBigpicActivity.this));
		
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
		
		clipView = (ClipPictureBigpic) findViewById(R.id.clipview);
		
		targetWidth = screenWidth;
		
		// This uses the field default of 3; it is computed again once rate is read from the intent.
		targetHeight = screenHeight/rate;
		
		System.out.println("bigpic--111111--要裁剪的--图片宽："+targetWidth+"--图片高："+targetHeight);
		
		sourceView = (ImageView) findViewById(R.id.src_pic);
		
		Intent intent = this.getIntent();

		if(intent == null){
			return;
		}
		
		String imgPath = intent.getStringExtra(ParamKey2.ImgPath.getKey());
		// A zero rate makes this float division give infinity and makes the integer division in
		// cropBitmap throw.
		rate = intent.getIntExtra(ParamKey2.ImgRate.getKey(), 3);
		targetHeight = screenHeight/rate;
		pageId = intent.getIntExtra(ParamKey2.Pageid.getKey(), 0);
		//自适应图片
		
		try{
			
			BitmapFactory.Options options = new BitmapFactory.Options();   
			options.inJustDecodeBounds = true;
			//采样率（缩放比例）表示图片将字面尺寸压缩为原始图片的1/options.inSampleSize。只支持2的幂次方（1,2,4,8,16）
			options.inSampleSize=1;  
			// Cleared at once, so there is no bounds-only pass: the image is decoded at full size
			// and outWidth and outHeight come from this decode.
			options.inJustDecodeBounds = false;  
			Bitmap bitmap;
			
			// content: URIs are opened through the ContentResolver; any failure, including a null
			// path, is caught below and leaves the picture unscaled and the touch listener unset.
			if(imgPath.indexOf("content:")!=-1){
				Uri uri = Uri.parse(imgPath);
				InputStream in = getContentResolver().openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				sourceView.setImageBitmap(bitmap);
			}else{
				bitmap = BitmapFactory.decodeFile(imgPath, options);  
				sourceView.setImageBitmap(bitmap);
			}
			

			//图片本身宽度和高度；  
			imageWidth = Float.parseFloat(String.valueOf(options.outWidth));
			
			imageHeight = Float.parseFloat(String.valueOf(options.outHeight));
			
			System.out.println("bigpic--222222--图片宽："+imageWidth+"--图片高："+imageHeight+"|--屏幕宽："+screenWidth+"--屏幕宽："+screenHeight);
			
			float x = 0,y = 0;
			
			if(imageWidth!=0){
				
				// Example: a 1080-wide image on a 720 screen gives x = 0.6667. Both factors are
				// rounded to 4 decimals.
				x = targetWidth / imageWidth;
				
				BigDecimal   b   =   new   BigDecimal(x);
				
				x = b.setScale(4,BigDecimal.ROUND_HALF_UP).floatValue();
				
			}
			
			if(imageHeight!=0){
				
				// Continuing the example with a 1920-tall image, a 1280 screen and rate 3:
				// targetHeight is 426.67 and y = 0.2222, so the larger 0.6667 wins and the picture
				// becomes 720x1280.
				y = targetHeight / imageHeight;
				
				BigDecimal   b   =   new   BigDecimal(y);
				
				y = b.setScale(4,BigDecimal.ROUND_HALF_UP).floatValue();
			}
			
			
			System.out.println("bigpic--333333--宽缩小倍数为："+x+"--高缩小倍数为："+y);
			
			// A size of zero leaves its factor at 0, so only the other axis is scaled; with both
			// zero the picture keeps its size.
			if(x > 0 && y > 0){
				
				// One factor for both sides keeps the picture's shape; the larger one covers the band.
				imageMatrix.postScale(Math.max(x, y), Math.max(x, y));
				
			}else if(x > 0 && y <= 0){
				
				imageMatrix.postScale(x, 1);
				
			}else if(x <= 0 && y > 0){
				
				imageMatrix.postScale(1, y);
				
			}
			
			float moveDistance = screenHeight/rate;
			
			// Moves the picture down one rate-th of the screen, where the band starts.
			imageMatrix.postTranslate(0, moveDistance);
			
			sourceView.setImageMatrix(imageMatrix);
			
			// Touch handling starts only once the first matrix is set, so gestures build on it.
			sourceView.setOnTouchListener(this);
			
		}catch(Exception ex){
			
		}

	}
	
	/* 2点的中心点 */  
    private void calculateMidPoint(PointF point, MotionEvent event) {  
        // Uses the first two pointers only; any further finger is ignored.
        float x = event.getX(0) + event.getX(1);  
        float y = event.getY(0) + event.getY(1);  
        point.set(x / 2, y / 2);  
    }  
  
    /* 触碰两点间距离 */  
    private float spacing(MotionEvent event) {  
        float x = event.getX(0) - event.getX(1);  
        float y = event.getY(0) - event.getY(1);  
        // Straight-line distance between the first two pointers; offsets of 30 and 40 give 50.
        return FloatMath.sqrt(x * x + y * y);  
    }
    
    /**
     * Cuts a full-width strip, 1/rate of the clip view tall, out of a snapshot of the whole
     * window. Example: a 1200 px clip view with rate 3 gives a 400 px strip starting 400 px plus
     * the bar heights from the window top.
     */
    private Bitmap cropBitmap(){
    	
    	// Bar heights must be current before offsetY is built, since the snapshot includes them.
    	measureBars();
    	
		Bitmap bitmap = getDecorDrawingCache();
		
		int x = clipView.getWidth();
		int y = clipView.getHeight();
		
		// The strip must fit inside the snapshot, or Bitmap.createBitmap throws an
		// IllegalArgumentException.
		int offsetY = y/rate + titleBarHeight + statusBarHeight;
		
		// 从整个窗口中的指定区域截出
		return Bitmap.createBitmap(bitmap, 0, offsetY, x, y/rate);		
	}
	/** 
	* 获取状态栏和标题栏的高度 
	* statusBarHeight 状态栏高度
	* titleBarHeight 标题栏高度
	*/
	private void measureBars() {
		Rect frame = new Rect(); 
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); 
		// The visible frame starts below the status bar, so its top gives the status bar height.
		statusBarHeight = frame.top;
		// Top of the content area inside the window; the space between it and the status bar is
		// the title bar.
		int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// statusBarHeight是上面所求的状态栏的高度
		titleBarHeight = contentTop - statusBarHeight;
		Log.v(logTag, "statusBarHeight = " + statusBarHeight + ", titleBarHeight = " + titleBarHeight);
	}
	/** 
	* 获取windows中最顶层的view
	* 获取到windows的view后就可以对各个组件进行一些drawing cache操作 
	*/
	private Bitmap getDecorDrawingCache() {
		View view = getWindow().getDecorView();
		// Captures what the window currently draws, including the picture as the user placed it
		// under the band.
		view.setDrawingCacheEnabled(true);  
		view.buildDrawingCache();  
		return view.getDrawingCache();
	}
	
	/** 保存裁剪的图片 */
	private void saveCroppedImage(){
		
		Bitmap bitmap = cropBitmap();
		
		if (bitmap != null) {
			
			String pictureDirectory = AppUtil.getPicDir(this);
			
			SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String picName = simpleDate.format(new Date()) + ".jpg";
			
			String filename = pictureDirectory + picName;
			
			FileOutputStream out = null;
			
			try {
				
				out = new FileOutputStream(filename);
				
				// Quality 100 keeps the crop at full JPEG quality; names have one-second
				// resolution, so saves within the same second overwrite each other.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				
				try {
					out.flush();
					out.close();
					
					//返回结果给相关联页面
					if (RequestCode.Pic_Server_Bigpic.getCode() == pageId) {
						AppUtil.sendActionWithPath(this,HmAction.HM_ACTION_PicCutFinish_Pic_Server_Bigpic.getValue(), filename);
					}else if (RequestCode.Pic_Photo_Bigpic.getCode() == pageId) {
						AppUtil.sendActionWithPath(this,HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue(), filename);
					}
					
					// The screen closes whether or not a broadcast went out, for example for any
					// other page id.
					finish();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	
		
	}

	@Override
	/** 监听触摸事件 */
	public boolean onTouch(View v, MotionEvent event) {
		
		// The listener is only attached to the ImageView, so the cast holds.
		ImageView view = (ImageView) v;  
  
        /** 通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255 */  
        switch (event.getAction() & MotionEvent.ACTION_MASK) {  
        // 手指压下屏幕  
        case MotionEvent.ACTION_DOWN:  
  
            // 设置初始点位置  
            savedMatrix.set(imageMatrix);  
            
            // Drag offsets are measured from this first touch.
            startPoint.set(event.getX(), event.getY());  
            
            Log.d(logTag, "mode=DRAG");  
            
            mode = modeDrag;  
            
            break;  
        // 当触点离开屏幕，但是屏幕上还有触点(手指)  
        case MotionEvent.ACTION_POINTER_UP:  
            
        	// Lifting one of two fingers ends the gesture; the remaining finger doesn't drag until
        	// it is lifted and pressed again.
        	mode = modeNone;  
            
        	Log.d(logTag, "mode=NONE");  
            
        	break;  
  
        // 当屏幕上已经有触点(手指)，再有一个触点压下屏幕  
        case MotionEvent.ACTION_POINTER_DOWN:  
            
        	oldDist = spacing(event);  

        	Log.d(logTag, "oldDist=" + oldDist);  
            
            // Fingers 10 px apart or closer don't start a zoom, and the mode stays as it was.
            if (oldDist > 10f) {  
                savedMatrix.set(imageMatrix);
                calculateMidPoint(midPoint, event);
                mode = modeZoom;  
                Log.d(logTag, "mode=ZOOM");  
            }
            
            break;  
  
        // 手指在屏幕上移动，改事件会被不断触发  
        case MotionEvent.ACTION_MOVE:  
  
            if (mode == modeDrag) { // 拖动  
                imageMatrix.set(savedMatrix);
                // Offset from the first touch, applied to the saved matrix rather than added to
                // the last position.
                float dx = event.getX() - startPoint.x;
                float dy = event.getY() - startPoint.y;
                imageMatrix.postTranslate(dx, dy);  
                
            } else if (mode == modeZoom) { // 缩放  
                float newDist = spacing(event);  
                Log.d(logTag, "newDist=" + newDist);  
                if (newDist > 10f) {  
                    imageMatrix.set(savedMatrix);  
                    // Example: fingers 200 px apart at the start and 300 px now give 1.5, scaled
                    // around the start midpoint.
                    float scale = newDist / oldDist;  
                    imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);  
                }
                
            }  
            
            break;  
            
        case MotionEvent.ACTION_UP:
        	
        	mode = modeNone;
        	
        	Log.d(logTag, "mode=NONE");
        	
        	break;
        	
        default:
        	break;
        	
        }  
  
        // Applied after every event, including ones that change nothing.
        view.setImageMatrix(imageMatrix);  
        
        // Returning true claims the gesture, so the following move and up events arrive here.
        return true; 
	}

	@Override
	public void onClick(View v) {
		if(!AppUtil.isFastClick2()){
			switch (v.getId()) {
			case R.id.submit_btn:// 点击保存
				saveCroppedImage();
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
	}

	/* 重新回到界面 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
	}
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		

	}

}
