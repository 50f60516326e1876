/*
 * Fragment that shows one web page under a title bar with a back button and a progress bar; it is
 * opened inside SimpleActivity from a fragment or an activity, with an argument bundle holding the
 * url and title keys. onCreateView binds the views, reads those arguments, applies web settings
 * and installs a WebViewClient that shows and hides the bar on page start and finish, plus a
 * WebChromeClient that feeds load progress into the bar. onResume then loads the stored URL.
 * Subclasses can swap the layout, settings, client, loading and back behavior through the
 * protected hooks.
 */
package com.belrozo.videobox.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public class WebViewFragment extends DialogFragmentUtils implements View.OnClickListener {

    /**
     * Argument key for the page address; if it is absent or empty, loadUrl skips loading and the
     * WebView stays blank.
     */
    public static final String URL_KEY = "url";
    /**
     * Argument key for the text put into the title view unchanged.
     */
    public static final String TITLE_KEY = "title";

    protected WebView webView;

    protected String url;

    private String title;
    private ZMDynTextSizeTextView titleView;
    private Button btnBack;
    private ProgressBar progressBar;

    public static void startFromFragment(@Nullable Fragment parentFragment,
                                         @NonNull Bundle args) {
        // A null parent makes the call a no-op, so nothing is started.
        if (parentFragment == null) {
            return;
        }

        SimpleActivity.start(parentFragment, WebViewFragment.class.getName(),
                args, 0);
    }

    public static void startFromActivity(@Nullable ZMActivity parentActivity,
            @NonNull Bundle args) {
        SimpleActivity.start(parentActivity, WebViewFragment.class.getName(),
                args, 0);
    }

    private void updateProgress(int newProgress) {
        // Only values strictly between 0 and 100 are shown; 0 and 100 both reset the bar. For
        // example, 45 sets 45, while 100 sets 0, so a finished load leaves an empty bar.
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }

    protected void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Resetting to 0 on each page start keeps the previous load's progress from showing.
        progressBar.setProgress(0);
    }

    protected void configureSettings(WebSettings settings) {
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
    }

    protected void setupWebViewClient(WebViewClient client) {
        // Null installs the default client that ties the bar to page start and finish. With a
        // custom client, the bar stays hidden unless that client calls showProgress, though
        // onProgressChanged still updates its value.
        if (client == null) {
            webView.setWebViewClient(new WebViewClient() {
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
        } else {
            webView.setWebViewClient(client);
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.zm_webview;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            onBackClicked();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, layout params from the container are not applied to the root view.
        View view = inflater.inflate(getLayoutResId(), null);

        webView = (WebView) view.findViewById(R.id.webviewPage);
        titleView = (ZMDynTextSizeTextView) view.findViewById(R.id.txtTitle);
        btnBack = (Button) view.findViewById(R.id.btnBack);
        progressBar = (ProgressBar) view.findViewById(R.id.webLoadingProgress);

        Bundle bundle = getArguments();
        // The arguments are read without a null check, so callers must supply a bundle, as both
        // start methods require.
        url = bundle.getString(URL_KEY);
        title = bundle.getString(TITLE_KEY);
        titleView.setText(title);
        btnBack.setOnClickListener(this);

        progressBar.setVisibility(View.GONE);

        // isInEditMode is true only in layout-tool previews, so the web settings are applied just
        // at runtime.
        if (!view.isInEditMode()) {
            configureSettings(WebSettingsHelper.apply(webView.getSettings()));
        }

        setupWebViewClient(null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because loading happens in onResume, the URL is requested again each time the fragment
        // resumes, for example after returning from another screen.
        loadUrl();
    }

    protected void loadUrl() {
        // webView is null until onCreateView has run.
        if (this.webView == null) {
            return;
        }

        if (TextUtils.isEmpty(this.url)) {
            return;
        }

        this.webView.loadUrl(this.url);
    }

    protected void onBackClicked() {
        dismiss();
    }

    protected void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
