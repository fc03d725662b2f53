/*
 * Shows one of three fixed web pages (terms of use, privacy policy or FAQs) in a WebView, picked
 * by the integer "FROM" fragment argument, under a header whose title matches the page. A
 * WebChromeClient and a WebViewClient share the progress bar: it is reset and shown when a page
 * starts, follows load progress, and is hidden when the page finishes. onResume shows or hides the
 * header depending on which activity hosts the fragment. The back image removes the fragment with
 * a slide animation.
 */
package dravevex.quicklogi.com.cricketApp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PrivacyPolicyActivity extends Fragment implements View.OnClickListener{

    String url;
    private ImageView action_bar_back;
    private ProgressBar progressBar;
    RelativeLayout rlHeader;
    /**
     * Holds the "FROM" argument: 1 or 3 loads the terms page, 2 or 4 the privacy page, and 5 the
     * FAQs. It stays 0 if the argument cannot be read.
     */
    private int from;

    Activity activity;
    WebView webView_pvt_policy;
    TextView tv_headerPP;
    final String termsOfUse = "https://www.vendor.example/terms-of-use";
    final String privacyPolicy = "https://www.vendor.example/privacy-policy";
    final String FAQs = "https://www.vendor.example/product/faq/";
    SettingFragment settingFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_privacy_policy, container, false);
        activity = getActivity();
        action_bar_back = (ImageView) view.findViewById(R.id.action_bar_back);
        tv_headerPP = (TextView) view.findViewById(R.id.tv_headerPP);
        progressBar =(ProgressBar) view.findViewById(R.id.progressBar);
        rlHeader = (RelativeLayout) view.findViewById(R.id.rlHeader);
        progressBar.setMax(100);

        // getArguments() returns null when no bundle was supplied. The resulting exception is
        // caught and logged here, so from keeps its default of 0.
        try {
            from = getArguments().getInt("FROM");
        }catch (Exception e){
            Log.i("PrivacyPolicyPage","Error in intent from"+e.getMessage());
        }
        if (getActivity().getIntent() != null){
            getActivity().getIntent().getExtras();
            // Each branch looks up the WebView, clears its cache and history so the chosen page
            // starts with an empty back history, enables JavaScript, sets the header title and
            // loads the matching URL.
            if (from == 1 || from == 3)
            {
                webView_pvt_policy = (WebView) view.findViewById(R.id.webView_pvt_policy);
                webView_pvt_policy.clearCache(true);
                webView_pvt_policy.clearHistory();
                webView_pvt_policy.getSettings().setJavaScriptEnabled(true);
                tv_headerPP.setText("Terms Of Use");
                webView_pvt_policy.loadUrl(termsOfUse);
            }
            if (from == 2 || from == 4)
            {
                webView_pvt_policy = (WebView) view.findViewById(R.id.webView_pvt_policy);
                webView_pvt_policy.clearCache(true);
                webView_pvt_policy.clearHistory();
                webView_pvt_policy.getSettings().setJavaScriptEnabled(true);
                tv_headerPP.setText("Privacy Policy");
                webView_pvt_policy.loadUrl(privacyPolicy);
            }
            if (from == 5)
            {
                webView_pvt_policy = (WebView) view.findViewById(R.id.webView_pvt_policy);
                webView_pvt_policy.clearCache(true);
                webView_pvt_policy.clearHistory();
                webView_pvt_policy.getSettings().setJavaScriptEnabled(true);
                tv_headerPP.setText("FAQs");
                webView_pvt_policy.loadUrl(FAQs);
            }
        }

        // These settings apply to whichever page was chosen above. They rely on webView_pvt_policy
        // having been assigned in one of the three branches.
        webView_pvt_policy.getSettings().setBuiltInZoomControls(true );
        webView_pvt_policy.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView_pvt_policy.getSettings().setLoadWithOverviewMode(true);
        webView_pvt_policy.getSettings().setUseWideViewPort(true);
        action_bar_back.setOnClickListener(this);

        // Progress arrives as 0 to 100, which matches the bar's maximum set earlier.
        webView_pvt_policy.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
            }
        });

        // Returning true after loading the link in this same view keeps followed links inside this
        // WebView instead of handing them to another app.
        webView_pvt_policy.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(100);
            }

            // Resets the bar to 0 and shows it for every new page, including links followed inside
            // the view. onPageFinished hides it again.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }

        });

        return view;


    }
    @Override
    public void onResume()
    {
        // The header is made visible first. It is then hidden for MainActivity, kept for
        // RegistrationActivity, and left visible for any other host.
        rlHeader.setVisibility(View.VISIBLE);
        super.onResume();
        try {
            if (activity instanceof MainActivity)
            {
                Log.i("PrivacyPolicyFrag", "MainActivity Instance");
                rlHeader.setVisibility(View.GONE);
            }else  if (activity instanceof RegistrationActivity)
            {
                Log.i("PrivacyPolicyFrag", "RegistrationActivity Instance");
                rlHeader.setVisibility(View.VISIBLE);
            }else {
                Log.i("PrivacyPolicyFrag", "No Instance");
            }

        }catch (Exception e)
        {
            Log.i("PrivacyPolicyFrag","OnResume");

        }

    }

    @Override
    public void onClick(View view) {

        // Only the back image closes the fragment; clicks on any other view are ignored.
        if (view == action_bar_back) {
            close();
        }

    }

    /**
     * Removes this fragment in a transaction that enters from the left and exits to the right. No
     * back-stack entry is added here.
     */
    public void close() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                .remove(this)
                .commit();
    }
}
