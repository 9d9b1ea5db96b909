/*
 * Exercises list views on an activity built per test: HxRefresh's refresh and load-more gating, a
 * data-bound RecyclerView following an observable list, and where BoldEditText draws its
 * underline. Touch input, layout and drawing are driven by hand, so no real screen is needed.
 */
package com.zalvatix.common.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.databinding.ObservableArrayList;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.binding.MessageItemBinding;
import com.zalvatix.xinpiao.message.entity.MessageItemEntity;

import java.time.Duration;

import me.tatarka.bindingcollectionadapter.BR;
import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HxRefreshTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void refreshOnceWhileLoadingThenLoadMoreOnlyForAFullPage() {
        HxRefresh refresh = new HxRefresh(activity);
        ListView list = new ListView(activity);
        // HxRefresh finds its content by this id; onFinishInflate is called by hand because the
        // layout is not inflated from XML.
        list.setId(R.id.can_content_view);
        refresh.addView(list);
        refresh.onFinishInflate();
        activity.setContentView(refresh);
        // calls[0] counts refreshes and calls[1] counts loads-more.
        final int[] calls = new int[2];
        refresh.setOnRefreshListener(() -> calls[0]++);
        refresh.setOnLoadMoreListener(() -> calls[1]++);

        // The second autoRefresh, made while the first is pending, is ignored; idling 200 ms lets
        // the single refresh fire.
        refresh.autoRefresh();
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, calls[0]);

        // A count of 0 shows child 0 and blocks load-more, so pulling up fires nothing.
        refresh.updateEmptyState(0);
        assertEquals(View.VISIBLE, refresh.getChildAt(0).getVisibility());
        pullUp(refresh);
        assertEquals(0, calls[1]);

        // A count of 10 hides child 0 and allows load-more, so the same pull fires once.
        refresh.updateEmptyState(10);
        assertEquals(View.GONE, refresh.getChildAt(0).getVisibility());
        pullUp(refresh);
        assertEquals(1, calls[1]);
    }

    @Test
    public void recyclerListBindsEachItemAndFollowsTheList() {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recycler);
        ObservableArrayList<MessageItemEntity> items = new ObservableArrayList<>();
        items.add(message("first"));
        BindingRecyclerViewAdapters.setAdapter(recycler,
                BindingCollectionAdapters.toItemViewArg(ItemView.of(BR.messageItem, R.layout.item_message)), items);

        // Added after the adapter is set; the observable list notifies it, so the row appears
        // without rebinding.
        items.add(message("second"));
        assertEquals("first", titleAt(recycler, 0));
        assertEquals("second", titleAt(recycler, 1));
        // Removing the first item shifts "second" to position 0.
        items.remove(0);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("second", titleAt(recycler, 0));
    }

    private static MessageItemEntity message(String title) {
        MessageItemEntity message = new MessageItemEntity();
        message.title = title;
        return message;
    }

    private static String titleAt(RecyclerView recycler, int position) {
        // Runs pending main-thread work so binding and adapter updates land, then measures and
        // lays out 320x480 so the rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 320, 480);
        // All rows fit from the top, so child index matches adapter position; each row must be a
        // MessageItemBinding root whose first child shows the title.
        ViewGroup item = (ViewGroup) recycler.getChildAt(position);
        assertTrue(DataBindingUtil.getBinding(item) instanceof MessageItemBinding);
        return ((TextView) item.getChildAt(0)).getText().toString();
    }

    private static void pullUp(View view) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // A drag at x 50 from y 400 up to 50, a 350 px pull upward, with event times stepping by 1
        // ms.
        float[] ys = {400, 350, 50, 50};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 50, ys[i], 0));
        }
    }

    /** The login field's underline stays on the bottom edge while its text scrolls. */
    @Test
    public void boldEditTextUnderlineFollowsTheScroll() {
        BoldEditText field = new BoldEditText(activity);
        field.layout(0, 0, 200, 50);
        // Scrolling moves the drawing origin, so the underline must move with it.
        field.scrollTo(40, 10);
        float[] line = new float[4];
        // This anonymous Canvas keeps only the last line drawn.
        field.onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                line[0] = startX;
                line[1] = startY;
                line[2] = stopX;
                line[3] = stopY;
            }
        });
        // Right end 40 + 200 - 1 = 239 and bottom 10 + 50 - 1 = 59, so the line spans the visible
        // width along the bottom row.
        assertArrayEquals(new float[]{40, 59, 239, 59}, line, 0);
    }
}
