/*
 * Shows a web page in an activity that is set up entirely by intent extras, which IntentBuilder
 * writes under the same keys that onCreate reads. onCreate picks a source in order: a URI extra,
 * else a MobileLink's URL, else raw HTML, and it finishes the activity when none of them resolves.
 * It then inflates the layout, adds a web view to the content container and either hands that view
 * to a waiting Message, POSTs form data after clearing cookies, does a GET (with an auth header
 * when a session token is given) or loads the HTML. Back and Up both step back through web history
 * when that is allowed, and otherwise close the activity.
 */
package com.aa.android.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAUser;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.KeyValuePair;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.webview.databinding.ActivityBridgedWebViewBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends AmericanActivity {
	private static final String TAG = "WebViewActivity";
	private WebView webview;
	private Uri uri;

	/**
	 * When set, this activity loads nothing itself; the web view is handed to the message's target
	 * instead.
	 */
	private Message mMessage;

	private boolean bDisplayHeader = false;

	/**
	 * When false, Back and Up close the activity even if the web view could go back.
	 */
	private boolean hasHistory = true;

	private boolean hasDoneButton = false;

	private String mTitleText;

	private boolean showLoadingSpinner = false;

	/**
	 * Only a non-null value matters, and only for a plain URL load; the POST, HTML and Message
	 * paths ignore it.
	 */
	private String sessionToken = null;

	private ActivityBridgedWebViewBinding binding;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the default handling in super, which would close the activity,
		// never runs for that key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		uri = null;

		String uriString = null;
		String htmlString = null;
		boolean isPostData = false;
		ArrayList<KeyValuePair> postData = null;

		if ( extras != null ) {
			uriString = extras.getString("com.aa.android.uri");
			htmlString = extras.getString("com.aa.android.html");
			postData = extras.getParcelableArrayList("com.aa.android.postdata");
			isPostData = extras.getBoolean("com.aa.android.post", false);
			//The default state for hasHistory is true
			hasHistory = extras.getBoolean("com.aa.android.history", true);
			mMessage = extras.getParcelable("MSG");
			hasDoneButton = extras.getBoolean("com.aa.android.has_done_button", false);
			showLoadingSpinner = extras.getBoolean("com.aa.android.show_loading_spinner", false);
			sessionToken = extras.getString("com.aa.android.login_session_token", null);
			DebugLog.d(TAG, "uriString: " + uriString);
			DebugLog.d(TAG, "htmlString: " + htmlString);
			// With extras present the header defaults to on, but if there are no extras at all the
			// field keeps its false initial value.
			bDisplayHeader = extras.getBoolean("com.aa.android.display_webview_header", true);
			mTitleText = extras.getString("com.aa.android.webview_header");
			// If a mobilelink is supplied, it is used unless the uri is also supplied in the extras.
			MobileLink mobileLink = (MobileLink) extras.getSerializable("com.aa.android.mobilelink");
			if ( uriString != null ) {
				// If we have a uriString that's not null, try to parse it
				uri = Uri.parse(uriString);
				if ( uri == null ) {
					DebugLog.e(TAG, "Invalid Uri: " + uriString);
					finish();
					return;
				}
			}

			if ( uri == null && mobileLink != null ) {
				// If we don't have a url yet, and a mobile link is supplied, grab the link's url
				// and make it our url, if it is non-null
				uriString = MobileLinksManager.getMobileLinkHolder(mobileLink).getStringValue();
				DebugLog.d(TAG,"uriString from mobile link: ");
				if(uriString == null){
					DebugLog.e(TAG, "MobileLink Uri not found: " + mobileLink);
					finish();
					return;
				}
				uri = Uri.parse(uriString);
				if ( uri == null ) {
					DebugLog.e(TAG, "Invalid MobileLink Uri: " + uriString);
					finish();
					return;
				}
			} else if ( uri == null && htmlString == null ) {
				DebugLog.e(TAG, "HTML was null.");
				finish();
				return;
			}
		}

		// Catches the case of no extras at all, where every source is still null.
		if ( uri == null && htmlString == null ) {
			DebugLog.e(TAG, "Uri is: " + uri + " htmlString is: " + htmlString);
			finish();
			return;
		}
		
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_bridged_web_view, null, false);
		
		setContentView(binding.getRoot());

		if (bDisplayHeader) {
			setTitle(Objects.firstNonNull(
					Objects.emptyToNull(this.mTitleText),
					getString(R.string.American)));
		}

		// The web view is built in code and inserted at index 0, ahead of any children the layout
		// already gives the content container.
		webview = new AAWebView(this);
		webview.getSettings().setSupportMultipleWindows(false);
		binding.content.addView(webview, 0);

		if (showLoadingSpinner) {
			binding.spinnerLayout.getRoot().setVisibility(View.VISIBLE);
		} else {
			binding.spinnerLayout.getRoot().setVisibility(View.GONE);
		}

		// The spinner shown above stays visible until the first page finishes loading; this
		// override hides it for every finished page.
		webview.setWebViewClient(new AAWebViewClient(uri) {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				binding.spinnerLayout.getRoot().setVisibility(View.GONE);
			}
		});

		if ( mMessage != null ) {
			// The message's obj must be a WebViewTransport. Once the transport holds this view and
			// the message is sent, its target drives the loading, so no URI or HTML is loaded
			// here.
			WebView.WebViewTransport transport = (WebView.WebViewTransport) mMessage.obj;
			transport.setWebView(webview);
			mMessage.sendToTarget();
		} else if ( isPostData && postData != null ) {
			// Cookies are cleared before the form data is posted
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// The anonymous callback needs effectively final copies, because uriString is
				// reassigned earlier in this method.
				final String pageString = uriString;
				final ArrayList<KeyValuePair> pageData = postData;
				// The POST waits for the asynchronous cookie removal to report back, so the form
				// is sent without any earlier cookies.
				CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
					@Override
					public void onReceiveValue(Boolean aBoolean) {
						DebugLog.i(TAG, "removed cookies returned value: " + aBoolean);
						webview.postUrl(pageString, buildFormData(pageData));
					}
				});
			} else {
				// Older API levels remove cookies synchronously, so the form is posted straight
				// away.
				CookieManager.getInstance().removeAllCookie();
				webview.postUrl(uriString, buildFormData(postData));
			}
		} else {
			if (htmlString == null) {
				if (sessionToken == null) {
					webview.loadUrl(uriString);
				} else {
					Map<String, String> headers = new HashMap<>();
					// With cloud login, the header comes from the current user and the token only
					// acts as a switch; otherwise the token itself is sent under App-Token.
					if (AAFeatureCloudLogin.useCloudLoginService()) {
						headers.put("Authorization", AAUser.getCurrentUser().getAccessTokenHeader());
					} else {
						headers.put("App-Token", sessionToken);
					}
					webview.loadUrl(uriString, headers);
				}
			} else {
				webview.loadData(htmlString, "text/html", "UTF-8");
			}
		}
	}

	/**
	 * Joins the URL-encoded pairs, each followed by '&'. For example, (a,1),(b,2) gives
	 * "a=1&b=2&", and an empty list gives an empty body. Bytes use the platform default charset.
	 */
	private byte[] buildFormData(List<KeyValuePair> postData) {
		String postDataStr = "";
		for ( KeyValuePair kvp : postData ) {
			try {
				postDataStr = postDataStr.concat(URLEncoder.encode(String.valueOf(kvp.getKey()), "UTF-8") + "="
						+ URLEncoder.encode(String.valueOf(kvp.getValue()), "UTF-8") + "&");
			} catch (UnsupportedEncodingException e) {
				DebugLog.e(TAG, "Couldn't encode form data", e);
			}
		}
		return postDataStr.getBytes();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forces onCreateOptionsMenu to run again, so the Done item reflects the current state
		// each time the activity resumes.
		invalidateOptionsMenu();
	}

	@Override
	protected void onUpPressed() {
		goBack();
	}

	private void goBack() {
		// If the page has no earlier entry, for example on its first page, the activity closes
		// instead.
		if (hasHistory && webview.canGoBack()) {
			webview.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// The Done item is added only when requested; onOptionsItemSelected handles it after super
		// declines the item.
		if(hasDoneButton) {
			menu.add(Menu.NONE, R.id.done_button, Menu.NONE, getString(R.string.Done))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// super gets the first chance at every item, and Done is checked only when super returns
		// false.
		if(super.onOptionsItemSelected(item)) {
			return true;
		}

		if(item.getItemId() == R.id.done_button) {
			finish();
			return true;
		}
		return false;
	}
	
	/**
	 * Each setter writes one extra under the key that onCreate reads. build returns the same
	 * Intent instance, so setters called after build still change it.
	 */
	public static class IntentBuilder {

		Intent intent;
		Context context;
		Message mMessage;

		public IntentBuilder(Context context) {
			this.context = context;
			this.intent = new Intent(this.context, WebViewActivity.class);
		}
		
		/**
		 * A URI takes precedence over a MobileLink, and either one takes precedence over HTML.
		 */
		public IntentBuilder setURI(String uri) {
			this.intent.putExtra("com.aa.android.uri", uri);
			return this;
		}

		public IntentBuilder setHasHistory(boolean hasHistory){
			this.intent.putExtra("com.aa.android.history", hasHistory);
			return this;
		}

		public IntentBuilder setHTMLString(String html) {
			this.intent.putExtra("com.aa.android.html", html);
			return this;
		}
		
		/**
		 * Also raises the POST flag, so onCreate posts this data unless a Message is also set.
		 */
		public IntentBuilder setPOSTData(ArrayList<KeyValuePair> postData) {
			this.intent.putParcelableArrayListExtra("com.aa.android.postdata", postData);
			this.intent.putExtra("com.aa.android.post", true);
			return this;
		}
		
		public IntentBuilder setShouldDisplayHeader(boolean bDisplayHeader) {
			this.intent.putExtra("com.aa.android.display_webview_header", bDisplayHeader);
			return this;
		}

		public IntentBuilder setWebviewHeader(String title) {
			this.intent.putExtra("com.aa.android.webview_header", title);
			return this;
		}

		/** Sets the MobileLink holding a URL to load at this activity. */
		public IntentBuilder setMobileLink(MobileLink link) {
			this.intent.putExtra("com.aa.android.mobilelink", link);
			return this;
		}
		
		/** Sets the Message whose {@link WebView.WebViewTransport} is given
		 * the {@link WebView} of this activity.
		 */
		public IntentBuilder setMessage(Message message) {
			// Stored under the key "MSG", which onCreate reads back with getParcelable.
			this.intent.putExtra("MSG", message);
			return this;
		}

		public IntentBuilder setDoneButton(boolean showDoneButton) {
			this.intent.putExtra("com.aa.android.has_done_button", showDoneButton);
			return this;
		}

		public IntentBuilder setShowLoadingSpinner(boolean showLoadingSpinner) {
			this.intent.putExtra("com.aa.android.show_loading_spinner", showLoadingSpinner);
			return this;
		}

		public IntentBuilder setSessionToken(String sessionToken) {
			this.intent.putExtra("com.aa.android.login_session_token", sessionToken);
			return this;
		}

		public Intent build() {
			return this.intent;
		}
	}

}
