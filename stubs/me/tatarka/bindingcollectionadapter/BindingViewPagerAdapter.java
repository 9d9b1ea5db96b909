/*
 * Stand-in for binding-collection-adapter 1.x (evant/binding-collection-adapter), which is not served:
 * a ViewPager adapter that inflates each page's layout through DataBindingUtil and sets the item on
 * its binding variable.
 */
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BindingViewPagerAdapter<T> extends PagerAdapter {

    private final ItemViewArg<T> arg;
    private final ListFollower<T> follower = new ListFollower<T>() {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }
    };

    public BindingViewPagerAdapter(ItemViewArg<T> arg) {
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
    public Object instantiateItem(ViewGroup container, int position) {
        T item = follower.items.get(position);
        ItemView itemView = arg.select(position, item);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), itemView.layoutRes(), container, false);
        binding.setVariable(itemView.bindingVariable(), item);
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
