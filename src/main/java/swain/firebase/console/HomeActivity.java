/*
 * Shows the web console in a WebView, but only once the guide has been completed. onCreate
 * inflates the layout, initialize binds the views, turns on JavaScript and DOM storage and
 * attaches the page-load client, and then initializeLogic either hands off to GuideActivity or
 * loads the console. The order matters because initializeLogic reads prefs, which initialize
 * assigns.
 */
package swain.firebase.console;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class HomeActivity extends Activity {
	
	
	private ProgressBar progressbar1;
	private WebView webview1;
	
	private SharedPreferences prefs;
	/**
	 * A single reusable intent whose target class is set only on the guide branch.
	 */
	private Intent guideIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		initialize(savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle savedInstanceState) {
		
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		webview1 = (WebView) findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setDomStorageEnabled(true);
		// Same file name and key that GuideActivity writes, so both activities share the first-run
		// flag.
		prefs = getSharedPreferences("fil", MODE_PRIVATE);
		
		// Keeps pages inside the app and shows progressbar1 while one loads
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressbar1.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				progressbar1.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
	}
	
	private void initializeLogic() {
		// GuideActivity's last page stores S = "0"; until then a run starts with the guide.
		if (!"0".equals(prefs.getString("S", ""))) {
			guideIntent.setClass(getApplicationContext(), GuideActivity.class);
			startActivity(guideIntent);
			// finish closes this activity and return skips loadUrl, so no page is requested for a
			// screen that is closing.
			finish();
			return;
		}
		webview1.loadUrl("https://console.firebase.google.com");
	}
}
