package tw.com.obvarel.obvarel.ui.main.webview;

/**
 * Injection hook of WebViewFragment; the fragment component implements it.
 */
public interface WebViewFragmentInjector {
  void injectWebViewFragment(WebViewFragment fragment);
}
