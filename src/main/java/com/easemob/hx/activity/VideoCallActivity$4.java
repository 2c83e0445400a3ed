/*
 * Turns call-state events from the chat SDK into changes on the video call screen, posting each
 * handled state as a Runnable through runOnUiThread so all view work runs on the UI thread.
 * CONNECTED and ACCEPTED report progress to VideoMonitorApiFactory for outgoing calls only.
 * ACCEPTED also stops the ring, picks the audio route and starts the call clock. DISCONNECTED
 * picks a callingState and a message from the error and from flags set elsewhere (isAnswered,
 * isInComingCall, endCallTriggerByMe), then closes the screen after a short delay.
 */
package com.easemob.hx.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMCallStateChangeListener$CallError;
import com.easemob.chat.EMCallStateChangeListener$CallState;
import com.zenvetro.R;

import org.norrazo.monitor.video.client.VideoMonitorApiFactory;

/**
 * 连接监听listener
 * 
 */
class VideoCallActivity$4 implements EMCallStateChangeListener {
	
	/**
	 * Activity whose fields and views the posted runnables read and write; the callback itself
	 * only constructs and posts runnables.
	 */
	final VideoCallActivity videoCallActivity;

	VideoCallActivity$4(VideoCallActivity videocallactivity) {
		videoCallActivity = videocallactivity;
	}

	@Override
	public void onCallStateChanged(EMCallStateChangeListener$CallState callState, final EMCallStateChangeListener$CallError error) {
		// Any state other than the four cases below reaches default and is ignored.
		switch (callState) {

		case CONNECTING: // 正在连接对方
			videoCallActivity.runOnUiThread(new VideoCallActivity$4$1(this));
			break;
		case CONNECTED: // 双方已经建立连接
			videoCallActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// For an incoming call, neither the monitor report nor the connected text is
					// set here.
					if(!videoCallActivity.isInComingCall) {
                        VideoMonitorApiFactory.getDefault(videoCallActivity.norrazoClient).videoConnected();
					}

					if(!videoCallActivity.isInComingCall) {
						videoCallActivity.callStateTextView.setText(R.string.have_connected_with);
						videoCallActivity.txt_tip.setText(R.string.have_connected_with);
					}

				}

			});
			break;

		case ACCEPTED: // 电话接通成功
			videoCallActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if(!videoCallActivity.isInComingCall) {
                        VideoMonitorApiFactory.getDefault(videoCallActivity.norrazoClient).videoTalking();
					}

					// Stopping streamID silences the ring; an exception is swallowed so the rest
					// of the accept setup still runs.
					try {
						if (videoCallActivity.soundPool != null) {
							videoCallActivity.soundPool.stop(videoCallActivity.streamID);
						}
					} catch (Exception e) {
					}
					// 假如SpeakerOn插上耳机的话，点击“播放”，声音不会通过
					// Speaker播出来，根本听不到声音，所以要进行判断
					boolean result;
					// A wired headset closes the speaker and anything else opens it. A failure in
					// this block is only logged, and the view setup below still runs.
					try {
						AudioManager mAudioManager = (AudioManager) videoCallActivity.getSystemService(Context.AUDIO_SERVICE);
						result = mAudioManager.isWiredHeadsetOn();
						if (result) {
							videoCallActivity.closeSpeakerOn();
                            videoCallActivity.isHandsfreeState = false;
						} else {
							videoCallActivity.openSpeakerOn();
                            videoCallActivity.isHandsfreeState = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

                    videoCallActivity.handsFreeImage.setImageResource(R.drawable.hx_icon_speaker_on);
                    videoCallActivity.isHandsfreeState = true;
					// Setting the base to the current elapsedRealtime makes the shown time start
					// from zero at the moment the call is accepted.
					videoCallActivity.chronometer.setVisibility(View.VISIBLE);
					videoCallActivity.chronometer.setBase(SystemClock.elapsedRealtime());
					// 开始通话计时
					videoCallActivity.chronometer.start();
					videoCallActivity.nickTextView.setVisibility(View.INVISIBLE);
					videoCallActivity.callStateTextView.setText(R.string.In_the_call);

					// The final DISCONNECTED branch reads this NORMAL value to tell a hang-up from
					// a cancel on an unanswered outgoing call.
					videoCallActivity.callingState = CallActivity$CallingState.NORMAL;
					videoCallActivity.localSurface.setEnabled(true);
                    videoCallActivity.iv_change_BackCamera.setEnabled(true);
                    videoCallActivity.changeView(1);
				}
			});
			break;
		case DISCONNNECTED: // 电话断了
			videoCallActivity.runOnUiThread(new Runnable() {

				// Waits 200 ms on the activity handler before closing, so the message set by run
				// stays on screen briefly. It then reports the end for outgoing calls, hides
				// root_layout2, saves the call record by type, starts an 800 ms fade of
				// rootContainer and finishes the activity.
				private void postDelayedCloseMsg() {
                    videoCallActivity.handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if(!videoCallActivity.isInComingCall) {
                                VideoMonitorApiFactory.getDefault(videoCallActivity.norrazoClient).videoFinished();
							}

                            videoCallActivity.root_layout2.setVisibility(View.GONE);
                            videoCallActivity.saveCallRecord(videoCallActivity.type);
							Animation animation = new AlphaAnimation(1.0f, 0.0f);
							animation.setDuration(800);
                            videoCallActivity.rootContainer.startAnimation(animation);
                            videoCallActivity.finish();
						}

					}, 200);

				}

				@Override
				public void run() {
					// Stopping the clock first makes callDruationText hold the final elapsed text,
					// for example "01:23", rather than a still-running value.
					videoCallActivity.chronometer.stop();
                    videoCallActivity.callDruationText = videoCallActivity.chronometer.getText()
							.toString();

					// All nine messages are loaded up front, but each disconnect shows at most one
					// of them.
					String st1 = videoCallActivity.getResources().getString(R.string.The_other_party_refused_to_accept);
					String st2 = videoCallActivity.getResources().getString(R.string.Connection_failure);
					String st3 =  videoCallActivity.getResources().getString(R.string.The_other_party_is_not_online);
					String st4 = videoCallActivity.getResources().getString(R.string.The_other_is_on_the_phone_please);
					String st5 = videoCallActivity.getResources().getString(R.string.The_other_party_did_not_answer);
					String st6 = videoCallActivity.getResources().getString(R.string.hang_up);
					String st7 = videoCallActivity.getResources().getString(R.string.The_other_is_hang_up);
					String st8 = videoCallActivity.getResources().getString(R.string.did_not_answer);
					String st9 = videoCallActivity.getResources().getString(R.string.Has_been_cancelled);
					
					

					// The five listed errors are checked in order before any flag. For example,
					// ERROR_BUSY sets BUSY and shows st4 in both text views and as a toast. Any
					// other error value falls through to the isAnswered logic.
					if (error == EMCallStateChangeListener$CallError.REJECTED) {
                        videoCallActivity.callingState = CallActivity$CallingState.BEREFUESD;
                        videoCallActivity.callStateTextView.setText(st1);
                        videoCallActivity.txt_tip.setText(st1);
                        videoCallActivity.mToast.show(st1);
					} else if (error == EMCallStateChangeListener$CallError.ERROR_TRANSPORT) {
                        // A transport error shows its message but leaves callingState as it was.
                        videoCallActivity.callStateTextView.setText(st2);
                        videoCallActivity.txt_tip.setText(st2);
                        videoCallActivity.mToast.show(st2);
					} else if (error == EMCallStateChangeListener$CallError.ERROR_INAVAILABLE) {
                        videoCallActivity.callingState = CallActivity$CallingState.OFFLINE;
                        videoCallActivity.txt_tip.setText(st3);
                        videoCallActivity.callStateTextView.setText(st3);
                        videoCallActivity.mToast.show(st3);
					} else if (error == EMCallStateChangeListener$CallError.ERROR_BUSY) {
                        videoCallActivity.callingState = CallActivity$CallingState.BUSY;
                        videoCallActivity.callStateTextView.setText(st4);
                        videoCallActivity.txt_tip.setText(st4);
                        videoCallActivity.mToast.show(st4);
					} else if (error == EMCallStateChangeListener$CallError.ERROR_NORESPONSE) {
                        videoCallActivity.callingState = CallActivity$CallingState.NORESPONSE;
                        videoCallActivity.callStateTextView.setText(st5);
                        videoCallActivity.txt_tip.setText(st5);
                        videoCallActivity.mToast.show(st5);
					} else if (videoCallActivity.isAnswered) {
                        videoCallActivity.callingState = CallActivity$CallingState.NORMAL;
                        if (videoCallActivity.endCallTriggerByMe) {
                            videoCallActivity.callStateTextView.setText(st6);
                            videoCallActivity.txt_tip.setText(st6);
                            videoCallActivity.mToast.show(st6);
						} else {
                            videoCallActivity.callStateTextView.setText(st7);
                            videoCallActivity.txt_tip.setText(st7);
                            videoCallActivity.mToast.show(st7);
						}
					} else {
						// An unanswered incoming call becomes UNANSWERED. An unanswered outgoing
						// call whose state is not NORMAL becomes CANCED with no message, while a
						// NORMAL one shows the hang-up text.
						if (videoCallActivity.isInComingCall) {
                            videoCallActivity.callingState = CallActivity$CallingState.UNANSWERED;
                            videoCallActivity.callStateTextView.setText(st8);
                            videoCallActivity.txt_tip.setText(st8);
                            videoCallActivity.mToast.show(st8);
						} else {
							if (videoCallActivity.callingState != CallActivity$CallingState.NORMAL) {
                                videoCallActivity.callingState = CallActivity$CallingState.CANCED;
							} else {
                                videoCallActivity.callStateTextView.setText(st6);
                                videoCallActivity.txt_tip.setText(st6);
                                videoCallActivity.mToast.show(st6);
							}
						}
					}

					// Teardown is scheduled whichever branch ran above.
					postDelayedCloseMsg();
				}

			});
			break;
		default:
			break;
		}

	}
}
