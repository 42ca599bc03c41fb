package com.norlevio.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.OtherDevice;
import com.norlevio.android.activity.LoginActivity;
import com.norlevio.android.activity.MainActivity;
import com.norlevio.android.app.UserManager;
import com.norlevio.android.util.SharedPreferenceManager;
import com.xfdream.applib.view.RoundToastDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.shop.ShopServer;

import javax.imageio.ImageIO;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, whose data is the seed again at
 * the start of each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

	protected ShopServer server;
	private NetworkInfo network;
	private final Map<Activity, ShadowActivity.IntentForResult> requests = new java.util.HashMap<Activity, ShadowActivity.IntentForResult>();
	private final Map<Activity, ActivityController<?>> opened = new LinkedHashMap<Activity, ActivityController<?>>();

	@Before
	public void startServer() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
		server = ShopServer.start();
		server.reset();
		// Each test is a fresh start of the app: no preferences kept from an earlier test.
		try {
			Field prefs = SharedPreferenceManager.class.getDeclaredField("mSharedPreferences");
			prefs.setAccessible(true);
			prefs.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		UserManager.releaseInstance();
		MainActivity.BACK_INDEX = 0;
		EMChatManager.getInstance().logout();
		OtherDevice.resetService();
	}

	@After
	public void closeScreens() {
		for (ActivityController<?> c : opened.values()) {
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
	}

	protected <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent());
	}

	protected <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Extras that passed through the system are read with the app's own classes, as on a device.
		intent.setExtrasClassLoader(screen.getClassLoader());
		ActivityController<T> c = Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup();
		opened.put(c.get(), c);
		return c.get();
	}

	/** Takes the device off the network. */
	protected void goOffline() {
		network = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
	}

	/** Brings the device back on the network it left. */
	protected void goOnline() {
		shadowOf(connectivity()).setActiveNetworkInfo(network);
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** Closes the screen for good, as when the user leaves it. */
	protected void close(Activity screen) {
		opened.get(screen).pause().stop().destroy();
	}

	/** Brings the screen back to the front, as when the user returns to it. */
	protected void resume(Activity screen) {
		opened.get(screen).pause().resume();
	}

	/** Sends the screen to the background and back, as when the user returns from another screen. */
	protected void restart(Activity screen) {
		opened.get(screen).pause().stop().restart().start().resume();
	}

	/** Answers the screen's next request for a result, as the other app would. */
	protected void answer(Activity screen, int resultCode, Intent data) {
		started(screen);
		reply(screen, resultCode, data);
	}

	/** Answers the request that opened the picker screen with what the picker returned. */
	protected void answer(Activity screen, Activity picker) {
		reply(screen, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private void reply(Activity screen, int resultCode, Intent data) {
		ShadowActivity.IntentForResult asked = requests.remove(screen);
		shadowOf(screen).receiveResult(asked.intent, resultCode, data);
	}

	/** The popup window showing last. */
	protected PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** A real JPEG picture at file, as a camera would write it. */
	protected static void writeJpeg(File file) throws IOException {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	/**
	 * Takes a photo from the showing photo popup: the camera writes a JPEG where the screen asks
	 * and answers OK. Returns the camera request.
	 */
	protected Intent takePhoto(Activity screen) throws IOException {
		popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(screen).peekNextStartedActivityForResult().intent;
		writeJpeg(new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		answer(screen, Activity.RESULT_OK, null);
		return camera;
	}

	/** The next screen the app asked to start that the test has not taken yet. */
	protected Intent started(Activity from) {
		requests.put(from, shadowOf(from).getNextStartedActivityForResult());
		return shadowOf(from).getNextStartedActivity();
	}

	/** Opens the screen that the activity last started, as the system would. */
	protected <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = started(from);
		if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
			fail("expected " + screen.getSimpleName() + " to be started, got " + next);
		}
		return open(screen, next);
	}

	/** Lets the app run, its requests to the stand-in included, until the condition holds. */
	protected void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			idle(10);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text of the newest toast that is showing, or null. */
	protected String toast() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof RoundToastDialog && shown.get(i).isShowing()) {
				return text(shown.get(i).getWindow().getDecorView());
			}
		}
		return null;
	}

	/** Waits for a toast with this text. */
	protected void awaitToast(String text) {
		await(() -> text.equals(toast()));
	}

	/** Lets the showing toasts close by themselves. */
	protected void passToasts() {
		idle(3000);
	}

	/** Logs in through the login screen, as a user does. */
	protected void logIn(String mobile, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_user, mobile);
		type(login, R.id.et_pwd, password);
		click(login, R.id.bt_login);
		awaitToast("登录成功");
		passToasts();
	}

	/** Drags a finger over the view from one height to another, as a user pulls a list. */
	protected void drag(View view, float fromY, float toY) {
		long t = android.os.SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
	}

	/** Pulls the list down from its top. */
	protected void pullDown(View list) {
		drag(list, 10, list.getHeight() * 0.9f);
	}

	/** Pulls the list up from its bottom. */
	protected void pullUp(View list) {
		drag(list, list.getHeight() * 0.9f, 10);
	}

	/** Confirms the dialog showing last. */
	protected void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
	}

	/** All the text the screen shows, in one string. */
	protected static String screen(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	/** The first view of the class in the tree under root, or null. */
	protected static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				sb.append(text(group.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}
}
