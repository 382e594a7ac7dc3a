/*
 * Shows a web page full screen with a title and a back button, reading the URL and the title from
 * the AGREEMENT_URL and AGREEMENT extras. onCreate sets the layout and makes the status bar
 * immersive. It then configures the WebView with JavaScript, DOM storage, zoom and no caching, and
 * sets JsAlertConfirmer so alert() calls are confirmed without a dialog, before loading the URL.
 * Views are looked up through findCachedView, which remembers findViewById results by id in
 * viewCache. Each time the screen resumes, CommonUtils adjusts the back button's top margin.
 */
package com.tool.ellatix.mine.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tool.ellatix.R;

import app.util2.CommonUtils;

import java.util.HashMap;

public final class WebViewActivity extends AppCompatActivity {
   /**
    * Created lazily on first lookup; maps boxed Integer view ids to views through raw types.
    */
   public HashMap viewCache;
   /**
    * lightStatusIcons defaults to true, so dark icons are requested on API 23 and above;
    * useWhiteStatusBar defaults to false, which gives a transparent status bar.
    */
   public boolean lightStatusIcons = true, useWhiteStatusBar;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findCachedView call, or the lookups would return null.
      this.setContentView(R.layout.mine_activity_webview);
      this.initStatusBar();
      Intent intent = this.getIntent();
      String webViewUrl = intent.getStringExtra("AGREEMENT_URL");
      String webViewTitle = intent.getStringExtra("AGREEMENT");
      this.initWebSettings();
      TextView textView = (TextView)this.findCachedView(R.id.tvWebViewTitle);
      textView.setText(webViewTitle);
      ((WebView)this.findCachedView(R.id.mWebView)).loadUrl(webViewUrl);

      ((ImageView)this.findCachedView(R.id.ivBack)).setOnClickListener(view-> finish());
   }


   public final void initWebSettings() {
      WebView webView = (WebView)this.findCachedView(R.id.mWebView);
      WebSettings webSettings = webView.getSettings();
      webSettings.setAllowFileAccess(true);
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      webSettings.setSupportZoom(true);
      webSettings.setBuiltInZoomControls(true);
      webSettings.setUseWideViewPort(true);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setSupportMultipleWindows(false);
      webSettings.setAppCacheEnabled(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setGeolocationEnabled(true);
      webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
      webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      // Comes from the cache, so this is the same WebView instance as above.
      webView = (WebView)this.findCachedView(R.id.mWebView);
      webView.setWebChromeClient(new JsAlertConfirmer());
   }

   @Override
   public void onResume() {
      super.onResume();
      ImageView backView = (ImageView)this.findCachedView(R.id.ivBack);
      CommonUtils.adjustTopMargin(backView);
   }

   public final void initStatusBar() {
      int sdkInt = Build.VERSION.SDK_INT;
      // API 21 and above: draw under the status bar and color it, with color 0 being fully
      // transparent. API 19–20: only the translucent flag. Below 19, only a toast.
      if (sdkInt >= 21) {
         Window window = this.getWindow();
         View decorView = window.getDecorView();
         // 布局延伸到状态栏下方（LAYOUT_FULLSCREEN | LAYOUT_STABLE）
         decorView.setSystemUiVisibility(1280);
         if (this.useWhiteStatusBar) {
            window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.app_white));
         } else {
            window = this.getWindow();
            window.setStatusBarColor(0);
         }
      } else if (sdkInt >= 19) {
         Window window = this.getWindow();
         WindowManager.LayoutParams attributes = window.getAttributes();
         // FLAG_TRANSLUCENT_STATUS
         attributes.flags |= 67108864;
      } else {
         Toast.makeText(this, "低于4.4的android系统版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
      }

      // This call replaces the flags set above rather than adding to them, so on API 23 and above
      // the final flags are those in the comment below.
      if (sdkInt >= 23 && this.lightStatusIcons) {
         Window window = this.getWindow();
         View decorView = window.getDecorView();
         // 深色状态栏图标（LIGHT_STATUS_BAR | LAYOUT_FULLSCREEN）
         decorView.setSystemUiVisibility(9216);
      }

   }


   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A null result is stored too, but get returns null again, so a missing view is looked up
      // anew on every call.
      View cachedView = (View)this.viewCache.get(id);
      View view = cachedView;
      if (cachedView == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
