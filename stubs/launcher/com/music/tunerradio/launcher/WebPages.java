/*
 * Stand-in for the device's web engine, which Robolectric lacks: a WebView's page is fetched from
 * its URL, and its clients get the callbacks that a page load gives (started, progress, title,
 * finished; an error and the engine's error page when the fetch fails), in that order. A link of the page is followed by its text.
 */
package com.music.tunerradio.launcher;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

public final class WebPages {
    private static final Map<WebView, Document> PAGES = new WeakHashMap<>();
    private static final Map<WebView, String> SHOWN = new WeakHashMap<>();

    private WebPages() {
    }

    /** Loads the view's page if it changed since the last load (a loadUrl, back, forward or reload). */
    public static void load(WebView view) {
        String url = view.getUrl();
        ShadowWebView web = shadowOf(view);
        String key = url + " " + web.getReloadInvocations();
        if (url == null || key.equals(SHOWN.get(view))) return;
        SHOWN.put(view, key);
        // a new page goes into the history; back and forward only move in it
        if (url.equals(web.getLastLoadedUrl()) && !url.equals(current(view))) web.pushEntryToHistory(url);
        WebViewClient client = web.getWebViewClient() != null ? web.getWebViewClient() : new WebViewClient();
        WebChromeClient chrome = web.getWebChromeClient() != null ? web.getWebChromeClient() : new WebChromeClient();
        client.onPageStarted(view, url, null);
        try {
            Document page = Jsoup.connect(url).get();
            PAGES.put(view, page);
            chrome.onProgressChanged(view, 100);
            chrome.onReceivedTitle(view, page.title());
        } catch (IOException | IllegalArgumentException e) {
            PAGES.remove(view);
            client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "net::ERR_ADDRESS_UNREACHABLE", url);
            chrome.onProgressChanged(view, 100);
            chrome.onReceivedTitle(view, "Webpage not available");
        }
        client.onPageFinished(view, url);
    }

    private static String current(WebView view) {
        WebHistoryItem item = view.copyBackForwardList().getCurrentItem();
        return item == null ? null : item.getUrl();
    }

    /** The texts of the links on the view's page. */
    public static List<String> links(WebView view) {
        Document page = PAGES.get(view);
        if (page == null) return Collections.emptyList();
        List<String> texts = new ArrayList<>();
        for (Element a : page.select("a[href]")) texts.add(a.text());
        return texts;
    }

    /** Follows the page's link with this text, as a tap on it would. */
    public static void follow(WebView view, String text) {
        Document page = PAGES.get(view);
        for (Element a : page == null ? Collections.<Element>emptyList() : page.select("a[href]")) {
            if (!a.text().equals(text)) continue;
            String url = a.absUrl("href");
            WebViewClient client = shadowOf(view).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(view, request(url))) view.loadUrl(url);
            return;
        }
        throw new IllegalArgumentException("no link " + text);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
