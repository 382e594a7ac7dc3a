package com.tool.ellatix.mine.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class JsAlertConfirmer extends WebChromeClient {
   @Override
   public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      // 直接确认 JS alert
      if (result != null) {
         // Confirming lets the page script continue without waiting on a dialog.
         result.confirm();
      }

      // Handled here, so the WebView shows no alert dialog of its own.
      return true;
   }
}
