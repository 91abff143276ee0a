/*
 * Checks that Constants.getID joins fourteen dash-separated parts with JRTT_BANNER_ID as the
 * tenth. It also checks that getADMap builds a new map on each call, which reads AD_TK_OFF as it
 * is at that moment.
 */
package com.example.babyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.example.babyenglish.util.Constants;

import org.junit.Test;

import java.util.Map;

public class ConstantsTest {

    @Test
    public void getIdAndGetAdMapGiveThePlacementsAndTheSwitchesAtCallTime() {
        String[] parts = Constants.getID().split("-");
        assertEquals(14, parts.length);
        assertEquals(Constants.JRTT_BANNER_ID, parts[9]);
        Constants.AD_TK_OFF = true;
        Map<String, Object> map = Constants.getADMap();
        assertEquals(true, map.get("AD_TK_OFF"));
        assertEquals(Constants.APPID, map.get("ZYAPPID"));
        // AD_TK_OFF is static, so it is set back to false here before the second map is checked.
        Constants.AD_TK_OFF = false;
        assertEquals(false, Constants.getADMap().get("AD_TK_OFF"));
        assertNotSame(map, Constants.getADMap());
    }
}
