/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * the binding adapter for RecyclerView.
 */
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public class BindingRecyclerViewAdapters {

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items) {
        if (arg == null) {
            return;
        }
        BindingRecyclerViewAdapter<T> adapter = recyclerView.getAdapter() instanceof BindingRecyclerViewAdapter
                ? (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter() : null;
        if (adapter == null) {
            adapter = new BindingRecyclerViewAdapter<>(arg);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }
}
