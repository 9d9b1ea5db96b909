/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * the binding adapters for AdapterView (ListView, GridView) and ViewPager, and the conversions to
 * ItemViewArg.
 */
package me.tatarka.bindingcollectionadapter;

import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import java.util.List;

public class BindingCollectionAdapters {

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(AdapterView adapterView, ItemViewArg<T> arg, List<T> items) {
        if (arg == null) {
            return;
        }
        BindingListViewAdapter<T> adapter = adapterView.getAdapter() instanceof BindingListViewAdapter
                ? (BindingListViewAdapter<T>) adapterView.getAdapter() : null;
        if (adapter == null) {
            adapter = new BindingListViewAdapter<>(arg);
            adapter.setItems(items);
            adapterView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(ViewPager viewPager, ItemViewArg<T> arg, List<T> items) {
        if (arg == null) {
            return;
        }
        BindingViewPagerAdapter<T> adapter = viewPager.getAdapter() instanceof BindingViewPagerAdapter
                ? (BindingViewPagerAdapter<T>) viewPager.getAdapter() : null;
        if (adapter == null) {
            adapter = new BindingViewPagerAdapter<>(arg);
            adapter.setItems(items);
            viewPager.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    public static <T> ItemViewArg<T> toItemViewArg(ItemView itemView) {
        return itemView == null ? null : ItemViewArg.<T>of(itemView);
    }

    public static <T> ItemViewArg<T> toItemViewArg(ItemViewSelector<T> selector) {
        return selector == null ? null : ItemViewArg.of(selector);
    }
}
