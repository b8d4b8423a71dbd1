// Stand-in for the ad and billing SDK's callback: only the members that the app uses.
package com.tt;

public interface HtmlCallback {
    void onVideoSkip();
    void onFullClose();
    void onVideoSuccess();
    void onPayStatus(String status);
    void onAdFail(String status);
}
