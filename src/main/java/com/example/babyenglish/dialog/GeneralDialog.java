/*
 * A two-image confirmation dialog whose look is set after it is built. setTextAndImg swaps the
 * background, both images and the text, and decides whether an outside tap cancels. The listener
 * is wired in the constructor, so it is fixed for the dialog's life.
 */
package com.example.babyenglish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.babyenglish.R;

/**
 * A confirmation: the yes image calls the listener and dismisses, the no image only dismisses.
 */
public class GeneralDialog extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    public GeneralDialog(Context context, OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_general);
        findViewById(R.id.im_dialog_yes).setOnClickListener(v -> {
            // The listener runs before dismiss, so it runs while the dialog is still showing.
            listener.onClick();
            dismiss();
        });
        findViewById(R.id.im_dialog_no).setOnClickListener(v -> dismiss());
    }

    /**
     * Leaves an outside tap unable to cancel.
     */
    public void setTextAndImg(int background, int yes, int no, String text) {
        setTextAndImg(background, yes, no, text, false);
    }

    /**
     * background, yes and no are drawable resource ids applied to the layout, the yes image and
     * the no image.
     */
    public void setTextAndImg(int background, int yes, int no, String text, boolean cancelOnTouchOutside) {
        findViewById(R.id.ll_dialog).setBackgroundResource(background);
        ((ImageView) findViewById(R.id.im_dialog_yes)).setImageResource(yes);
        ((ImageView) findViewById(R.id.im_dialog_no)).setImageResource(no);
        ((TextView) findViewById(R.id.tv_dialog_text)).setText(text);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
