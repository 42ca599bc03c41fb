/*
 * The start of the app on this machine. The app needs an Android device, which Robolectric stands
 * in for here: this starts the backend stand-in, opens the app's start screen (the manifest's
 * launcher) and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=AppHost
 */
package standin.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AppHost {

	@Test
	public void start() throws Exception {
		ShopServer.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		System.out.println("== " + screen.getSimpleName() + " ==");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			String text = tv.getText().toString();
			if (text.isEmpty() && tv.getHint() != null) {
				text = "(" + tv.getHint() + ")";
			}
			if (!text.isEmpty()) {
				System.out.println(indent + (view instanceof EditText ? "[" + text + "]" : text));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
