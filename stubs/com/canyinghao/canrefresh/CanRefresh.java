/*
 * Stand-in for com.canyinghao.canrefresh.CanRefresh of the CanRefresh library (canyinghao/CanRefresh),
 * which is not served: the contract of a refresh header or footer.
 */
package com.canyinghao.canrefresh;

public interface CanRefresh {

    void onReset();

    void onPrepare();

    void onRelease();

    void onComplete();

    void onPositionChange(float currentPercent);

    void setIsHeaderOrFooter(boolean isHeader);
}
