/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * holds an adapter's items and, when they are an ObservableList, passes its changes on.
 */
package me.tatarka.bindingcollectionadapter;

import android.databinding.ObservableList;

import java.util.List;

abstract class ListFollower<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

    List<T> items;

    void follow(List<T> newItems) {
        if (items == newItems) {
            return;
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).removeOnListChangedCallback(this);
        }
        items = newItems;
        // The list holds this follower strongly until follow() swaps it out, so a followed
        // ObservableList keeps the adapter reachable. The library registers its list callback
        // through a weak reference.
        if (newItems instanceof ObservableList) {
            ((ObservableList<T>) newItems).addOnListChangedCallback(this);
        }
        onChanged(null);
    }

    int size() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        onChanged(sender);
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        onChanged(sender);
    }
}
