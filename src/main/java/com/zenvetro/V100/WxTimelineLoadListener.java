/*
 * Completes a WeChat Moments share once the image loader finishes with the share image. When
 * loading succeeds, the bitmap is scaled to a 120×100 thumbnail, attached to the prepared message
 * and sent with the timeline scene. When loading fails, the message is sent without a thumbnail.
 * Cancelled loads send nothing, and the started callback does nothing.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class WxTimelineLoadListener implements ImageLoadingListener {
	final ShareHelper2 helper;
	final WXMediaMessage message;

	WxTimelineLoadListener(ShareHelper2 helper, WXMediaMessage message) {
		this.helper = helper;
		this.message = message;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {

		Bitmap bmp = bitmap;
		// Fixed 120×100 size, so the aspect ratio is not kept; true turns on filtering while
		// scaling.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 100, true);

		message.setThumbImage(thumbBmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Transaction is "webpage" plus the current millis, so each request gets a distinct tag.
		req.transaction = helper.createTransaction("webpage");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		// wxApi was created in shareToWechatCircle before the image load began.
		helper.wxApi.sendReq(req);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// The failure path sends the same message without a thumbnail image.
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = helper.createTransaction("webpage");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		helper.wxApi.sendReq(req);
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}
}
