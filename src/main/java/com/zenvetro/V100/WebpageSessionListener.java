/*
 * Finishes a WeChat chat share once the picture load ends. On success it scales the bitmap to the
 * session thumbnail size and attaches it; on success or failure it sends the prepared webpage
 * message through the owner's wxApi. Cancelled and started events do nothing, so a cancelled load
 * sends nothing.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class WebpageSessionListener implements ImageLoadingListener {

	final ShareManager owner;
	final WXMediaMessage message;
	
	WebpageSessionListener(ShareManager owner, WXMediaMessage message) {
		this.owner = owner;
		this.message = message;
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int width = AppSession.getInstance().thumbnailWidth;
		int height = AppSession.getInstance().thumbnailHeight;

		// Scaling ignores aspect ratio: an 800x600 image with a 150x150 setting becomes 150x150.
		Bitmap next = Bitmap.createScaledBitmap(loadedImage, width, height, true);
		message.setThumbImage(next);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = owner.buildTransactionId("webpage");
		req.message = message;
		
		// WXSceneSession targets a chat; this is the only line that differs from
		// WebpageTimelineListener.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		owner.wxApi.sendReq(req);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = owner.buildTransactionId("webpage");
		req.message = message;
		
		req.scene = SendMessageToWX.Req.WXSceneSession;
		owner.wxApi.sendReq(req);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
