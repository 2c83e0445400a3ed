/*
 * Background task that downloads the player's voiceUrl to the local path derived from it. On
 * success it plays the given path; otherwise it stops the player. doInBackground delegates to the
 * download helper, and onPostExecute delegates to the finish handler.
 */
package com.zenvetro.V100;

import android.os.AsyncTask;

/**
 * 用途：音频下载任务
 */
class VoiceDownloadTask extends AsyncTask<Void, Void, Long> {
    private final VoicePlayer player;
    private final String path;

    VoiceDownloadTask(final VoicePlayer player, final String path) {
        this.player = player;
        this.path = path;
    }

    protected Long downloadInBackground(final Void... params) {
        return new FileDownloader(player.activity, player.voiceUrl,
                AppUtil.getVoiceLocalPath(player.activity, player.voiceUrl)).download();
    }

    @Override
    protected void onPostExecute(final Long aLong) {
        onDownloadFinished(aLong);
    }

    protected void onDownloadFinished(final Long result) {
        super.onPostExecute(result);
        // A null result, or any result of 0 or less, counts as a failed download.
        if (result != null && result > 0) {
            player.play(path);
        } else {
            player.stopPlayback();
        }
    }

    @Override
    protected Long doInBackground(final Void... params) {
        return downloadInBackground(params);
    }
}
