/*
 * Drives GuideActivity under Robolectric. The field builds a fresh activity through setup for each
 * test. click presses the button and pumps the main looper around the guide's timer. resourceOf
 * reads which drawable backs a dot, which shows the current page. One test walks the four pages
 * and checks the stored flag and the hand-off to HomeActivity. The other checks getRandom's
 * inclusive bounds and its error, and that getCheckedItemPositionsToArray keeps only the positions
 * still checked.
 */
package swain.firebase.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	private final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

	private int resourceOf(int viewId) {
		// Reports the resource id the background was inflated from, which tells dot apart from
		// dot_selected.
		return shadowOf(guide.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	/** Clicks, runs what the click posted, then waits for the 10 ms timer's page change and runs it. */
	private void click(Button button) throws InterruptedException {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Polls for up to 100 × 10 ms, about one second, and stops as soon as the timer has posted
		// to the looper.
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fourClicksWalkThePagesThenOpenHome() throws InterruptedException {
		Button button = guide.findViewById(R.id.button1);
		assertNotNull(((ImageView) guide.findViewById(R.id.b1)).getDrawable());
		assertEquals(R.drawable.dot_selected, resourceOf(R.id.dot_1));
		assertEquals("Next", button.getText().toString());

		click(button);
		assertEquals(R.drawable.dot_selected, resourceOf(R.id.dot_2));

		click(button);
		assertEquals(R.drawable.dot_selected, resourceOf(R.id.dot_3));

		click(button);
		assertEquals("Lets GO", button.getText().toString());
		// The previous dot is reset to plain as the selection moves to dot_4.
		assertEquals(R.drawable.dot, resourceOf(R.id.dot_3));
		assertEquals(R.drawable.dot_selected, resourceOf(R.id.dot_4));
		// The third click only changes the page. Nothing is started until the last page's click.
		assertNull(shadowOf(guide).getNextStartedActivity());

		click(button);
		// The fourth click writes S = "0" to "fil", the value HomeActivity checks on start.
		assertEquals("0", guide.getSharedPreferences("fil", Context.MODE_PRIVATE).getString("S", null));
		assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		guide.onBackPressed();
		// Back does not close the guide.
		assertFalse(guide.isFinishing());
	}

	@Test
	public void helpersKeepTheirRules() {
		Set<Integer> drawn = new HashSet<>();
		for (int i = 0; i < 300; i++) {
			drawn.add(guide.getRandom(1, 3));
		}
		// With 300 draws over three values, the set proves that both 1 and 3 are reachable, so
		// both bounds are inclusive.
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), drawn);
		assertThrows(IllegalArgumentException.class, () -> guide.getRandom(5, 3));

		ListView list = new ListView(guide);
		list.setAdapter(new ArrayAdapter<>(guide, android.R.layout.simple_list_item_multiple_choice, new String[] {"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(0, false);
		// Position 0 was checked and then unchecked, so only 2 is left, returned as the Double
		// 2.0.
		assertEquals(Arrays.asList(2.0), guide.getCheckedItemPositionsToArray(list));
	}
}
