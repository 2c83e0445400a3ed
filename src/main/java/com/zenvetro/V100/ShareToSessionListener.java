/*
 * Image-load listener that finishes a WeChat chat share: when ShareHelper's image load ends, it
 * sends the prepared webpage message through helper.wxApi, with a thumbnail if the image loaded
 * and without one if the load failed.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class ShareToSessionListener implements ImageLoadingListener {

	final ShareHelper helper;
	
	final WXMediaMessage message;
	
	ShareToSessionListener(ShareHelper helper, WXMediaMessage message) {
		this.helper = helper;
		this.message = message;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	/**
	 * A failed image still sends the share, only without a thumbnail; a cancelled load sends
	 * nothing.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = this.helper.buildTransactionId("webpage");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneSession; // 目前支持会话
		// helper.wxApi was created by shareToWeChatSession before the load started.
		helper.wxApi.sendReq(req);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// The loaded bitmap is scaled, with filtering, to a fixed 120 by 100 thumbnail whatever
		// its aspect ratio.
		Bitmap thumb = Bitmap.createScaledBitmap(loadedImage, 120, 100, true);
		message.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = this.helper.buildTransactionId("webpage");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneSession; // 目前支持会话
		helper.wxApi.sendReq(req);
	}
	
}
