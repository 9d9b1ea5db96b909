/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * picks the ItemView of each item when a list mixes layouts.
 */
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {

    void select(ItemView itemView, int position, T item);

    int viewTypeCount();
}
