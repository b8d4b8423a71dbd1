// Stand-in for the ad and billing SDK: no ad network or store is here, so ads fail and charges
// answer unpaid.
package aim;

import android.app.Activity;
import android.util.Log;

import com.tt.HtmlCallback;

public class Increase {
    public static HtmlCallback callback;

    public static void initJava(Activity activity, HtmlCallback callback) {
        Increase.callback = callback;
    }

    public static void showAd(int id) {
        callback.onAdFail("no ad for id " + id);
    }

    public static void doChargeForString(String id) {
        callback.onPayStatus("unpaid: " + id);
    }

    public static void closeBannerAd() {
        Log.i("Increase", "closeBannerAd");
    }

    public static void commonLog(String logName, String params) {
        Log.i("Increase", "commonLog " + logName + " " + params);
    }
}
