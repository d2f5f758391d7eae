/*
 * Follows the activity chain from launch. Each built activity's next started intent feeds the
 * loop, so the chain stops at the first activity that starts nothing. texts then walks the last
 * window's view tree depth-first and collects the text of visible TextViews.
 */
package swain.firebase.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, not a test: the Application from the manifest, then the
 * launcher activity of the manifest, then each activity that one starts; prints what the last
 * one shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity shown = null;
		while (intent != null) {
			// Loads the component's class and narrows it to Activity. A non-activity class fails
			// here with ClassCastException.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// The started intent is passed on, so the activity receives the same extras.
			shown = Robolectric.buildActivity(type, intent).setup().get();
			System.out.println("Started " + type.getSimpleName() + (shown.isFinishing() ? ", which finished" : ""));
			// For example, on a first run Home starts Guide and finishes. Guide starts nothing
			// until clicked, so the loop ends there.
			intent = shadowOf(shown).getNextStartedActivity();
		}
		System.out.println("Shows \"" + shown.getTitle() + "\":" + texts(shown.getWindow().getDecorView()));
	}

	private static String texts(View view) {
		// isShown leaves out views that are hidden directly or under a hidden parent. Buttons are
		// TextViews too, so their labels appear.
		String texts = view instanceof TextView && view.isShown() ? " [" + ((TextView) view).getText() + "]" : "";
		// The ViewGroup test in the loop condition makes leaf views skip the loop.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}
}
