/*
 * A Dialog made only through its Builder. build inflates loading_dialog with the gif_dialog style,
 * attaches the progress animation with an accelerating interpolator to the image, and sets the
 * text if one was given. It also wires listeners that start the animation on show and cancel it on
 * dismiss. By default the dialog can be cancelled with back but not by touching outside.
 */
package com.zalvatix.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatix.common.R;

public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private Animation animation;
        private String text;
        /**
         * Fixed at false, since the Builder offers no setter for it.
         */
        private boolean canceledOnTouchOutside = false;
        private boolean cancelable = true;

        /**
         * loadingText and imageView are filled in by build; the listeners read imageView and
         * animation when they fire.
         */
        private TextView loadingText;
        private ImageView imageView;

        /**
         * Reads the Builder's fields rather than the dialog's. If one Builder builds twice, both
         * dialogs share these listeners, which then act on the latest dialog's image and
         * animation.
         */
        private OnShowListener showListener = new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                imageView.startAnimation(animation);
            }

        };
        private OnDismissListener dismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                animation.cancel();
            }
        };

        public Builder(Context ctx) {
            this.context = ctx;
        }

        /**
         * Called only from build, so the listeners see the animation created there.
         */
        private void setAnimation(Animation animation) {
            this.animation = animation;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog build() {
            // The private constructor leaves build as the only way to create the dialog.
            LoadingDialog dialog = new LoadingDialog(context, R.style.gif_dialog);
            dialog.setContentView(R.layout.loading_dialog);

            loadingText = (TextView) dialog.findViewById(R.id.tv_text);
            imageView = (ImageView) dialog.findViewById(R.id.gif_imageview);
            // A new Animation is created per build and stored in the field the listeners use.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.progress);
            animation.setInterpolator(new AccelerateInterpolator());
            setAnimation(animation);
            imageView.setAnimation(animation);
            // Null or empty text keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(text)) {
                loadingText.setText(text);
            }
            dialog.setOnShowListener(showListener);
            dialog.setOnDismissListener(dismissListener);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

}
