package com.zenvetro.V100;

import android.webkit.CookieManager;

/**
 * The auth page's web session: its cookies, which logging out clears.
 */
class SessionManager {

	static CookieManager currentSession() {
		return CookieManager.getInstance();
	}

	static void clearSession(CookieManager session) {
		session.removeSessionCookies(null);
	}
}
