package com.global.imac.mobilecivilprotection.ui.feature.homemenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the chatbot page in a full-screen WebView.
 */
public class ChatBotFragment extends Fragment {
    /**
     * Must be set before the view is created; it is read once in onCreateView.
     */
    public static String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // Without a WebViewClient, links would open outside the app. With one, navigation stays
        // inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // A new WebView is built each time the view is created, so the page reloads then.
        webView.loadUrl(url);
        return webView;
    }
}
