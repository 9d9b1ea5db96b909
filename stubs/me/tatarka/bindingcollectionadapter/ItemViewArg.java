/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * a fixed ItemView or an ItemViewSelector, as the adapters take it.
 */
package me.tatarka.bindingcollectionadapter;

public final class ItemViewArg<T> {

    private final ItemView itemView = new ItemView();
    private final ItemViewSelector<T> selector;

    private ItemViewArg(ItemView fixed, ItemViewSelector<T> selector) {
        if (fixed != null) {
            itemView.setBindingVariable(fixed.bindingVariable()).setLayoutRes(fixed.layoutRes());
        }
        this.selector = selector;
    }

    public static <T> ItemViewArg<T> of(ItemView itemView) {
        return new ItemViewArg<>(itemView, null);
    }

    public static <T> ItemViewArg<T> of(ItemViewSelector<T> selector) {
        return new ItemViewArg<>(null, selector);
    }

    /** The ItemView for the item at position (the same object, updated, on every call). */
    public ItemView select(int position, T item) {
        if (selector != null) {
            selector.select(itemView, position, item);
        }
        return itemView;
    }

    public int viewTypeCount() {
        return selector != null ? selector.viewTypeCount() : 1;
    }
}
