/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * a RecyclerView adapter that inflates each item's layout through DataBindingUtil and sets the item
 * on its binding variable.
 */
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingRecyclerViewAdapter.BindingViewHolder> {

    private final ItemViewArg<T> arg;
    private final ListFollower<T> follower = new ListFollower<T>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    public BindingRecyclerViewAdapter(ItemViewArg<T> arg) {
        this.arg = arg;
    }

    public void setItems(List<T> items) {
        follower.follow(items);
    }

    @Override
    public int getItemViewType(int position) {
        return arg.select(position, follower.items.get(position)).layoutRes();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        T item = follower.items.get(position);
        holder.binding.setVariable(arg.select(position, item).bindingVariable(), item);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return follower.size();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
