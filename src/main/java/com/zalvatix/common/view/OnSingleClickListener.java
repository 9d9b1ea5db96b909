/*
 * Passes a click on to onSingleClick unless ClickUtils reports it within 500 ms of the last
 * accepted click.
 */
package com.zalvatix.common.view;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener{

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        if(!ClickUtils.isFastClick()){
            onSingleClick(v);
        }
    }
}
