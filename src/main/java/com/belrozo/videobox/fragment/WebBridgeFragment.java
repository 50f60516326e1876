/*
 * Hosts a web page in the inherited WebView, with JavaScript enabled and a bridge object through
 * which the page can ask the app to save base64 files. The arguments may carry a cookie list that
 * replaces the session cookies for the page URL before the page loads. loadUrl sends a client
 * header built from PTApp. Calls from the page arrive on JSBridge4PTWB and are moved onto the
 * WebView's thread. There they are checked against the configured URL's origin, then decoded and
 * written to the public Downloads folder under a random name.
 */
package com.belrozo.videobox.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class WebBridgeFragment extends WebViewFragment
{
  public static final String COOKIES_KEY = "cookies";
  public static final String SAVE_PDF_ACTION = "savePDF";
  public static final String SAVE_PNG_ACTION = "savePNG";
  public static final String SAVE_JPG_ACTION = "saveJPG";

  public WebBridgeFragment() { }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  protected void configureSettings(@NonNull WebSettings settings) {
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    String userAgent = settings.getUserAgentString();
    // Appends a fixed marker to the existing user agent string instead of replacing it.
    settings.setUserAgentString(userAgent + ";" + "MYAPP/ANDROID,ZOOM,Webview");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    Bundle args = getArguments();
    if (args != null) {
      ArrayList<String> cookieList = args.getStringArrayList("cookies");
      // Cookies are cleared only when a non-empty list is supplied, so an absent or empty list
      // keeps the existing cookies.
      if (!CollectionUtils.isEmpty(cookieList)) {
        clearCookies();
        for (String cookie : cookieList) {
          setCookie(cookie);
        }
      }
    }
    if (webView != null) {
      // Exposes this object to page script under the name Android; only methods annotated with
      // JavascriptInterface are reachable from script.
      webView.addJavascriptInterface(this, "Android");
    }
  }

  @Override
  protected void loadUrl()
  {
    if ((webView == null) || (StringUtils.isEmpty(url))) {
      return;
    }

    webView.loadUrl(url, buildHeaders());
  }

  private Map<String, String> buildHeaders() {
    String zak = PTApp.getInstance().getDigitalSignageZak();
    Map<String, String> headers = new HashMap();
    // The header value is read from PTApp again on every load.
    headers.put("zm_wb_client_zak", zak);
    return headers;
  }

  private void clearCookies() {
    if (StringUtils.isEmpty(url)) {
      return;
    }
    CookieManager cookieManager = CookieManager.getInstance();
    // Before Lollipop only removeAllCookie is used, which drops every cookie; on newer versions
    // only session cookies are removed.
    if (!ZmOsUtils.isAtLeastL()) {
      cookieManager.removeAllCookie();
    } else {
      cookieManager.removeSessionCookies(null);
    }
  }

  private void setCookie(String cookieStr) {
    if (StringUtils.isEmpty(url)) {
      return;
    }
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    // Each cookie string is bound to the configured url. flush persists it on Lollipop and later,
    // and CookieSyncManager's sync does so on earlier versions.
    cookieManager.setCookie(url, cookieStr);
    if (ZmOsUtils.isAtLeastL()) {
      cookieManager.flush();
    }
    else if (getContext() != null) {
      CookieSyncManager.createInstance(getContext()).sync();
    }
  }

  @JavascriptInterface
  public void JSBridge4PTWB(final String action, final String content)
  {
    if (webView == null) {
      return;
    }
    // JavascriptInterface methods run on a background thread, so the work is posted to the
    // WebView's thread, where getUrl may be called.
    webView.post(new Runnable()
    {
      @Override
      public void run() {
        // The check uses the page the WebView shows when the runnable runs, so a call from a page
        // that has navigated to another origin saves nothing.
        if (webView != null && isSameOrigin(webView.getUrl(), url)) {
          saveBase64File(action, content);
        }
      }
    });
  }

  /**
   * Scheme and host are compared case-insensitively and ports exactly. An unstated port reads as
   * -1, so a URL with an explicit 443 and one without a port do not match.
   */
  private static boolean isSameOrigin(@Nullable String pageUrl, @Nullable String baseUrl) {
    if (StringUtils.isEmpty(pageUrl) || StringUtils.isEmpty(baseUrl)) {
      return false;
    }
    Uri page = Uri.parse(pageUrl);
    Uri base = Uri.parse(baseUrl);
    return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
        && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
        && page.getPort() == base.getPort();
  }

  private void saveBase64File(String action, String content)
  {
    // Any action other than the three save constants leaves the suffix empty, and the method
    // returns without writing.
    String suffix = "";
    if (TextUtils.equals(action, SAVE_PDF_ACTION))
      suffix = ".pdf";
    else if (TextUtils.equals(action, SAVE_PNG_ACTION))
      suffix = ".png";
    else if (TextUtils.equals(action, SAVE_JPG_ACTION)) {
      suffix = ".jpg";
    }
    if (StringUtils.isEmpty(suffix)) {
      return;
    }

    // A random UUID name keeps each save from overwriting an earlier one.
    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + UUID.randomUUID() + suffix);

    // Flag 0 is Base64.DEFAULT. Input that is not valid base64 makes decode throw
    // IllegalArgumentException before any file is opened, and nothing is saved.
    byte[] bytes;
    try {
      bytes = Base64.decode(content, 0);
    } catch (IllegalArgumentException e) {
      return;
    }

    // The stream is opened without append and is closed by try-with-resources even when the write
    // fails.
    try (FileOutputStream fileOutputStream = new FileOutputStream(file, false))
    {
      fileOutputStream.write(bytes);
      fileOutputStream.flush();
    } catch (IOException e) {
      // A failed write is dropped, so nothing propagates out of the posted runnable.
      return;
    }
  }

  public static void startFromFragment(@Nullable Fragment fragment, @Nullable Bundle args) {
    if (fragment == null) {
      return;
    }

    // Uses request code 0 and accepts a null argument bundle.
    SimpleActivity.showFragment(fragment, WebBridgeFragment.class.getName(), args, 0);
  }

  public static void startFromActivity(@NonNull ZMActivity activity, @NonNull Bundle args) {
    SimpleActivity.showFragmentFromActivity(activity, WebBridgeFragment.class.getName(), args, 0);
  }
}
