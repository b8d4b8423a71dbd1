/*
 * Starts Cordova on its launch page and keeps the newest activity in a static field for
 * GetActivity.
 */
package com.de.te;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

    private static MainActivity activity;

    public static MainActivity GetActivity() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GetActivity gives null until onCreate runs; each new activity replaces the last.
        activity = this;
        loadUrl(launchUrl);
    }
}
