/*
 * Hold-to-talk touch handler driving the activity's voiceRecorder. Pressing starts a recording and
 * shows the overlay, and dragging toggles the cancel hint by whether the finger is above the view.
 * Releasing below the top edge stops and sends, while releasing above discards. Other actions hide
 * the overlay and discard. The wake lock is acquired on press and released on release or on a
 * failed start.
 */
package com.easemob.hx.activity;

import android.view.MotionEvent;
import android.view.View;

import com.easemob.chatuidemo.adapter.VoicePlayClickListener;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.zenvetro.R;

class ChatActivity$PressToSpeakListen implements View.OnTouchListener {

    ChatActivity$PressToSpeakListen(ChatActivity activity) {
        chatActivity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Without external storage the handler toasts and returns false, so this gesture
                // gets no further events.
                if (!CommonUtils.isExitsSdcard()) {
                    String sdcardHint = chatActivity.getResources().getString(
                            R.string.Send_voice_need_sdcard_support);
                    chatActivity.mToast.show(sdcardHint);
                    return flag;
                }

                try {
                    v.setPressed(true);
                    chatActivity.wakeLock.acquire();
                    // Any voice message being played is stopped so playback and recording do not
                    // overlap.
                    if (VoicePlayClickListener.isPlaying)
                        VoicePlayClickListener.currentPlayListener
                                .stopPlayVoice();
                    chatActivity.recordingContainer.setVisibility(0);
                    chatActivity.recordingHint.setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatActivity.recordingHint.setBackgroundColor(0);
                    chatActivity.voiceRecorder.startRecording(null, chatActivity.toChatUsername,
                            chatActivity.getApplicationContext());
                    flag = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (chatActivity.wakeLock.isHeld())
                        chatActivity.wakeLock.release();
                    if (chatActivity.voiceRecorder != null)
                        chatActivity.voiceRecorder.discardRecording();
                    chatActivity.recordingContainer.setVisibility(View.INVISIBLE);
                    chatActivity.mToast.show(chatActivity.getString(R.string.recoding_fail));
                    return flag;
                }
                return flag;
            }

            case MotionEvent.ACTION_MOVE: {
                // Y is relative to the view, so a negative value means the finger moved above it;
                // releasing there cancels.
                if (event.getY() < 0.0F) {
                    chatActivity.recordingHint.setText(chatActivity.getString(R.string.release_to_cancel));
                    chatActivity.recordingHint.setBackgroundResource(R.drawable.hx_recording_text_hint_bg);
                } else {
                    chatActivity.recordingHint.setText(chatActivity.getString(R.string.move_up_to_cancel));
                    chatActivity.recordingHint.setBackgroundColor(0);
                }
                flag = true;
                break;
            }

            case MotionEvent.ACTION_UP: {
                v.setPressed(false);
                chatActivity.recordingContainer.setVisibility(View.INVISIBLE);
                if (chatActivity.wakeLock.isHeld())
                    chatActivity.wakeLock.release();
                // Release above the view cancels: the recording is discarded and nothing is sent.
                if (event.getY() < 0.0F) {
                    chatActivity.voiceRecorder.discardRecording();
                } else {
                    String noPermissionText = chatActivity.getResources().getString(R.string.Recording_without_permission);
                    String tooShortText = chatActivity.getResources().getString(R.string.The_recording_time_is_too_short);
                    String sendFailedText = chatActivity.getResources().getString(R.string.send_failure_please);
                    try {
                        // stopRecoding's result selects the outcome. A positive length is sent as
                        // a voice message with the length as text, -1011 shows the no-permission
                        // message and any other value shows too short; for example, 0 shows too
                        // short.
                        int length = chatActivity.voiceRecorder.stopRecoding();
                        if (length > 0)
                            chatActivity.sendVoice(chatActivity.voiceRecorder.getVoiceFilePath(),
                                    chatActivity.voiceRecorder.getVoiceFileName(chatActivity.toChatUsername),
                                    Integer.toString(length), false);
                        else if (length == -1011)
                            chatActivity.mToast.show(noPermissionText);
                        else
                            chatActivity.mToast.show(tooShortText);
                    } catch (Exception e) {
                        e.printStackTrace();
                        chatActivity.mToast.show(sendFailedText);
                    }
                }
                flag = true;
                break;
            }
            // Covers ACTION_CANCEL and any other action; the recording is dropped and false is
            // returned.
            default:
                chatActivity.recordingContainer.setVisibility(View.INVISIBLE);
                if (chatActivity.voiceRecorder != null)
                    chatActivity.voiceRecorder.discardRecording();
                break;

        }
        // True only after move and release, so the view keeps receiving the gesture.
        return flag;
    }

    final ChatActivity chatActivity;
}
