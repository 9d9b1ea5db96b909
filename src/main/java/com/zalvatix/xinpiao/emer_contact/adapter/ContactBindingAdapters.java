package com.zalvatix.xinpiao.emer_contact.adapter;

import android.databinding.BindingAdapter;

import com.zalvatix.common.view.BoldTextView;
import com.zalvatix.xinpiao.emer_contact.entity.ContackOptionItem;

import java.util.List;

public class ContactBindingAdapters {

    /**
     * Shows the name of the option whose code is relationShip; nothing when it is not among them.
     */
    @BindingAdapter({"relation", "options"})
    public static void setRelation(BoldTextView view, String relationShip, List<ContackOptionItem> options) {
        String name = "";
        if (options != null) {
            for (ContackOptionItem option : options) {
                if (option.code.equals(relationShip)) {
                    name = option.name;
                }
            }
        }
        view.setText(name);
    }
}
