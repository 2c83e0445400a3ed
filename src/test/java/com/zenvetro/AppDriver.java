package com.zenvetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.net.Uri;
import android.widget.EditText;

import com.zenvetro.V100.AppSession;
import com.zenvetro.hm.activity.login.LoginActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.register.RegisterActivity;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Servers;

/** Test driver: runs the app's screens under Robolectric the way Android joins them, against the stand-in servers. */
public class AppDriver {

	public static void startServers() throws Exception {
		Servers.start();
	}

	/** Lets the main looper, the app's timers and its background requests run for about the given time. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Lets the app run, as settle does, until the condition holds or the given time has passed. */
	public static void settleUntil(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			settle(100);
		}
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
		T activity = controller.setup().get();
		settle(300);
		return activity;
	}

	/** Waits up to the given time for the screen to start another one, and starts that one as Android would. */
	public static Activity follow(Activity from, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			settle(100);
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null && next.getComponent() == null) {
				System.out.println("[driver] " + from.getClass().getSimpleName() + " asked an outside app for " + next);
			} else if (next != null) {
				try {
					@SuppressWarnings("unchecked")
					Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
					return launch(cls, next);
				} catch (ClassNotFoundException e) {
					throw new AssertionError(e);
				}
			}
		}
		return null;
	}

	/**
	 * Gets a logged-in user through the app's own screens and returns the main screen: logs in through LoginActivity
	 * when the stand-in backend knows the mobile, else registers (RegisterUserInfoActivity with a picked picture, then
	 * RegisterActivity with the SMS code the stand-in sent).
	 */
	public static MainFragmentActivity login(String mobile, String password) throws Exception {
		startServers();
		// A test starts the app afresh, but the app's singletons outlive it in this JVM: forget the monitor link a
		// previous test's user left, so this user's main screen opens its own.
		AppSession.getInstance().monitorClient = null;
		boolean known = false;
		synchronized (Servers.backend().store) {
			for (standin.backend.Store.User u : Servers.backend().store.users.values()) {
				known |= mobile.equals(u.mobile);
			}
		}
		Activity next;
		if (known) {
			LoginActivity login = launch(LoginActivity.class, null);
			type(login, R.id.login_phone_edit, mobile);
			type(login, R.id.login_password_edit, password);
			click(login, R.id.login_btn);
			next = follow(login, 8000);
		} else {
			RegisterUserInfoActivity info = launch(RegisterUserInfoActivity.class, null);
			type(info, R.id.hm_user_nickname, "用户" + mobile.substring(mobile.length() - 4));
			click(info, R.id.hm_user_icon);
			click(ShadowDialog.getLatestDialog(), R.id.hm_user_sex_n); // 本地图片
			shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(picture())));
			Activity clip = follow(info, 3000);
			click(clip, R.id.submit_btn);
			settle(2000); // the picture uploads
			click(info, R.id.submit_btn);
			RegisterActivity register = (RegisterActivity) follow(info, 8000);
			type(register, R.id.register_edit, mobile);
			type(register, R.id.register_edit_pwd, password);
			click(register, R.id.msg_verify_agin_layout);
			settle(1500);
			type(register, R.id.msg_verify_edit, Servers.backend().smsCode(mobile));
			click(register, R.id.register_next_btn);
			next = follow(register, 8000);
		}
		if (!(next instanceof MainFragmentActivity)) {
			throw new AssertionError("login of " + mobile + " ended at " + next);
		}
		settle(1000);
		return (MainFragmentActivity) next;
	}

	/** The text of the latest toast (the app's CCustomToast shows it in its own view). */
	public static String toast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		TextView title = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.c_toastTitle);
		return title != null ? title.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks the view, after the pause the app's double-click guards want. */
	public static void click(Activity activity, int id) {
		settle(600);
		activity.findViewById(id).performClick();
		settle(300);
	}

	/** Clicks a view of a dialog, after the same pause. */
	public static void click(android.app.Dialog dialog, int id) {
		settle(600);
		dialog.findViewById(id).performClick();
		settle(300);
	}

	private static File picture() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file;
	}

	/** The texts a person sees on the screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the screen into target/screens/NAME.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
		int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
		if (decor.getWidth() == 0) {
			decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file;
	}
}
