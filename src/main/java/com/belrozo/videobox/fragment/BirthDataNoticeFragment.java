/*
 * Shows a data collection notice web page in a WebView, with a back button and a right-side
 * control that goes on to sign-up carrying a birth date. start packs the birth string into the
 * fragment arguments and launches the fragment through SimpleActivity; onCreateView reads it back
 * into birthDate, which the right-side click passes to SignupActivity. Page callbacks drive one
 * progress bar: onPageStarted shows and zeroes it, onProgressChanged feeds it intermediate values
 * through updateProgress, and onPageFinished hides it. The page is loaded again on every onResume.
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
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SignupActivity;
import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.proguard.WebSettingsHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.DialogFragmentUtils;
import us.zoom.videomeetings.R;

public class BirthDataNoticeFragment extends DialogFragmentUtils implements View.OnClickListener {
    private static final String ARG_BIRTH = "birth";
    private View backButton;
    private WebView webView;
    private ProgressBar progressBar;
    private View rightView;
    /**
     * Filled in onCreateView from the "birth" argument; it stays null when the fragment has no
     * arguments, and it is handed to SignupActivity.show unchanged.
     */
    private String birthDate;
    private static final String DATA_NOTICE_URL = "https://company.example/docs/ko-ko/data-collection-notice.html?onlycontent=1";

    /**
     * Only values strictly between 0 and 100 are shown; both ends reset the bar to 0. For example,
     * 45 sets 45, while 100 sets 0, so a finished load shows an empty bar even before
     * onPageFinished hides it.
     */
    private void updateProgress(@Nullable WebView webView, int progress) {
        if (progress < 100 && progress > 0) {
            progressBar.setProgress(progress);
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * A null fragment returns without launching anything. The requestCode is forwarded so the
     * calling fragment can receive a result.
     */
    public static void start(Fragment fragment, String birth, int requestCode) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_BIRTH, birth);
        SimpleActivity.showWithOptions(fragment,
                BirthDataNoticeFragment.class.getName(),
                args,requestCode, 3, 0);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finishFragment(true);
        } else if (id == R.id.viewRight) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ZMActivity) {
                SignupActivity.show((ZMActivity) activity, birthDate);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_sign_up_webpage_fragment, null);
        webView = root.findViewById(R.id.webviewPage);
        backButton = root.findViewById(R.id.btnBack);
        rightView = root.findViewById(R.id.viewRight);
        progressBar = root.findViewById(R.id.webLoadingProgress);
        backButton.setOnClickListener(this);
        rightView.setOnClickListener(this);
        // The bar starts hidden and appears only once the first page starts loading.
        progressBar.setVisibility(View.GONE);
        // The settings are skipped in the layout editor preview, where no real WebView settings
        // are needed.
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
        // The birth date is read here rather than in onResume, so it is already set before any
        // click can reach onClick.
        Bundle args = getArguments();
        if (args != null) {
            birthDate = StringUtils.safeString(args.getString(ARG_BIRTH));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreateView reloads the notice each time the screen
        // comes back, such as after returning from sign-up.
        if (webView != null) {
            webView.loadUrl(DATA_NOTICE_URL);
        }
    }
}
