/*
 * Bridges calls from a Cordova web page to the static methods of Increase, and reports ad events
 * back to the page. execute sends each action name to its own handler. initJava registers an
 * HtmlCallback whose events run AdvertSdk functions in the page through
 * MainActivity.GetActivity().loadUrl. No handler answers through the CallbackContext, so the page
 * learns outcomes only through those injected scripts.
 */
import aim.Increase;

import android.util.Log;

import com.de.te.MainActivity;
import com.tt.HtmlCallback;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AdvertPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.e("execute action", action);
        // Returning true marks the action as handled. Any other name falls through to return
        // false, which Cordova reports to the page as an invalid action.
        switch (action) {
            case "initJava":
                Log.e("--AdvertPlugin", "initJava**");
                initJava(args, callbackContext);
                return true;
            case "showAd":
                Log.e("--AdvertPlugin", "showAd**");
                showAd(args, callbackContext);
                return true;
            case "doChargeForString":
                Log.e("--AdvertPlugin", "doChargeForString**");
                doChargeForString(args, callbackContext);
                return true;
            case "closeBannerAd":
                closeBannerAd(args, callbackContext);
                return true;
            case "commonLog":
                commonLog(args, callbackContext);
                return true;
            default:
                break;
        }
        return false;
    }


    //初始化
    public void initJava(final JSONArray args, final CallbackContext callbackContext) {
        Log.e("--initJava", args.toString());

        // Increase.initJava is run on the UI thread rather than on the thread that called execute.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every ad outcome except onPayStatus ends with AdvertSdk.onAdComplete(), so the
                // page hears back after a skip, close, success or failure. A successful video
                // calls onVideoSuccess first and then onAdComplete.
                Increase.initJava(MainActivity.GetActivity(), new HtmlCallback() {
                    @Override
                    public void onVideoSkip() {
                        Log.e("--HtmlCallback", "onVideoSkip");
                        MainActivity.GetActivity().loadUrl("javascript:AdvertSdk.onAdComplete()");
                    }

                    @Override
                    public void onFullClose() {
                        Log.e("--HtmlCallback", "onFullClose");
                        MainActivity.GetActivity().loadUrl("javascript:AdvertSdk.onAdComplete()");
                    }

                    @Override
                    public void onVideoSuccess() {
                        Log.e("--HtmlCallback", "onVideoSuccess");
                        MainActivity.GetActivity().loadUrl("javascript:AdvertSdk.onVideoSuccess()");
                        MainActivity.GetActivity().loadUrl("javascript:AdvertSdk.onAdComplete()");
                    }

                    @Override
                    public void onPayStatus(String status) {
                        Log.e("--HtmlCallback", "onPayStatus");
                    }

                    @Override
                    public void onAdFail(String status) {
                        Log.e("--HtmlCallback", "onAdFail");
                        MainActivity.GetActivity().loadUrl("javascript:AdvertSdk.onAdComplete()");
                    }
                });
            }
        });

    }

    //显示广告
    public void showAd(JSONArray args, final CallbackContext callbackContext) throws JSONException {
        Log.e("--showAd", args.toString());
        // The ad id must be the integer at index 0. If it is missing or not numeric, getInt throws
        // JSONException, which propagates out of execute.
        final int id = args.getInt(0);
        Increase.showAd(id);
    }

    //发起支付
    public void doChargeForString(JSONArray args, final CallbackContext callbackContext) throws JSONException {
        Log.e("--doChargeForString", args.toString());
        // The charge id is read as a string from index 0, and a missing entry throws
        // JSONException.
        final String id = args.getString(0);
        Increase.doChargeForString(id);
    }

    public void closeBannerAd(JSONArray args, final CallbackContext callbackContext) {
        Log.e("--closeBannerAd", args.toString());
        // args is only logged, since closing the banner takes no parameters.
        Increase.closeBannerAd();
    }

    public void commonLog(JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // Both entries are required, and getString throws JSONException if either index is absent.
        // The pair is logged and then forwarded unchanged.
        String logName = args.getString(0);
        String params = args.getString(1);
        Log.e("--commonLog", "logName:" + logName + ", params:" + params);
        Increase.commonLog(logName, params);
    }
}
