/*
 * Collects a message and up to two button labels with click callbacks through chained setters,
 * then build() inflates the quit layout into a QuitDialog and wires the buttons. A button whose
 * label is null is hidden. A button with a label but no listener is shown with no click handler
 * from this code. Clicks go through QuitDialogCancelListener and QuitDialogOkListener, which read
 * this builder's listener fields at click time rather than copying them.
 */
package com.priberen.waa.live.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;

public class AlertDialogBuilder {

    private Context context;
    private String message;

    private String cancelText;
    private String okText;

    /**
     * Package-private so the click adapter classes can reach these callbacks through their builder
     * reference when a button is pressed.
     */
    DialogInterface.OnClickListener cancelListener;
    DialogInterface.OnClickListener okListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Reads the current field values once, so setters called after build() do not change labels,
     * visibility or which buttons have handlers.
     */
    public QuitDialog build() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        QuitDialog dialog = new QuitDialog(context, R.style.Dialog);
        View layout = inflater.inflate(R.layout.quit_app_dialog, null);
        // This call also attaches LayoutParams to the inflated root, which the message branch
        // below copies; with the null parent used in inflate the root has none before this.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // cancel button
        if(this.cancelText != null) {
            ((TextView)layout.findViewById(R.id.quit_dialog_cancel)).setText(this.cancelText);
            if(this.cancelListener != null) {
                layout.findViewById(R.id.quit_dialog_cancel)
                        .setOnClickListener(new QuitDialogCancelListener(this, dialog));
            }
        } else {
            // GONE rather than INVISIBLE so the hidden button takes no space and the other one can
            // fill the row.
            layout.findViewById(R.id.quit_dialog_cancel).setVisibility(View.GONE);
        }

        // ok button
        if(this.okText != null) {
            ((TextView)layout.findViewById(R.id.quit_dialog_ok)).setText(this.okText);
            if(this.okListener != null) {
                layout.findViewById(R.id.quit_dialog_ok)
                        .setOnClickListener(new QuitDialogOkListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.quit_dialog_ok).setVisibility(View.GONE);
        }

        if(this.message != null) {
            ((TextView)layout.findViewById(R.id.quit_dialog_message))
                    .setText(this.message);
            // Copies the width and height set at addContentView and adds vertical centring, e.g.
            // FILL_PARENT by WRAP_CONTENT stays the same size but is placed centre-vertical.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layout.getLayoutParams());
            params.gravity = Gravity.CENTER_VERTICAL;
            layout.setLayoutParams(params);
        }

        // Touches outside the dialog do not dismiss it, so it closes only through whatever the
        // caller's button callbacks do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        return dialog;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Passing a null text hides the cancel button at build time even if a listener is given.
     */
    public AlertDialogBuilder setCancelButton(String text, DialogInterface.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public AlertDialogBuilder setOkButton(String text, DialogInterface.OnClickListener listener) {
        this.okText = text;
        this.okListener = listener;
        return this;
    }
}
