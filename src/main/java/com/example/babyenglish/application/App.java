/*
 * Keeps the running Application in a static field set in onCreate, so code without a context, such
 * as SharedPreUtils, can reach one. initUM starts the analytics library when it is called.
 */
package com.example.babyenglish.application;

import android.app.Application;
import android.content.Context;

import com.example.babyenglish.util.Constants;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity is created, so getContext returns non-null once the app has
        // started.
        app = this;
    }

    public static Context getContext() {
        return app;
    }

    /**
     * Starts the analytics that Constants.UM_KEY and UM_CL configure.
     */
    public static void initUM() {
        // Depends on onCreate having run, because app is passed as the context.
        UMConfigure.init(app, Constants.UM_KEY, Constants.UM_CL);
    }
}
