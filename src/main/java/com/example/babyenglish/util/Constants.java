/*
 * Holds app-wide configuration as static members: ad placement IDs for two ad networks, switches
 * for three ad sources, an analytics key and channel, and key strings for first-start and guide
 * checks. getID joins the fourteen network IDs into one string, and getADMap packs the switches
 * and IDs into a map, so callers read configuration through the static members or these two
 * methods.
 */
package com.example.babyenglish.util;

import java.util.HashMap;
import java.util.Map;

public class Constants {


    public static final String APPID = "YOUR_ZY_APP_ID";

    //判断是不是第一次启动
    public static String IS_FIRST_START = "IS_FIRST_START";

    //是否加引导
    public static String IS_GUIDE = "IS_GUIDE";

    //腾讯开屏广告ID
    public static final String Tencent_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";

    //腾讯banner广告
    public static final String Tencent_Banner_ID = "YOUR_TENCENT_BANNER_ID";

    //腾讯插屏广告ID
    public static final String Tencent_SCREEN_ID = "YOUR_TENCENT_SCREEN_ID";

    //腾讯视频广告ID
    public static final String Tencent_VIDEO_ID = "YOUR_TENCENT_VIDEO_ID";

    //腾讯信息流
    public static final String Tencent_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";
    //腾讯信息流左滑
    public static final String Tencent_INFO_FLOW_LEFT_ID = "123";
    //腾讯APPID
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";


    //头条APPID
    public static final String JRTT_APP_ID = "YOUR_JRTT_APP_ID";

    public static final String JRTT_COOPEN_ID = "YOUR_JRTT_COOPEN_ID";

    public static final String JRTT_VIDEO_ID = "YOUR_JRTT_VIDEO_ID";

    public static final String JRTT_INFO_FLOW_ID = "YOUR_JRTT_INFO_FLOW_ID";

    //头条信息流左滑
    public static final String JRTT_INFO_FLOW_LEFT_ID = "123";

    public static final String JRTT_SCREEN_ID = "YOUR_JRTT_SCREEN_ID";

    public static final String JRTT_BANNER_ID = "YOUR_JRTT_BANNER_ID";

    /**
     * Unlike the IDs, the three switches and AD_SHOW_ORDER are non-final, so code can reassign
     * them at runtime; getADMap reads their current values at call time, so a change made before
     * the call appears in the map.
     */
    public static boolean AD_JRTT_OFF = true;

    public static boolean AD_Tencent_OFF = true;

    public static boolean AD_TK_OFF = false;

    public static final String AD_TK_ID = "YOUR_TK_ID";

    public static int AD_SHOW_ORDER = 5;


    /**
     * Neither getID nor getADMap includes UM_KEY, UM_CL or YMD, so callers must read them
     * directly.
     */
    public static String UM_KEY = "YOUR_UMENG_KEY";
    public static String UM_CL = "YOUR_CHANNEL";

    //日期（日/月/年）
    public static String YMD = "15/09/2021";


    /**
     * Concatenates in a fixed order: the seven first-network values with the app ID first, then
     * the seven second-network values, with banner, screen and video in a different order than in
     * the first group. Fourteen parts give thirteen hyphens, and no separator is escaped.
     */
    public static String getID() {
        return TencentAppId + "-" + Tencent_COOPEN_ID + "-" + Tencent_Banner_ID + "-" + Tencent_SCREEN_ID + "-" + Tencent_VIDEO_ID
                + "-" + Tencent_INFO_FLOW_ID + "-" + Tencent_INFO_FLOW_LEFT_ID + "-" +
                JRTT_APP_ID + "-" + JRTT_COOPEN_ID + "-" + JRTT_BANNER_ID + "-" + JRTT_SCREEN_ID + "-" + JRTT_VIDEO_ID + "-" + JRTT_INFO_FLOW_ID + "-" + JRTT_INFO_FLOW_LEFT_ID;
    }

    /**
     * Builds a new HashMap on each call, so a caller that edits it leaves the constants unchanged.
     * It holds twenty entries keyed by constant name, except APPID, which is stored under
     * "ZYAPPID". The switches and AD_SHOW_ORDER are boxed to Boolean and Integer, so readers must
     * cast each Object value.
     */
    public static Map<String, Object> getADMap() {
        Map<String, Object> result = new HashMap<>();
        result.put("AD_JRTT_OFF", AD_JRTT_OFF);
        result.put("AD_Tencent_OFF", AD_Tencent_OFF);
        result.put("AD_TK_OFF", AD_TK_OFF);
        result.put("ZYAPPID", APPID);
        result.put("AD_SHOW_ORDER", AD_SHOW_ORDER);
        result.put("TencentAppId", TencentAppId);
        result.put("Tencent_COOPEN_ID", Tencent_COOPEN_ID);
        result.put("Tencent_Banner_ID", Tencent_Banner_ID);
        result.put("Tencent_SCREEN_ID", Tencent_SCREEN_ID);
        result.put("Tencent_VIDEO_ID", Tencent_VIDEO_ID);
        result.put("Tencent_INFO_FLOW_ID", Tencent_INFO_FLOW_ID);
        result.put("Tencent_INFO_FLOW_LEFT_ID", Tencent_INFO_FLOW_LEFT_ID);
        result.put("JRTT_APP_ID", JRTT_APP_ID);
        result.put("JRTT_COOPEN_ID", JRTT_COOPEN_ID);
        result.put("JRTT_VIDEO_ID", JRTT_VIDEO_ID);
        result.put("JRTT_INFO_FLOW_ID", JRTT_INFO_FLOW_ID);
        result.put("JRTT_INFO_FLOW_LEFT_ID", JRTT_INFO_FLOW_LEFT_ID);
        result.put("JRTT_SCREEN_ID", JRTT_SCREEN_ID);
        result.put("JRTT_BANNER_ID", JRTT_BANNER_ID);

        result.put("AD_TK_ID" ,AD_TK_ID);
        return result;
    }
}
