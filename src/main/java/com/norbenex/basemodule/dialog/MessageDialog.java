/*
 * A Builder wraps one Dialog inflated from dialog_message. Each setter changes one text view or
 * the cancelable flag and returns the builder for chaining, and show displays the dialog and
 * returns it for the caller to keep. Both buttons dismiss the dialog first and then call the
 * listener, which must be set before either button is tapped.
 */
package com.norbenex.basemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.norbenex.basemodule.R;

/**
 * A message with a confirm and a cancel button; its clickable spans work.
 */
public class MessageDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private final Dialog dialog;
        private final TextView tvTitle;
        private final TextView tvMessage;
        private final TextView tvConfirm;
        private final TextView tvCancel;
        private OnListener listener;

        public Builder(Context context) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_message);
            tvTitle = dialog.findViewById(R.id.tv_title);
            tvMessage = dialog.findViewById(R.id.tv_message);
            tvConfirm = dialog.findViewById(R.id.tv_confirm);
            tvCancel = dialog.findViewById(R.id.tv_cancel);
            // Without LinkMovementMethod, ClickableSpans in the message would be drawn but would
            // not react to taps.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            // By the time onConfirm runs, the dialog is already dismissed.
            tvConfirm.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onConfirm(dialog);
            });
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onCancel(dialog);
            });
        }

        public Builder setTitle(CharSequence title) {
            tvTitle.setText(title);
            // A null or empty title hides the title view, so no blank row is left.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            tvMessage.setText(message);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            tvConfirm.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            tvCancel.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * With false, the back key and taps outside cannot close it, so only the two buttons can;
         * a cancel by back key never calls the listener.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }
    }
}
