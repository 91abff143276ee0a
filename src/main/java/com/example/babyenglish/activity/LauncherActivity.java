/*
 * Decides where the app goes at launch. On a first start it shows the user-policy dialog and waits
 * for it before asking ADRequestManager for the ad switch settings; otherwise it asks straight
 * away. Either reply, success or failure, then sets up ADHelper and shows the splash ad. The ad's
 * close callback opens PageActivity on a first start or MainActivity after that, then finishes
 * this activity.
 */
package com.example.babyenglish.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.by.zhangying.adhelper.https.entity.ZYOFF;
import com.by.zhangying.adhelper.https.listener.OnZYOFFListener;
import com.example.babyenglish.MainActivity;
import com.example.babyenglish.R;
import com.example.babyenglish.application.App;
import com.example.babyenglish.dialog.UserPolicyDialog;
import com.example.babyenglish.util.Constants;
import com.example.babyenglish.util.SharedPreUtils;

public class LauncherActivity extends AppCompatActivity implements OnZYOFFListener {

    private Intent intent;
    /**
     * Overwritten in initData before any use. The callback in skipToMainActivity reads it again to
     * pick the destination.
     */
    private boolean startedBefore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState );
        setContentView(R.layout.activity_launcher);
        initData();
    }

    private void initData() {
        // The stored flag becomes true only after a first run has reached PageActivity.
        startedBefore = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if(!startedBefore){
            // request runs only when the dialog calls the passed callback, so no ad settings are
            // fetched before the policy dialog hands control back.
            UserPolicyDialog userPolicyDialog = new UserPolicyDialog(LauncherActivity.this, this::request);
            userPolicyDialog.show();
        } else{
            request();
        }
    }
    private void request() {
        ADRequestManager.getInstance().requestZYOFF(this, "YOUR_APP_ID");
    }

    private void skipToMainActivity() {
        if(Constants.AD_SHOW_ORDER != 0){
            // App.initUM runs only when AD_SHOW_ORDER is nonzero.
            App.initUM();
        }
        ADHelper.init(LauncherActivity.this, Constants.getADMap());
        ADHelper.createPageFactory(this).showCoopenAD(LauncherActivity.this, () -> {
            if(!startedBefore){
                intent = new Intent(LauncherActivity.this, PageActivity.class);
                // Storing true only on the PageActivity path means the next launch skips the
                // dialog and goes to MainActivity.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
            }else{
                intent = new Intent(LauncherActivity.this, MainActivity.class);
            }
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void onZYOffSuccess(ZYOFF zyoff) {
        // A value of 0 leaves the flag false, and any other value sets it true. Both flags are set
        // before skipToMainActivity runs.
        if(zyoff.getData().getCsj() == 0){
            Constants.AD_JRTT_OFF = false;
        } else{
            Constants.AD_JRTT_OFF = true;
        }
        if(zyoff.getData().getTx() == 0){
            Constants.AD_Tencent_OFF = false;
        } else {
            Constants.AD_Tencent_OFF = true;
        }
        skipToMainActivity();
    }

    @Override
    public void onZYOffFail(int code, String msg) {
        // A failed request still moves on, leaving the AD_ flags at whatever values Constants
        // already held.
        skipToMainActivity();
    }
}
