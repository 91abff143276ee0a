// Stand-in for the maker's ad SDK, which is not served: no ad shows. The splash callback and the
// reward video's close come at once, a banner container stays empty, and each call is logged.
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.RewardVideoHelper;

import java.util.Map;

public class ADHelper {

    private static final String TAG = "ADHelper";
    private static final ADHelper INSTANCE = new ADHelper();

    public static void init(Context context, Map<String, Object> map) {
        Log.i(TAG, "init " + map);
    }

    public static ADHelper getInstance() {
        return INSTANCE;
    }

    public static PageFactory createPageFactory(Activity activity) {
        return new PageFactory();
    }

    public void showBannerAD(Activity activity, FrameLayout container) {
        Log.i(TAG, "banner");
    }

    public void showVideoAD(Activity activity, RewardVideoHelper.OnRewardVideoListener listener) {
        Log.i(TAG, "video");
        listener.onVideoClose();
    }

    public void showScreenAD(Activity activity, int width, int height) {
        Log.i(TAG, "screen");
    }

    public static class PageFactory {
        public void showCoopenAD(Activity activity, Runnable onClose) {
            Log.i(TAG, "coopen");
            onClose.run();
        }
    }
}
