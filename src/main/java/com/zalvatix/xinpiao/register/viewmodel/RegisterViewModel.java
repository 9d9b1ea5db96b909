/*
 * The state shared by the registration layout and presenter: the form entity, an empty result
 * entity and the submit flag.
 */
package com.zalvatix.xinpiao.register.viewmodel;

import android.databinding.ObservableBoolean;

import com.zalvatix.xinpiao.register.entity.PageInfoEntity;
import com.zalvatix.xinpiao.register.entity.ResultEntity;

public class RegisterViewModel {
    public PageInfoEntity pageInfo;
    public ResultEntity result;

    /**
     * Starts false, so submit stays disabled until refreshSubmitState finds every field filled.
     */
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);

    public RegisterViewModel() {
        pageInfo = new PageInfoEntity();
        result = new ResultEntity();

    }
}
