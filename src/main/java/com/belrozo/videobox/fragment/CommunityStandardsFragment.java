/*
 * Shows one of three web pages in a full-screen page: community standards, terms of service or
 * grievance officer, chosen by an int mode in the arguments. open builds that Bundle and passes it
 * to SimpleActivity.a. onCreateView wires the views and the WebView callbacks. onResume looks up
 * the URL and title for the mode and loads the page. A page start shows the progress bar, progress
 * events update its value, and a page finish hides it.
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
import com.belrozo.videobox.util.UrlUtils;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class CommunityStandardsFragment extends DialogFragmentUtils implements View.OnClickListener {
    public static final String MODE_KEY = "mode";
    /**
     * Read back in onResume. Any other value, including 0 when the key is absent, sets no title
     * and loads nothing.
     */
    public static final int MODE_COMMUNITY_STANDARDS = 1;
    public static final int MODE_TERMS_OF_SERVICE = 2;
    public static final int MODE_GRIEVANCE_OFFICER = 3;

    private WebView webView;
    private View backButton;
    private ProgressBar progressBar;
    private TextView titleView;

    private void closeSelf() {
        dismiss();
    }

    /**
     * Closing goes through finishFragment(true) rather than the inherited dismiss, so the back
     * button and any outside dismiss call end the same way.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            closeSelf();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from the container are applied at
        // inflation time.
        View view = inflater.inflate(R.layout.zm_community_standards, null);

        webView = view.findViewById(R.id.webviewPage);
        titleView = view.findViewById(R.id.txtTitle);
        backButton = view.findViewById(R.id.btnBack);
        progressBar = view.findViewById(R.id.webLoadingProgress);

        backButton.setOnClickListener(this);

        progressBar.setVisibility(View.GONE);

        // Skipped in the layout editor preview. Content access, zoom and image loading are set
        // both before and after WebSettingsHelper.applyDefaults, so those values hold after the
        // helper has run.
        if (!view.isInEditMode()) {
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);

            WebSettings webSettings = WebSettingsHelper.applyDefaults(webView.getSettings());

            webSettings.setAllowContentAccess(false);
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
     * Runs on every resume, so coming back to the page reloads it. Missing arguments return early.
     * An empty or null URL from UrlUtils skips the load, but the title for a known mode is still
     * set.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            Bundle args = getArguments();
            if (args == null) {
                return;
            }
            int mode = args.getInt(MODE_KEY);
            String html = "";
            if (MODE_COMMUNITY_STANDARDS == mode) {
                html = UrlUtils.getCommunityStandardsUrl();
                titleView.setText(R.string.zm_msg_community_standards_278166);
            } else if (MODE_TERMS_OF_SERVICE == mode) {
                html = UrlUtils.getTermsOfServiceUrl();
                titleView.setText(R.string.zm_msg_terms_service_137212);
            } else if (MODE_GRIEVANCE_OFFICER == mode) {
                html = UrlUtils.getGrievanceOfficerUrl();
                titleView.setText(R.string.zm_lbl_zoom_setting_grievance_officer_292145);
            }
            if (!StringUtils.isEmptyOrNull(html)) {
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
     * bar to 0. For example, 45 shows 45, while 100 shows 0.
     */
    private void updateProgress(WebView webView, int newProgress) {
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * Returns without opening anything when fragment is null. Otherwise the Bundle carries only
     * the mode.
     */
    public static void open(Fragment fragment, int mode) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt(MODE_KEY, mode);
        SimpleActivity.a(fragment, CommunityStandardsFragment.class.getName(), args, 0, 3, 0);
    }
}
