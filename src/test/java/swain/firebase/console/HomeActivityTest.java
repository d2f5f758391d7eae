/*
 * Covers both branches of HomeActivity's start. With no flag stored, it starts GuideActivity and
 * finishes. With S = "0" in "fil", it stays, loads the console URL, and its client toggles the
 * progress bar. Each test gets a fresh application, so the first test sees empty preferences.
 */
package swain.firebase.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void firstRunOpensTheGuide() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(GuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void afterTheGuideShowsTheConsoleWhileItLoads() {
		// Must be written before the activity is built, since onCreate reads it. commit writes
		// synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("fil", Context.MODE_PRIVATE).edit().putString("S", "0").commit();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		WebView web = home.findViewById(R.id.webview1);
		View progress = home.findViewById(R.id.progressbar1);
		assertFalse(home.isFinishing());
		assertEquals("https://console.firebase.google.com", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// No page really loads here, so the client's callbacks are called by hand to see the
		// progress bar react.
		client.onPageStarted(web, "https://console.firebase.google.com", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(web, "https://console.firebase.google.com");
		assertEquals(View.GONE, progress.getVisibility());
	}
}
