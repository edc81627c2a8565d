/*
 * Runs on the UI thread after FetchHtmlRunnable, loading the fetched HTML into the
 * FavstarFragment's web view.
 */
package norvalor.tweedb.ui.fragments;

class LoadHtmlRunnable implements Runnable {

    final FetchHtmlRunnable task;
    final String html;

    LoadHtmlRunnable(FetchHtmlRunnable task, String html) {
        this.task = task;
        this.html = html;
    }

    @Override
    public void run() {
        // The base URL is the system property tweedb.favstar.url, or a fixed default host when it
        // is not set, followed by "/". Relative links in the page resolve against it, and the
        // empty last argument is the history URL.
        task.fragment.webView.loadDataWithBaseURL(System.getProperty("tweedb.favstar.url", "http://favstar.fm") + "/", html, "text/html", "UTF-8", "");
    }
}
