// Replacement for the scan library (a modified copy that no registry serves): the overlay WebView's chrome client.
package com.maning.mlkitscanner.scan.webview;

import android.webkit.WebChromeClient;

public class MyWebChromeClient extends WebChromeClient {
}
