package com.easemob.hx.activity;

import org.norrazo.monitor.video.client.TxVideoMonitorMsgListener;
import org.norrazo.monitor.video.client.VideoMonitorApiFactory;
import org.norrazo.monitor.video.client.VideoMonitorClient;

/**
 * 视频通话监控的回调（在监控的网络线程上）：连上后申请预连接，监控同意（或余额不足3分钟）才拨出；
 * 余额不足、无权限或连不上监控时提示并结束；其余失败只提示。提示文字是监控服务器给的。
 */
class VideoCallActivity$norrazoVideoMonitorMsgListener implements TxVideoMonitorMsgListener {

	final VideoCallActivity videoCallActivity;

	VideoCallActivity$norrazoVideoMonitorMsgListener(VideoCallActivity activity) {
		videoCallActivity = activity;
	}

	/** 提示后结束通话：已拨出的挂断，未拨出的关闭页面 */
	private void endAfter(final Runnable tip) {
		videoCallActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tip.run();
				videoCallActivity.hangUp();
			}
		});
	}

	private void startCall() {
		videoCallActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				videoCallActivity.startCall();
			}
		});
	}

	@Override
	public void connectSuccess(VideoMonitorClient client, String desc) {
		if (!VideoMonitorApiFactory.getDefault(client).videoPreConnect())
			endAfter(new VideoCallActivity$norrazoVideoMonitorMsgListener$3(this));
	}

	@Override
	public void connectFailure(VideoMonitorClient client, String desc) {
		endAfter(new VideoCallActivity$norrazoVideoMonitorMsgListener$1(this, desc));
	}

	@Override
	public void disconnected(VideoMonitorClient client, String desc) {
		// 通话中掉线也不能再计费，结束通话；页面关闭时的断开不再提示
		if (!videoCallActivity.isFinishing())
			endAfter(new VideoCallActivity$norrazoVideoMonitorMsgListener$7(this));
	}

	@Override
	public void askVideoPreConnectSuccess(VideoMonitorClient client, String desc) {
		startCall();
	}

	@Override
	public void askVideoPreConnectFailure(VideoMonitorClient client, String desc) {
		endAfter(new VideoCallActivity$norrazoVideoMonitorMsgListener$2(this, desc));
	}

	@Override
	public void askVideoConnectedSuccess(VideoMonitorClient client, String desc) {
	}

	@Override
	public void askVideoConnectedFailure(VideoMonitorClient client, String desc) {
		videoCallActivity.runOnUiThread(new VideoCallActivity$norrazoVideoMonitorMsgListener$4(this, desc));
	}

	@Override
	public void askVideoTalkingSuccess(VideoMonitorClient client, String desc) {
	}

	@Override
	public void askVideoTalkingFailure(VideoMonitorClient client, String desc) {
		videoCallActivity.runOnUiThread(new VideoCallActivity$norrazoVideoMonitorMsgListener$5(this, desc));
	}

	@Override
	public void askVideoFinishSuccess(VideoMonitorClient client, String desc) {
	}

	@Override
	public void askVideoFinishFailure(VideoMonitorClient client, String desc) {
		videoCallActivity.runOnUiThread(new VideoCallActivity$norrazoVideoMonitorMsgListener$6(this, desc));
	}

	@Override
	public void balanceLessThan3MinsPreConnect(VideoMonitorClient client, String desc) {
		videoCallActivity.runOnUiThread(new VideoCallActivity$norrazoVideoMonitorMsgListener$8(this, desc));
		startCall();
	}

	@Override
	public void balanceNotEnoughPreConnect(VideoMonitorClient client, String desc) {
		endAfter(new VideoCallActivity$norrazoVideoMonitorMsgListener$10(this, desc));
	}

	@Override
	public void balanceLessThan3Mins(VideoMonitorClient client, String desc) {
		videoCallActivity.runOnUiThread(new VideoCallActivity$norrazoVideoMonitorMsgListener$11(this, desc));
	}

	@Override
	public void balanceNotEnough(VideoMonitorClient client, String desc) {
		endAfter(new VideoCallActivity$norrazoVideoMonitorMsgListener$12(this, desc));
	}

	@Override
	public void notPermissionCall(VideoMonitorClient client, String desc) {
		endAfter(new VideoCallActivity$norrazoVideoMonitorMsgListener$12(this, desc));
	}
}
