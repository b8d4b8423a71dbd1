/*
 * Runs the app's activity under Robolectric and drives the AdvertPlugin through Cordova's plugin
 * manager, checking what reaches the SDK and what reaches the page. Each test gets a fresh
 * activity from start(), and each exec clears the captured log before sending one action, so
 * logs() then holds only that call's output. Page effects are read from the URLs Cordova logs at
 * debug level, SDK effects from the Increase log tag, and error answers from the JavaScript the
 * web view last evaluated. Tests that use the SDK callback run initJava first, since that hands
 * the plugin's callback to Increase.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsPromptResult;

import aim.Increase;

import com.de.te.MainActivity;
import com.tt.HtmlCallback;

import org.apache.cordova.LOG;
import org.apache.cordova.engine.SystemWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertPluginTest {
    /**
     * The log line Cordova writes when the plugin sends the page AdvertSdk.onAdComplete().
     */
    private static final String DONE = ">>> loadUrl(javascript:AdvertSdk.onAdComplete())";

    private SystemWebView webView;

    @Before
    public void start() {
        webView = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(100);
        LOG.setLogLevel(LOG.DEBUG); // Cordova then logs each URL given to the web view
    }

    /**
     * Clearing first keeps logs() to this call alone, and idling runs whatever the plugin posted
     * to the main thread before the test asserts.
     */
    private void exec(String action, String args) {
        ShadowLog.clear();
        webView.getCordovaWebView().getPluginManager().exec("AdvertPlugin", action, "cb", args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String logs(String tag) {
        // Joins messages with no separator, so several calls compare as one string and a tag with
        // no messages gives an empty string.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).reduce("", String::concat);
    }

    @Test
    public void startLoadsThePage() {
        assertEquals(webView, MainActivity.GetActivity().findViewById(100));
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void showAdEndsInOnAdComplete() {
        exec("initJava", "[]");
        exec("showAd", "[7]");
        // The stub fails every ad, and a failed ad still ends with onAdComplete on the page.
        assertEquals(DONE, logs("CordovaWebViewImpl"));
    }

    @Test
    public void chargeAnswersThePluginAlone() {
        exec("initJava", "[]");
        exec("doChargeForString", "[\"coins_100\"]");
        assertEquals("onPayStatus", logs("--HtmlCallback"));
        assertEquals("", logs("CordovaWebViewImpl"));
    }

    @Test
    public void closeBannerAdReachesTheSdk() {
        exec("closeBannerAd", "[]");
        assertEquals("closeBannerAd", logs("Increase"));
    }

    @Test
    public void commonLogReachesTheSdk() {
        exec("commonLog", "[\"a\",\"b\"]");
        assertEquals("commonLog a b", logs("Increase"));
    }

    @Test
    public void callbackTellsThePageHowAnAdEnded() {
        exec("initJava", "[]");
        HtmlCallback sdk = Increase.callback;
        sdk.onVideoSkip();
        sdk.onFullClose();
        sdk.onAdFail("x");
        sdk.onPayStatus("paid");
        sdk.onVideoSuccess();
        // Skip, close and failure each give onAdComplete, the pay status adds nothing, and success
        // sends onVideoSuccess and then onAdComplete.
        assertEquals(DONE + DONE + DONE + ">>> loadUrl(javascript:AdvertSdk.onVideoSuccess())" + DONE,
                logs("CordovaWebViewImpl"));
    }

    @Test
    public void badCallsAreAnsweredWithoutReachingTheSdk() {
        // The page opens Cordova's bridge; answers come as JavaScript.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///", "", "gap_init:3",
                new JsPromptResult(result -> { }));
        exec("initJava", "[]");
        // Cordova's status 7: invalid action, 8: JSONException
        for (String call : new String[] {"noSuchAction [] 7", "showAd [] 8", "showAd [\"x\"] 8", "commonLog [\"a\"] 8"}) {
            // Each entry holds an action, its arguments and the expected status, split on spaces,
            // so the arguments must contain no spaces.
            String[] part = call.split(" ");
            exec(part[0], part[1]);
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("'cb',false," + part[2] + ","));
            assertEquals("", logs("CordovaWebViewImpl") + logs("Increase"));
        }
    }
}
