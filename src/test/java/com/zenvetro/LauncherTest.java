package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.guide.ViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** The first run loads the system codes from the server, then opens the guide. */
	@Test
	public void firstRunOpensTheGuide() throws Exception {
		AppDriver.startServers();
		Activity next = AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000);
		assertNotNull("the launcher opened no screen", next);
		assertEquals(ViewPagerActivity.class, next.getClass());
	}
}
