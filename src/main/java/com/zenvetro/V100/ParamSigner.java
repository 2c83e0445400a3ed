package com.zenvetro.V100;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Signs request params the way RemoteRequest does: keys sorted, joined as k=v&amp;..., digested
 * together with the sign key.
 */
class ParamSigner {
	private final Context context;
	private String signKey = "SIGN_KEY_PLACEHOLDER";

	ParamSigner(Context context) {
		this.context = context;
	}

	String sign(Map<String, String> params) {
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		StringBuilder text = new StringBuilder();
		for (String key : keys) {
			if (text.length() > 0) {
				text.append("&");
			}
			text.append(key).append("=").append(params.get(key));
		}
		return FileNameUtils.digest(text + signKey);
	}
}
