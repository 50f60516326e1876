/*
 * Loads the URL returned by PTApp.getOpenSourceUrl in a full-screen WebView page. The URL is built
 * from the current IM feature option plus an "intune" suffix when that feature flag is on.
 * onCreateView wires the back and close buttons, restyles the title bar on large screens and
 * installs the WebView callbacks. onResume builds and loads the URL. Page start and finish show
 * and hide a progress bar, and progress events set its value in between.
 */
package com.belrozo.videobox.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.utils.im.IMFeatureOptions;

import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class OpenSourceFragment extends DialogFragmentUtils implements View.OnClickListener {
    private static final String TAG = "OpenSourceFragment";

    private WebView webView;
    private View backButton;
    private ProgressBar progressBar;

    /**
     * ext stays empty unless the "intune" flag is enabled, in which case it becomes "intune".
     * Either value is passed with IMFeatureOptions.getCurrentOption().
     */
    private String buildUrl() {
        String ext = "";
        boolean flgIntune = FeatureFlags.isEnabled("intune");
        if (flgIntune) {
            ext = "intune";
        }

        PTApp ptApp = PTApp.getInstance();
        return ptApp.getOpenSourceUrl(IMFeatureOptions.getCurrentOption(), ext);
    }

    private void closeSelf() {
        dismiss();
    }

    /**
     * Closing goes through finishFragment(true) rather than the inherited dismiss, so both buttons
     * and outside callers end the same way.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /**
     * Back and close do the same thing. onCreateView decides which one is visible based on screen
     * size.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || id == R.id.btnClose) {
            closeSelf();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied at inflation
        // time.
        View view = inflater.inflate(R.layout.zm_open_source, null);

        webView = view.findViewById(R.id.webviewPage);
        backButton = view.findViewById(R.id.btnBack);
        progressBar = view.findViewById(R.id.webLoadingProgress);

        backButton.setOnClickListener(this);

        progressBar.setVisibility(View.GONE);
        view.findViewById(R.id.btnClose).setOnClickListener(this);

        // Large-screen layout: light title bar with a close button instead of back
        if (DefaultValues.isLargeScreen(VideoBoxApplication.getNonNullInstance())) {
            // On large screens the title bar turns white with primary-colored text, the close
            // button is shown and the back button is hidden. Otherwise the layout's defaults stay.
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView)view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }

        // Skipped in the layout editor preview. JavaScript, zoom and image loading are enabled on
        // the settings returned by WebSettingsHelper.applyDefaults.
        if (!view.isInEditMode()) {
            WebSettings webSettings = WebSettingsHelper.applyDefaults(webView.getSettings());
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });

        return view;
    }

    /**
     * The URL is rebuilt, logged and loaded on every resume. An empty or null URL skips the load,
     * leaving the WebView as it was.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            String html = buildUrl();
            if (!StringUtils.isEmptyOrNull(html)) {
                ZMLog.d(TAG, "open source: " + html);
                webView.loadUrl(html);
            }
        }

    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * Only values strictly between 0 and 100 are shown. 0, 100 and anything out of range reset the
     * bar to 0. For example, 30 shows 30, while 100 shows 0.
     */
    private void updateProgress(WebView webView, int newProgress) {
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * Returns without opening anything when fragment is null. Otherwise it passes an empty
     * argument Bundle, since the page needs no inputs.
     */
    public static void open(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.a(fragment, OpenSourceFragment.class.getName(), args, 0, 3, 0);
    }
}
