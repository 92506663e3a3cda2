/*
 * Progress dialog with a spinner animation. The shorter show overloads pass on defaults (not
 * cancelable, no cancel listener), and each show records its new dialog in the static current,
 * which dismissCurrent later closes.
 */
package com.daldato.swappi.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.swappi.R;

public class ProgressHud extends Dialog {

    /**
     * Most recently shown dialog; a new show replaces it without dismissing the old one.
     */
    public static ProgressHud current;

    public ProgressHud(Context context) {
        super(context, R.style.progressHUD);
    }

    static public ProgressHud show(Context context, CharSequence title, CharSequence message) {
        return ProgressHud.show(context, title, message, false);
    }

    static public ProgressHud show(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        return ProgressHud.show(context, title, message, indeterminate, false, null);
    }

    static public ProgressHud show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHud.current = new ProgressHud(context);
        ProgressHud.current.setTitle(title);
        ProgressHud.current.setContentView(R.layout.progress_hud);
        ProgressHud.current.setCancelable(cancelable);
        ProgressHud.current.setOnCancelListener(cancelListener);

        // A null or empty message hides the message view rather than showing blank text.
        if(message == null || message.length() == 0) {
            ProgressHud.current.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) ProgressHud.current.findViewById(R.id.message);
            txt.setText(message);
        }

        ProgressHud.current.show();
        return ProgressHud.current;
    }

    public static void dismissCurrent() {
        // Only a dialog that is still showing gets dismissed, and any exception from dismiss is
        // swallowed; current keeps its reference afterwards.
        if (ProgressHud.current != null && ProgressHud.current.isShowing()) {
            try {
                ProgressHud.current.dismiss();
            } catch (Exception e) {
                // Ignore, instead of crashing.
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost; the spinner image needs an AnimationDrawable
        // background or the cast throws.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }
}
