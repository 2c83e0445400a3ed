/*
 * Keeps the music slip of a PersonSettingPreviewActivity in step with the voice slip. Turning
 * voice on checks the music slip and clicks it. Turning voice off unchecks the music slip and
 * stops the shared MusicPlayer.instance.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.imsg.PersonSettingPreviewActivity;
import com.zenvetro.hm.widgets.CSlipChangedListener;

public class PersonSettingPreviewVoiceListener implements CSlipChangedListener {
	final PersonSettingPreviewActivity activity;
	
	public PersonSettingPreviewVoiceListener(PersonSettingPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnChanged(String checkState, boolean checkOn) {
		// Changes are ignored while AppUtil reports busy, so the slips may drift apart until the
		// next change.
		if(!AppUtil.isBusy()){
			// checkState must be non-null because equals is called on it. Events for any state
			// other than the Voice value are ignored.
			if (checkState.equals(NotifySound.Voice.getValue())) {
				if (checkOn) {
					PersonSettingPreviewActivity.getMusicSlip(activity).setChecked(true);
					PersonSettingPreviewActivity.getMusicSlip(activity).performClick();
				} else {
					PersonSettingPreviewActivity.getMusicSlip(activity).setChecked(false);
					if (MusicPlayer.instance != null)
						MusicPlayer.instance.stopPlayback();
				}

			}
		}
	}
}
