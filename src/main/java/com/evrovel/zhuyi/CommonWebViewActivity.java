package com.evrovel.zhuyi;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrovel.zhuyi.util.AppUtils;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.JsBridge;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.view.LoadingDialog;

/**
 * 用于加载信息页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommonWebViewActivity extends BaseActivity {
	private WebView webView;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview);
		String webPath = getIntent().getStringExtra("html_url");
		// With no address the screen finishes right away; the return keeps the rest of onCreate
		// from running against the closing activity.
		if (TextUtils.isEmpty(webPath)) {
			ToastUtils.show(this, "访问地址不能为空");
			finish();
			return;
		}

		String title = getIntent().getStringExtra("html_title");
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(title);
		findViewById(R.id.btn_back).setOnClickListener(
				new WebBackClickListener(this));
		// Kept in a field; onCreate itself never shows it.
		loadingDialog = ClickUtils.createLoadingDialog(this);
		
		webView = (WebView) findViewById(R.id.common_webview);
		webView.getSettings().setSupportZoom(true);//设置支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);// 支持javascript
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		JsBridge jsBridge = new JsBridge(this);
		// Page scripts reach the JsBridge methods under the global name "jsInterface".
		webView.addJavascriptInterface(jsBridge, "jsInterface");
		webView.getSettings().setUseWideViewPort(true);
		
		webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebViewClient(new WebViewClientImpl(this));

		if (webPath.startsWith("http://")) {
			// The token goes only to pages of the app's own server (api_base_url's host and port).
			boolean ownServer = TextUtils.equals(Uri.parse(webPath).getAuthority(),
					Uri.parse(getString(R.string.api_base_url)).getAuthority());
			if (ownServer && webPath.indexOf("?") > 0) {
				webPath += "&token=" + AppUtils.getToken(this);
			} else if (ownServer) {
				webPath += "?token=" + AppUtils.getToken(this);
			}
			webView.loadUrl(webPath);
		} else {
			webView.loadUrl("file:///android_asset/" + webPath);
		}
	}
}
