/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * which binding variable an item is set on and which layout it is inflated from.
 */
package me.tatarka.bindingcollectionadapter;

public final class ItemView {

    private int bindingVariable;
    private int layoutRes;

    public static ItemView of(int bindingVariable, int layoutRes) {
        return new ItemView().setBindingVariable(bindingVariable).setLayoutRes(layoutRes);
    }

    public ItemView setBindingVariable(int bindingVariable) {
        this.bindingVariable = bindingVariable;
        return this;
    }

    public ItemView setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    public int layoutRes() {
        return layoutRes;
    }
}
