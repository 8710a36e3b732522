// Replacement for the scan library (a modified copy that no registry serves): the overlay WebView's client.
package com.maning.mlkitscanner.scan.webview;

import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
}
