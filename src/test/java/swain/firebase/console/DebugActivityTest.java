/*
 * Checks under Robolectric the dialog that DebugActivity builds from its "error" extra: the title,
 * a message reworded by exception type, and that the neutral button finishes the activity. start
 * builds and sets up the activity with that extra, and message reads whichever dialog was shown
 * last, so each assertion follows the most recent start.
 */
package swain.firebase.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

	private static DebugActivity start(String error) {
		return Robolectric.buildActivity(DebugActivity.class, new Intent().putExtra("error", error)).setup().get();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void dialogShowsReadableMessageAndEndsTheApplication() {
		DebugActivity activity = start("java.lang.ArithmeticException: / by zero\n\tat swain.firebase.console.GuideActivity.onCreate(GuideActivity.java:1)");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("An error occured", shadowOf(dialog).getTitle().toString());
		// The exception class becomes a phrase, only the text from its colon on is kept after a
		// line break, and the "at" stack lines are dropped.
		assertEquals("Invalid arithmetical operation\n: / by zero", message());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the click's posted work on the main looper before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstMatchingTypeWinsAndUnknownKeepsTheTrace() {
		start("java.lang.StringIndexOutOfBoundsException: index 5, length 2");
		// StringIndexOutOfBoundsException gets the string wording, which is the first-match case
		// the test name refers to.
		assertEquals("Invalid string operation\n: index 5, length 2", message());
		String trace = "java.lang.IllegalStateException: closed\n\tat swain.firebase.console.HomeActivity.onCreate(HomeActivity.java:1)";
		start(trace);
		// A type with no wording leaves the whole trace unchanged as the message.
		assertEquals(trace, message());
	}
}
