/*
 * Keeps the policy layout up until a button is pressed, since setCancelable(false) ignores back
 * presses and outside taps. Agree dismisses and then calls onAgree; refuse dismisses and then
 * finishes the host.
 */
package com.example.babyenglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.example.babyenglish.R;

/**
 * The user policy: agreeing calls back, refusing finishes the activity that shows it.
 */
public class UserPolicyDialog extends Dialog {

    public interface OnAgreeListener {
        void onAgree();
    }

    public UserPolicyDialog(Context context, OnAgreeListener listener) {
        super(context);
        setContentView(R.layout.dialog_policy);
        setCancelable(false);
        findViewById(R.id.bt_policy_agree).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        findViewById(R.id.bt_policy_refuse).setOnClickListener(v -> {
            // The cast requires context to be the Activity that shows the dialog.
            dismiss();
            ((Activity) context).finish();
        });
    }
}
