/*
 * Screen for filing either a complaint about an order or a report about a user, chosen by the type
 * extra, with a reason picked from a bottom dialog, a required description and an optional
 * picture. A picked image is downsampled, re-saved as a timestamped JPEG and uploaded, and the
 * upload result comes back through the base handler as message 900, where its URL is stored and
 * previewed. Submitting validates the form, registers a receiver for the submit action and hands
 * the request to YyOrderRequest. A broadcast with that action is turned into message 200 (toast,
 * finish, stat event) or 201 (toast). Reason picks arrive as message 701 and are kept in the
 * reason view's text and tag, which submit reads back.
 */
package com.zenvetro.hm.activity.myself;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.zenvetro.R;
import com.zenvetro.V100.DialogCancelDismissListener;
import com.zenvetro.V100.TsTypeItemClickListener;
import com.zenvetro.V100.TsDialogCloseListener;
import com.zenvetro.V100.TsUploadCallback;
import com.zenvetro.V100.TsDescriptionWatcher;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.MessageKind;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.KitRuleBean;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * The screen's text is driven by tsType, and the request it sends depends on it too; only the TS
 * and TipLine labels are handled, and any other value leaves the title blank and makes submit send
 * nothing.
 */
public class MyTSActivity  extends CBaseActivity implements View.OnClickListener{
    private LinearLayout reasonLayout;
	private TextView nicknameTitleView;
	private TextView nicknameView;
	private TextView reasonTitleView;
	private TextView reasonView;
	private EditText descEditText;
	private Button submitButton;
	private ImageView picChoseView;
	private ImageView picShowView;
	
	
	/**
	 * Filled from the launching intent in initViews; serverUid may be replaced by the uid of a
	 * locally known user.
	 */
	String orderId;
	String serverUid;
	String nickname;
	private String tsType;
	
	/**
	 * Stays null until an upload reply carries a non-empty URL, and is then sent as the last
	 * request argument.
	 */
	private String picUrl;//保存上传照片的路径
	
	/**
	 * These codes match the literal what values used by uploadPicture, handleCBroadcast and
	 * handleBaseMessage.
	 */
	private final char MSG_SUBMIT_SUCCESS = 200;
	private final char MSG_SUBMIT_FAIL = 201;
	private final char MSG_TS_TYPE_SELECTED = 701;
	private final char MSG_PIC_UPLOADED = 900;
	
	/**
	 * Registered in onCreate for the picture-cut-finished action; its broadcasts reach
	 * handleCBroadcast.
	 */
	CBroadcastReceiver broadcastReceiver = new CBroadcastReceiver();
	
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    // Registered with the session before the layout is set, so the session's activity list
		    // includes this screen from the start.
		    AppSession.getInstance().addActivity(this);
	        setContentView(R.layout.hm_activity_myself_ts);
	        initBroadcastReceiver2(broadcastReceiver,HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue());
	        this.initViews();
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
	 
	 
	 /**
	  * Views must be bound before the intent is read, because the type branches below write
	  * straight into them.
	  */
	 private void initViews(){  
		 	initTitleNavBar();
			// Cleared first so that an unknown type leaves an empty title instead of the layout
			// default.
			mTitleTextView.setText("");
			showLeftNavBtn(R.drawable.hm_d_title_back_select);
			
			nicknameTitleView = (TextView)findViewById(R.id.nickname_th);
			nicknameView = (TextView)findViewById(R.id.nickname_td);
			reasonLayout = (LinearLayout) findViewById(R.id.reasoncode_layout);
			reasonTitleView = (TextView)findViewById(R.id.reasoncode_th);
			reasonView = (TextView)findViewById(R.id.reasoncode_td);
			descEditText = (EditText)findViewById(R.id.des_td);
			submitButton = (Button)findViewById(R.id.submit_btn);
			picChoseView = (ImageView) findViewById(R.id.iv_pic_chose);
			picShowView = (ImageView) findViewById(R.id.iv_pic_show);
			
			picChoseView.setOnClickListener(this);
			reasonLayout.setOnClickListener(this);
			descEditText.addTextChangedListener(new TsDescriptionWatcher(this, descEditText));
	        submitButton.setOnClickListener(this);
	        
	        
		    Intent intent = this.mContext.getIntent();
		    orderId = intent.getStringExtra(ParamKey2.OrderId.getKey());
			serverUid = intent.getStringExtra(ParamKey2.ServerUid.getKey());
			nickname = intent.getStringExtra(ParamKey2.Nickname.getKey());
			tsType = intent.getStringExtra(ParamKey2.TsType.getKey());
			
	        // With no nickname passed, the local user cache keyed by serverUid supplies both the
	        // display name and the uid; if no user is found, both stay as given.
	        if(!StringUtils.isNotEmpty(nickname)){
        		User freindUser =  UserUtils.getUser(MyTSActivity.this, serverUid);
        		if(freindUser!=null){
        			nickname =  freindUser.getNick();
        			serverUid = freindUser.getUid();
        		}
        	}
	        
			if(MessageKind.TS.getLabel().equals(tsType)){
				mTitleTextView.setText(R.string.hm_ts_title);
				nicknameTitleView.setText(R.string.hm_ts_nickname);
				nicknameView.setText(nickname);
				reasonTitleView.setText(R.string.hm_ts_reason);
			}else if(MessageKind.TipLine.getLabel().equals(tsType)){
				mTitleTextView.setText(R.string.hm_tipline_title);
				nicknameTitleView.setText(R.string.hm_tipline_nickname);
				nicknameView.setText(nickname);
				reasonTitleView.setText(R.string.hm_tipline_reason);
				// For reports the uid is re-resolved even when a nickname was passed, so the
				// request carries the cached user's uid when one exists.
				User freindUser =  UserUtils.getUser(MyTSActivity.this, serverUid);
        		if(freindUser!=null){
        			serverUid = freindUser.getUid();
        		}
			}
	  }
	 
	 /**
	  * Reads only the image bounds, then picks a sample size so that decoding fits roughly within
	  * the given width and height. Example: a 4000x3000 image on a 1080x1920 screen gives
	  * ceil(3.70)=4 and ceil(1.56)=2; both exceed 1, so the larger, 4, is used.
	  */
	 private BitmapFactory.Options calculateOptions(String path,int q_with,int q_height){
	        //临时设置bitmap参数
	        BitmapFactory.Options newOpts  = new BitmapFactory.Options();
	   	    //只获取  边框
	        newOpts.inJustDecodeBounds = true;
	        //加载图片片段,通过临时参数解码
	        BitmapFactory.decodeFile(path,newOpts);
	        //获取图片的尺寸
	        int width = newOpts.outWidth;
	        int height = newOpts.outHeight;
	        newOpts.inDither = false;
	        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
	        // The default of 2 stays whenever either ratio is 1 or less. An 800x600 image
	        // therefore still decodes at half size, and so does a 2000x1000 image on a 1080x1920
	        // screen (ratios 2 and 1).
	        newOpts.inSampleSize=2;
	        
	        //计算宽高压缩比例
	        int widthScale = (int) Math.ceil((float)width/(float)q_with);
	        int heightScale = (int) Math.ceil((float)height/(float)q_height);
	        if (widthScale>1 && heightScale>1) {
	          if (widthScale > heightScale) {
	            newOpts.inSampleSize = widthScale;
	          } else {
	            newOpts.inSampleSize = heightScale;
	          }
	        }
	        // The same options object is reused for the real decode, so bounds-only mode must be
	        // turned off here.
	        newOpts.inJustDecodeBounds = false;
	        return newOpts;
	      }
	 
	 /**
	  * Writes the bitmap as a full-quality JPEG into the app image directory, then uploads that
	  * file. A null bitmap, which is what a failed decode yields, returns silently with no upload.
	  */
	 private void saveBitmap(Bitmap bitmap){
	    	if (bitmap == null) {
				return;
			} 

			String imgRootDir = AppUtil.getImageDir(this) ;
			
			// Names have one-second resolution, so two pictures saved within the same second share
			// a file name and the later one overwrites the earlier.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss");  
			String fileName = fmt.format(new Date());
			
			String filePath = imgRootDir+fileName+".jpg";
			FileOutputStream fos = null;
			try {
					fos = new FileOutputStream(filePath);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						// The upload starts only once the stream opened and flushed and closed
						// without error. If the file can't be created, fos stays null and nothing
						// is uploaded.
						if (fos != null) {
							fos.flush();
							fos.close();
							uploadPicture(filePath);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
	 }
	 
	 /**
	  * Parses the upload reply JSON. When it holds a non-empty picUrl, the URL is kept for submit
	  * and the chosen image is loaded into the chooser view. Any exception is swallowed, leaving
	  * the previous picUrl and preview in place.
	  */
	 private void loadPicInfo(String json){
		 try {	
		        ResponseVO<PhotoBO> response = new ResponseVO<PhotoBO>();
			    SysCodeRequest commonApi = new SysCodeRequest(this);
			    response = commonApi.uploadPhoto(json); 
			    if(response!=null && response.getData()!=null&& StringUtils.isNotEmpty(response.getData().getPicUrl())){
			    	this.picUrl = response.getData().getPicUrl();
			    	// The placeholder view is hidden because the uploaded image is shown in the
			    	// chooser view itself.
			    	picShowView.setVisibility(View.GONE);
			    	ImageLoader.getInstance().displayImage(response.getData().getPicUrl(),picChoseView, AppUtil.getImageOptions(this.mContext,3));
			    }
		 }catch(Exception e ){}
	 }
	 
	 /**
	  * The result comes back asynchronously as a broadcast with the MyTS action, so the receiver
	  * for that action is registered before the request goes out.
	  */
	 private void sendTsRequest(String reasonCode,String description,String itemCode,String itemType,String itemUrl){
	    	String action = HmAction.HM_ACTION_MyTS.getValue();
	    	this.initBroadcastReceiver(action);
	    	
	    	YyOrderRequest orderRequest = new YyOrderRequest(this.mContext);
	    	orderRequest.requestMyTS(action, reasonCode, description,itemCode,itemType,itemUrl);
	    	
	 }
	 
	 /**
	  * Checks run in order: fast-click guard, reason, description. The first failure shows a
	  * toast, focuses the field and returns.
	  */
	 private void submit(){
	    	
	    	if(AppUtil.isFastClick())  return ;
	    	
	    	String reasonText = String.valueOf(reasonView.getText());
	    	// The tag holds the reason code set by message 701; the text check below guards it,
	    	// since an empty reason text means no code was picked.
	    	String reasonTag = String.valueOf(reasonView.getTag());
	    	
	    	String description = String.valueOf(descEditText.getText());
	    	// This check only returns for the TS and TipLine types; any other type passes through,
	    	// and then neither branch at the end sends anything.
	    	if(!StringUtils.isNotEmpty(reasonText)){
	    		if(MessageKind.TS.getLabel().equals(tsType)){
	    			mToast.show(getString(R.string.hm_ts_reason_nodata));
	    			reasonView.requestFocus();
	    			return;
	    		}else if(MessageKind.TipLine.getLabel().equals(tsType)){
	    			mToast.show(getString(R.string.hm_tipline_reason_nodata));
	    			reasonView.requestFocus();
	    			return;
	    		}
	    	}
	    	
	    	if(!StringUtils.isNotEmpty(description)){
	    		mToast.show(getString(R.string.hm_ts_des_nodata));
	    		descEditText.requestFocus();
	    		return;
	    	}
	    
			// Arguments go by position: the order id for complaints, or the user's uid for
			// reports, comes first, followed by the reason code, the description, the type label
			// and the uploaded picture URL (null when none was uploaded).
			if(MessageKind.TS.getLabel().equals(tsType)){
				sendTsRequest(orderId,reasonTag,description,tsType,picUrl);
			}else if(MessageKind.TipLine.getLabel().equals(tsType)){
				sendTsRequest(String.valueOf(serverUid),reasonTag,description,tsType,picUrl);
			}
		}

	
	/**
	 * Uploads the saved file and ends in message 900 either way.
	 */
	private void uploadPicture(String newFilePath){
		// Against the test server host no network call is made. A fixed reply with a picUrl is
		// posted as message 900, so loadPicInfo runs as it would on a real upload.
		if(NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)){
			dismissProgressDialog();
			Message msg = mBaseHandler.obtainMessage();
			Bundle b = new Bundle();
			msg.what = 900 ;
			b.putString(ParamKey2.MSG.getKey(), "{\"status\":0,\"data\":{\"picUrl\":\"http://res.iwoapp.com/img/temp2/1/1.png\"} }");
			msg.setData(b);
			mBaseHandler.sendMessage(msg);
		}else{
			 String uploadFileUrl = ApiMethod.uploadPicture.getUrl();
			 RequestParams params = new RequestParams();
			 // The file is sent as the multipart body field "file"; the reply is handled by the
			 // callback object built with this activity.
			 params.addBodyParameter("file", new File(newFilePath));
	         HttpUtils http = new HttpUtils();
	         http.send(HttpRequest.HttpMethod.POST,uploadFileUrl,params,new TsUploadCallback(this));
		}	
	}
	 
	/**
	 * Every broadcast ends with one handler message. For the picture action that message keeps
	 * what 0, which matches no case in handleBaseMessage, so it only dismisses the progress
	 * dialog.
	 */
	@Override
	protected void handleCBroadcast(Context ctx, Intent i){
				super.handleCBroadcast(ctx, i);

				String action = i.getAction();
				String msg = i.getStringExtra(ParamKey2.MSG.getKey());
				Message message = mBaseHandler.obtainMessage();
				Bundle b = new Bundle();
				// The submit reply is parsed with the withdraw-rules parser, and only its status
				// and message are used. A status equal to the success code maps to 200, and
				// anything else to 201.
				if(HmAction.HM_ACTION_MyTS.getValue().equals(action)){
					ResponseVO<KitRuleBean>  response = new UserInfoApi(ctx).parseWithdrawRules(msg);
					if(response!=null && response.getStatus()==ResultCode.Success.getCode()){
						message.what=200;
						b.putString(ParamKey2.MSG.getKey(), response.getMsg());
					}else{
						message.what=201;
						// A null response reaches this branch, so an empty message is sent then.
						b.putString(ParamKey2.MSG.getKey(), response!=null ? response.getMsg() : "");
					}
				}else if(HmAction.HM_ACTION_PicCutFinish_Pic_Photo_Bigpic.getValue().equals(action)){
					// The broadcast message is taken as the path of the cut picture and uploaded;
					// an empty message is ignored.
					if(StringUtils.isNotEmpty(msg)){
						uploadPicture(msg);
					}
				}
				message.setData(b);
				mBaseHandler.sendMessage(message);
	}
		
	/**
	 * The progress dialog is dismissed before the switch, so every message, known or not, closes
	 * it.
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
			super.handleBaseMessage(msg);
			
			dismissProgressDialog();
			switch (msg.what) { 
			case 900:
				loadPicInfo(msg.getData().getString(ParamKey2.MSG.getKey()));
				break;
			case 200:
				mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
				// finish only schedules the close, so the stat event below still fires for
				// complaints, tagged with the order number.
				this.finish();
				if(MessageKind.TS.getLabel().equals(tsType)){
					//投诉
					Hashtable<String,String> valuesMap = new Hashtable<String,String>();
					valuesMap.put(ParamKey.order_no.getValue(), orderId);
					AppUtil.sendStatEvent(this.mContext,HmAction.HM_ACTION_MyTS_Sucess.getValue(),"", valuesMap);
				}
				break;
			case 201:
				mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
				break;
			// Stores a picked reason: the code goes in the tag and the label in the text, which
			// submit reads back.
			case 701:
			    reasonView.setTag(msg.getData().getString(ParamKey2.TsType_Code.getKey()));
				reasonView.setText(msg.getData().getString(ParamKey2.TsType_Label.getKey()));
				break;
		   }
	}
	

	/**
	 * The right title button behaves exactly like the submit button.
	 */
	@Override
	protected void HandleRightNavBtn() {
		
		submit();
	}
	

	@Override
	public void onClick(View view) {

			switch (view.getId()) {  
				case R.id.submit_btn:
						submit();
					break;
				case R.id.reasoncode_layout:
						showAgeDialog(this.mContext,mBaseHandler);
					break;
				case R.id.iv_pic_chose:
						//图片选取
						new AvatarPicker(this.mContext).openLocalGallery(this);
					break;
				default:
					break;
			}

	}
	
	 /**
	  * Builds and shows a cancelable bottom dialog listing reasons for the current type. Refund
	  * reasons are listed for complaints and report reasons for reports, each copied into
	  * code/label beans for the adapter. For any other type the list is empty. The item listener
	  * gets the handler passed in, which onClick supplies as the base handler that message 701 is
	  * read from.
	  */
	 public  void showAgeDialog(Activity activity,Handler handler) {
			
	        final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
	        View view = View.inflate(activity, R.layout.hm_dialog_bottom_userinfo_age, null);
	        dialog.setContentView(view);
	        dialog.setCanceledOnTouchOutside(true);
	        dialog.setCancelable(true);
	        // The dialog is shown before its list is filled; the adapter set below fills the list
	        // after the dialog is already on screen.
	        dialog.show();
	        dialog.setOnCancelListener(new DialogCancelDismissListener(this,dialog));
	        
	        ListView lv = (ListView) view.findViewById(R.id.hm_user_age_lv);
	        Button btnCannel = (Button) view.findViewById(R.id.vs_cannel_btn);
	        
	        List<UserAgeBean> ageList = new ArrayList<UserAgeBean>();
	        if(MessageKind.TS.getLabel().equals(tsType)){//投诉
	        	List<CSysCodeLabelBean> list = SysCodeHelper.getRefundReasons(activity);
	    		if(list!=null && !list.isEmpty()){
	    			for(CSysCodeLabelBean bean : list){
	    				UserAgeBean ageObj = new UserAgeBean();
	    				ageObj.code = bean.getCode();
	    				ageObj.label = bean.getLabel();
	    				ageList.add(ageObj); 
	    			}
	    		}
			}else if(MessageKind.TipLine.getLabel().equals(tsType)){
				List<CSysCodeLabelBean> list = SysCodeHelper.getReportReasons(activity);
	    		if(list!=null && !list.isEmpty()){
	    			for(CSysCodeLabelBean bean : list){
	    				UserAgeBean ageObj = new UserAgeBean();
	    				ageObj.code = bean.getCode();
	    				ageObj.label = bean.getLabel();
	    				ageList.add(ageObj); 
	    			}
	    		}
			}
	        
			AgeAdapter adapter = new AgeAdapter(activity,ageList);
	        lv.setAdapter(adapter);
	        lv.setOnItemClickListener(new TsTypeItemClickListener(this,dialog,handler));
	        
	        btnCannel.setOnClickListener(new TsDialogCloseListener(this,dialog));
	    }
	 
	 /**
	  * Camera and crop results go to the picker with the big-picture request code. Gallery results
	  * are resolved to a file path here, decoded downsampled to screen size, saved and uploaded.
	  */
	 @Override 
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
	        
	        if(PhotoAction.Photo.getValue()==requestCode ||PhotoAction.Cut.getValue()==requestCode ){
	        	switch (resultCode) {
	    	    case Activity.RESULT_OK:
	    	    	AvatarPicker picker = new AvatarPicker(this.mContext);
	    	    	picker.handleCameraResult(this,mToast,RequestCode.Pic_Photo_Bigpic.getCode(),data);
	    	        break;
	    	    case Activity.RESULT_CANCELED:
	    	    	System.out.println("！！！您取消拉！！！");
	    	    	break;
	    	    default:
	    	    	break;
	    	    }
	        }else if(PhotoAction.Local.getValue()==requestCode){
	        	switch (resultCode) {
	    	    case Activity.RESULT_OK:
	    	    	if (data != null) {
	    	    		
						Uri uri = data.getData();
						
						if (uri != null) {
								
								String strUri = uri.toString();
								String imgPath = uri.getPath();
								System.out.println("--Local--uri.toString()---"+strUri) ;
								System.out.println("--Local--uri.getPath()---"+imgPath) ;
								
								String path = null;
								// The URI path is used directly when it contains one of the listed
								// extensions anywhere, as with a file URI such as /sdcard/a.jpg;
								// only lowercase .bmp is matched.
								if (StringUtils.isNotEmpty(imgPath) && (imgPath.lastIndexOf(".png") != -1 || imgPath.lastIndexOf(".PNG") != -1 
										|| imgPath.lastIndexOf(".jpg") != -1 || imgPath.lastIndexOf(".JPG") != -1 
										|| imgPath.lastIndexOf(".bmp") != -1)){
									path = imgPath ;
									System.out.println("--文件管理器打开的--imgPath---" + imgPath) ;
								}else{
									// content uri：从媒体库查询图片文件路径
									ContentResolver cr = this.mContext.getContentResolver();
									// The path is read from the DATA column of the first row, if
									// the query returns any row.
									Cursor cursor = cr.query(uri,new String[]{MediaStore.Images.Media.DATA},null, null, null);
									// Reset so that a query with no rows or no DATA column leaves
									// the path null instead of the URI path.
									imgPath = null;
									if (cursor != null) {
										int col = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
										if (col >= 0 && cursor.moveToFirst()) {
											imgPath = cursor.getString(col); // 图片文件路径
										}
										cursor.close();
									}
									path = imgPath ;
									System.out.println("--图库打开--imgPath---" + imgPath) ;
									if(!StringUtils.isNotEmpty(imgPath) || !( (imgPath.lastIndexOf(".png") != -1) 
											|| (imgPath.lastIndexOf(".PNG") != -1)
											|| (imgPath.lastIndexOf(".jpg") != -1)
											|| (imgPath.lastIndexOf(".JPG") != -1)
											|| (imgPath.lastIndexOf(".bmp") != -1) ) ){
										path = strUri ;
										System.out.println("--content路径打开的--imgPath---"+strUri) ;
									}
								}
								
								if(StringUtils.isNotEmpty(path)){
									// The screen size bounds the decode. If decoding fails, the
									// null bitmap makes saveBitmap return without uploading or any
									// message.
									Bitmap b = BitmapFactory.decodeFile(path, this.calculateOptions(path, AppUtil.getScreenWidth(this), AppUtil.getScreenHeight(this)));
									this.saveBitmap(b);
								}else{
									// Shown only when no path string could be found at all.
									mToast.show("图片文件打不开！");
								}
						}
					}
	    	        break;
	    	    case Activity.RESULT_CANCELED:
	    	    	System.out.println("！！！您取消拉！！！") ;
	    	    	break;
	    	    }
	        }
	 }	
	 

	/**
	 * Static accessors let code outside this class reach the toast, progress dialog, base handler
	 * and description field of a given instance.
	 */
	public static CCustomToast getToast(MyTSActivity activity) {
		return activity.mToast;
	}

	public static void showProgressDialog(MyTSActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	/**
	 * Same effect as hideProgress; both just dismiss the progress dialog.
	 */
	public static void dismissProgress(MyTSActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void hideProgress(MyTSActivity activity) {
		activity.dismissProgressDialog();
	}

	/**
	 * Same handler as getBaseHandlerAlt returns.
	 */
	public static Handler getBaseHandler(MyTSActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getBaseHandlerAlt(MyTSActivity activity) {
		return activity.mBaseHandler;
	}

	public static EditText getDescEditText(MyTSActivity activity) {
		return activity.descEditText;
	}
}
