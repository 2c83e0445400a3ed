/*
 * Downloads one picture off the UI thread through FileDownloader, then on the UI thread stores
 * savePath on the ServeCatesBean at index when the URL is its intro or active intro picture.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvetro.hm.model.bean.ServeCatesBean;

import java.util.List;

public final class PicDownloadTask2 extends AsyncTask<Void, Integer, Long> {
	final Context context;
	final String url;
	final List list;
	final int index;
	final String savePath;

	public PicDownloadTask2(Context context, String url, List list, int index, String savePath) {
		this.context = context;
		this.url = url;
		this.list = list;
		this.index = index;
		this.savePath = savePath;
	}

	@Override
	protected Long doInBackground(Void... param) {

		FileDownloader fd = new FileDownloader(context, url, savePath);

		return fd.download();
	}

	@Override
	protected void onPostExecute(Long result) {
		super.onPostExecute(result);

		// Only a non-null positive result counts as success; both checks run, so one URL used for
		// both pictures sets both paths.
		if (result != null && result > 0L) {
			if (url.equals(((ServeCatesBean) list.get(index)).getIntroPicUrl())) {
				((ServeCatesBean) list.get(index)).setIntroPicUrlSave(savePath);
			}

			if (url.equals(((ServeCatesBean) list.get(index)).getIntroActivePicUrl())) {
				((ServeCatesBean) list.get(index)).setIntroActivePicUrlSave(savePath);
			}
		}
	}

}
