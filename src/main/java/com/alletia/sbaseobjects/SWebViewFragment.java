/*
 * Loads one address from the fragment arguments into a web view and styles the toolbar from a
 * Config that travels with it as a Parcelable. newInstance stores both in the arguments.
 * onViewCreated reads them back, applies every non-zero Config value to the toolbar and status
 * bar, and hooks the page callbacks that drive the progress view, the title and the subtitle.
 * goBack lets the host activity step back through the web history before leaving.
 */
package com.alletia.sbaseobjects;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Shows a web page, with an optional toolbar set up by {@link Config}. Links open inside it.
 */
public class SWebViewFragment extends Fragment {

    /**
     * Argument keys; SWebViewActivity reads intent extras of the same names and passes their
     * values to newInstance.
     */
    private static final String ARG_URL = "webview_url";
    private static final String ARG_CONFIG = "config";

    /**
     * Null until onViewCreated runs; goBack and the copy menu both read it.
     */
    private WebView webView;

    public SWebViewFragment() {
        // Fragment's default onCreateView inflates the layout given here, so the views found in
        // onViewCreated come from it.
        super(R.layout.sbase_fragment_webview);
    }

    public static SWebViewFragment newInstance(@Nullable String url, @NonNull Config config) {
        SWebViewFragment fragment = new SWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putParcelable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty bundle: the address is null and a default Config is
        // built.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String url = args.getString(ARG_URL);
        Config found = BundleCompat.getParcelable(args, ARG_CONFIG, Config.class);
        // The default Config takes colorPrimary from this fragment's context theme.
        final Config config = found != null ? found : new Config(getContext());

        final Toolbar toolbar = view.findViewById(R.id.sbaseWebToolbar);
        final View progress = view.findViewById(R.id.sbaseWebProgress);
        webView = view.findViewById(R.id.sbaseWebView);

        toolbar.setVisibility(config.getToolbarVisible() ? View.VISIBLE : View.GONE);
        // Zero means keep the layout's colour, so a colour value of 0 can't be set this way.
        if (config.getBackgroundColor() != 0) toolbar.setBackgroundColor(config.getBackgroundColor());
        if (config.getTxtColor() != 0) {
            toolbar.setTitleTextColor(config.getTxtColor());
            toolbar.setSubtitleTextColor(config.getTxtColor());
        }
        if (config.getBackImage() != 0) {
            toolbar.setNavigationIcon(config.getBackImage());
            // The back icon closes the whole activity, not one page of the web history.
            toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
        }
        if (config.getStatusbarColor() != 0) {
            requireActivity().getWindow().setStatusBarColor(config.getStatusbarColor());
        }
        if (config.getShowMenu()) {
            // Copies the address of the page being shown.
            toolbar.getMenu().add(android.R.string.copyUrl).setOnMenuItemClickListener(item -> {
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getUrl gives the page showing at tap time, which may differ from the first
                // address once links have been followed.
                clipboard.setPrimaryClip(ClipData.newPlainText("url", webView.getUrl()));
                return true;
            });
        }

        // Pages may run scripts and keep DOM storage; both stay on for every page loaded here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, link taps load in this view instead of being handed to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
                // Each page start shows the progress view and, with showUrl, puts the page address
                // in the subtitle; onPageFinished hides the progress again.
                if (config.getShowUrl()) toolbar.setSubtitle(pageUrl);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar title follows the page's own title, replacing any title set earlier.
                toolbar.setTitle(title);
            }
        });
        if (url != null) {
            // The headers go only with this first request; pages reached through links don't carry
            // them. A null address leaves the view blank.
            webView.loadUrl(url, config.headers);
        }
    }

    /**
     * Goes one page back in the web view's history; false when there is no page to go back to.
     */
    public boolean goBack() {
        // Also false before the view exists, so the activity falls back to its own Back.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * How the page is shown. A colour or image of 0 leaves the default.
     */
    public static class Config implements Parcelable {
        /**
         * Colours and the back icon default to 0, which means leave the toolbar as the layout has
         * it.
         */
        private int txtColor;
        private boolean showUrl;
        private boolean showMenu;
        private int backImage;
        private int statusbarColor;
        private int backgroundColor;
        /**
         * The only field that is not zero or false by default: the toolbar shows unless it is
         * turned off.
         */
        private boolean toolbarVisible = true;
        private final HashMap<String, String> headers = new HashMap<>();

        /**
         * The toolbar takes the colorPrimary of the context's theme, when it has one.
         */
        public Config(@Nullable Context context) {
            TypedValue value = new TypedValue();
            // With resolveRefs true, a referenced colour is followed to its value; if the
            // attribute is missing, backgroundColor stays 0 and the toolbar keeps its own colour.
            if (context != null && context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
                backgroundColor = value.data;
            }
        }

        /**
         * Reads in exactly the order writeToParcel writes; booleans travel as ints, and any
         * non-zero value means true.
         */
        protected Config(Parcel in) {
            txtColor = in.readInt();
            showUrl = in.readInt() != 0;
            showMenu = in.readInt() != 0;
            backImage = in.readInt();
            statusbarColor = in.readInt();
            backgroundColor = in.readInt();
            toolbarVisible = in.readInt() != 0;
            // The header count comes first, then name-value pairs; for example, two headers read
            // as 2, name1, value1, name2, value2.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                headers.put(in.readString(), in.readString());
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(txtColor);
            dest.writeInt(showUrl ? 1 : 0);
            dest.writeInt(showMenu ? 1 : 0);
            dest.writeInt(backImage);
            dest.writeInt(statusbarColor);
            dest.writeInt(backgroundColor);
            dest.writeInt(toolbarVisible ? 1 : 0);
            dest.writeInt(headers.size());
            // Map order is not fixed, but each name is written right before its value, which is
            // all the reader needs.
            for (HashMap.Entry<String, String> header : headers.entrySet()) {
                dest.writeString(header.getKey());
                dest.writeString(header.getValue());
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        /**
         * Sent with the request for the first page.
         */
        public void addHeader(String name, String value) {
            // Adding a name a second time replaces its earlier value.
            headers.put(name, value);
        }

        public int getTxtColor() {
            return txtColor;
        }

        public void setTxtColor(int txtColor) {
            this.txtColor = txtColor;
        }

        public boolean getShowUrl() {
            return showUrl;
        }

        public void setShowUrl(boolean showUrl) {
            this.showUrl = showUrl;
        }

        public boolean getShowMenu() {
            return showMenu;
        }

        public void setShowMenu(boolean showMenu) {
            this.showMenu = showMenu;
        }

        public int getBackImage() {
            return backImage;
        }

        public void setBackImage(int backImage) {
            this.backImage = backImage;
        }

        public int getStatusbarColor() {
            return statusbarColor;
        }

        public void setStatusbarColor(int statusbarColor) {
            this.statusbarColor = statusbarColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public boolean getToolbarVisible() {
            return toolbarVisible;
        }

        public void setToolbarVisible(boolean toolbarVisible) {
            this.toolbarVisible = toolbarVisible;
        }
    }
}
