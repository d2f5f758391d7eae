/*
 * Runs a four-page onboarding guide driven by one button, with the shared page field choosing what
 * each click does. Each click slides in a new pair of images, recolours the background and button
 * text, and moves the selected dot. Page changes go through a Timer task that posts back to the UI
 * thread, so one click advances exactly one page. On the page after the last, a click writes a
 * flag to shared preferences and opens HomeActivity.
 */
package swain.firebase.console;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends Activity {
	
	
	/**
	 * Shared by every page-advance task and cancelled in onDestroy, after which it accepts no more
	 * tasks.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private Button button1;
	private ImageView b1;
	private ImageView b2;
	private LinearLayout linear16;
	private LinearLayout dot_1;
	private LinearLayout dot_2;
	private LinearLayout dot_3;
	private LinearLayout dot_4;
	
	private Vibrator vibrator;
	private SharedPreferences prefs;
	/**
	 * Current guide page from 0 to 3, set by the deferred tasks; only the exact values 0, 1, 2 and
	 * 3 select a branch in the click handler.
	 */
	private double page = 0;
	private TimerTask timerTask;
	/**
	 * Reused for the final navigation; its target class is set just before startActivity.
	 */
	private Intent homeIntent = new Intent();
	/**
	 * Both animators are shared: the first-page fade and slideIn reconfigure and restart these
	 * same instances rather than creating new ones.
	 */
	private ObjectAnimator animator1 = new ObjectAnimator();
	private ObjectAnimator animator2 = new ObjectAnimator();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initialize(savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		button1 = (Button) findViewById(R.id.button1);
		b1 = (ImageView) findViewById(R.id.b1);
		b2 = (ImageView) findViewById(R.id.b2);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		dot_1 = (LinearLayout) findViewById(R.id.dot_1);
		dot_2 = (LinearLayout) findViewById(R.id.dot_2);
		dot_3 = (LinearLayout) findViewById(R.id.dot_3);
		dot_4 = (LinearLayout) findViewById(R.id.dot_4);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Preferences file written when the guide finishes, with the key "S" set to "0".
		prefs = getSharedPreferences("fil", MODE_PRIVATE);
		
		// Each click advances one guide page; the timer bumps page after this click is handled
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A 70 ms haptic pulse on every click, including the one that leaves the guide.
				vibrator.vibrate(70);
				if (page == 0) {
					animator1.setTarget(b1);
					animator1.setPropertyName("alpha");
					animator1.setFloatValues(1f, 0f);
					animator1.setDuration(500);
					// With a repeat count of 0 the REVERSE mode never applies, so the animation
					// plays once.
					animator1.setRepeatMode(ObjectAnimator.REVERSE);
					animator1.setRepeatCount(0);
					animator1.start();
					// Parks both images off-screen at the same offsets slideIn starts from, so the
					// first slide-in does not jump.
					b1.setTranslationX(-1000f);
					b2.setTranslationX(1000f);
					b1.setAlpha(1f);
					b1.setImageResource(R.drawable.guide1);
					b2.setVisibility(View.VISIBLE);
					b2.setImageResource(R.drawable.guide2);
					linear1.setBackgroundColor(Color.WHITE);
					dot_1.setBackgroundResource(R.drawable.dot);
					dot_2.setBackgroundResource(R.drawable.dot_selected);
					// Clears dot_4, which the last page leaves selected, in case the guide is
					// shown again with page back at 0.
					dot_4.setBackgroundResource(R.drawable.dot);
					slideIn(b1, b2);
					// page changes only after this handler returns. Assigning it here would let
					// the following if blocks run in the same click and skip pages.
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									page = 1;
								}
							});
						}
					};
					// Runs after 10 ms on the timer thread, and the UI-thread post then lands
					// after this click's handler has returned.
					_timer.schedule(timerTask, 10);
				}
				if (page == 1) {
					// Second page switches to a green scheme, using the same colour for the
					// background and the button text.
					linear1.setBackgroundColor(0xFFCDDC39);
					b1.setImageResource(R.drawable.guide3);
					b2.setImageResource(R.drawable.guide4);
					button1.setTextColor(0xFFCDDC39);
					dot_2.setBackgroundResource(R.drawable.dot);
					dot_3.setBackgroundResource(R.drawable.dot_selected);
					slideIn(b1, b2);
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									page = 2;
								}
							});
						}
					};
					_timer.schedule(timerTask, 10);
				}
				if (page == 2) {
					linear1.setBackgroundColor(0xFFFF8A65);
					b1.setImageResource(R.drawable.guide5);
					b2.setImageResource(R.drawable.guide6);
					slideIn(b1, b2);
					// Last content page relabels the button, since the next click leaves the
					// guide.
					button1.setText("Lets GO");
					button1.setTextColor(0xFFFF8A65);
					dot_3.setBackgroundResource(R.drawable.dot);
					dot_4.setBackgroundResource(R.drawable.dot_selected);
					timerTask = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									page = 3;
								}
							});
						}
					};
					_timer.schedule(timerTask, 10);
				}
				// Reached on the click after the last content page; page is reset synchronously
				// here, so a later click starts again from the first page's branch.
				if (page == 3) {
					page = 0;
					// commit writes synchronously before the next screen is started.
					prefs.edit().putString("S", "0").commit();
					homeIntent.setClass(getApplicationContext(), HomeActivity.class);
					startActivity(homeIntent);
				}
			}
		});
	}
	
	private void initializeLogic() {
		// b2 stays hidden on the opening screen and only becomes visible on the first click.
		b2.setVisibility(View.GONE);
		page = 0;
		GradientDrawable buttonBackground = new GradientDrawable();
		buttonBackground.setColor(Color.WHITE);
		// Corner radius is in pixels, not dp, so its visual size varies with screen density.
		buttonBackground.setCornerRadius(12f);
		button1.setBackground(buttonBackground);
	}
	
	/**
	 * Empty override: the back key does nothing, so the guide can only be left through the button.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so no queued page task posts to a destroyed activity.
		_timer.cancel();
	}
	
	/**
	 * Applies the theme's borderless selectable background; getResourceId falls back to 0 when the
	 * attribute does not resolve.
	 */
	private void setRipple (final View _view) {
		int[] attrsArray = new int[] { android.R.attr.selectableItemBackgroundBorderless };
		TypedArray typedArray = obtainStyledAttributes(attrsArray);
		int _backgroundResource = typedArray.getResourceId(0, 0);
		_view.setBackgroundResource(_backgroundResource);
		_view.setClickable(true);
	}
	
	
	/**
	 * Slides the first view in from 1000 px to the left and the second from 1000 px to the right,
	 * both over one second with a bounce at the end; another call restarts the shared animators on
	 * the new targets.
	 */
	private void slideIn (final ImageView _imgview1, final ImageView _imgview2) {
		animator1.setTarget(_imgview1);
		animator1.setPropertyName("translationX");
		animator1.setFloatValues(-1000f, 0f);
		animator1.setDuration(1000);
		animator1.setRepeatMode(ObjectAnimator.REVERSE);
		animator1.setRepeatCount(0);
		animator1.setInterpolator(new BounceInterpolator());
		animator1.start();
		animator2.setTarget(_imgview2);
		animator2.setPropertyName("translationX");
		animator2.setFloatValues(1000f, 0f);
		animator2.setDuration(1000);
		animator2.setRepeatMode(ObjectAnimator.REVERSE);
		animator2.setRepeatCount(0);
		animator2.setInterpolator(new BounceInterpolator());
		animator2.start();
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Inclusive at both ends: for 1 and 6, nextInt(6) gives 0 to 5, which is shifted to 1 to
		// 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions whose value is false, so only entries whose value is
		// true are kept.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the display density; for example, 10 at density 2.0 gives
		// 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
