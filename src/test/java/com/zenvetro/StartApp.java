package com.zenvetro;

import android.app.Activity;

import com.zenvetro.hm.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: CApplication (Robolectric makes it from the manifest), then the launcher, following
 * each screen it starts until one waits for the user; prints each screen's class and texts and saves its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver.startServers();
		Activity screen = AppDriver.launch(SplashActivity.class, null);
		while (screen != null) {
			System.out.println("screen: " + screen.getClass().getName());
			System.out.println("texts: " + AppDriver.texts(screen));
			System.out.println("picture: " + AppDriver.screenshot(screen, screen.getClass().getSimpleName()));
			screen = AppDriver.follow(screen, 5000);
		}
	}
}
