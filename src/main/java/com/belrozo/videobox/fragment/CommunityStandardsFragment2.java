/*
 * Shows the community standards page in a WebView with a back button that closes the screen. start
 * launches the fragment through SimpleActivity with an empty argument bundle. Page-load callbacks
 * share one progress bar: onPageStarted shows and zeroes it, onProgressChanged updates it through
 * updateProgress, and onPageFinished hides it. The URL comes from UrlUtils and is loaded on every
 * onResume.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.util.UrlUtils;

import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class CommunityStandardsFragment2 extends DialogFragmentUtils implements View.OnClickListener {
    private View backButton;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Progress of 0 or 100 resets the bar to 0; only values in between are shown. For example, 70
     * shows 70, and 100 shows 0.
     */
    private void updateProgress(@Nullable WebView webView, int progress) {
        if (progress < 100 && progress > 0) {
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * A null fragment is ignored. Otherwise the launch uses an empty bundle and request code 0, so
     * no caller-specific data reaches this screen.
     */
    public static void start(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.showWithOptions(fragment,
                CommunityStandardsFragment2.class.getName(),
                args, 0, 3, 0);
    }

    private void close() {
        dismiss();
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    /**
     * dismiss is redirected to finishFragment(true), so close() and any outside dismiss call end
     * the screen the same way.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_community_standards, null);
        webView = root.findViewById(R.id.webviewPage);
        backButton = root.findViewById(R.id.btnBack);
        progressBar = root.findViewById(R.id.webLoadingProgress);
        backButton.setOnClickListener(this);
        // The bar stays hidden until the first onPageStarted callback.
        progressBar.setVisibility(View.GONE);
        // The settings are skipped in the layout editor preview.
        if (!root.isInEditMode()) {
            WebSettings settings = WebSettingsHelper.apply(webView.getSettings());
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        hideProgress();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        showProgress();
                    }
                });

        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView webView, int progress) {
                        super.onProgressChanged(webView, progress);
                        updateProgress(webView, progress);
                    }
                });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page loads in onResume, so it reloads each time the screen is resumed. The null
        // check skips loading when no view has been created.
        if (webView != null) {
            webView.loadUrl(UrlUtils.getCommunityStandardsUrl());
        }
    }
}
