/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * a ListView/GridView adapter that inflates each item's layout through DataBindingUtil and sets the
 * item on its binding variable.
 */
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BindingListViewAdapter<T> extends BaseAdapter {

    private final ItemViewArg<T> arg;
    private final List<Integer> layouts = new ArrayList<>();
    private final ListFollower<T> follower = new ListFollower<T>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }
    };

    public BindingListViewAdapter(ItemViewArg<T> arg) {
        this.arg = arg;
    }

    public void setItems(List<T> items) {
        follower.follow(items);
    }

    @Override
    public int getCount() {
        return follower.size();
    }

    @Override
    public T getItem(int position) {
        return follower.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return arg.viewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        int layoutRes = arg.select(position, getItem(position)).layoutRes();
        int type = layouts.indexOf(layoutRes);
        if (type < 0) {
            type = layouts.size();
            layouts.add(layoutRes);
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ItemView itemView = arg.select(position, item);
        ViewDataBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemView.layoutRes(), parent, false)
                : DataBindingUtil.getBinding(convertView);
        binding.setVariable(itemView.bindingVariable(), item);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
