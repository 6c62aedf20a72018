package com.telvatra.app.browse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;

/** Taps of this area's tests: grid and list rows, recycler rows. */
final class Ui {
    private Ui() {
    }

    /** Taps row {@code pos} of an AdapterView (grid, list), then settles. */
    static void row(Activity a, int id, int pos) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        View v = list.getAdapter().getView(pos, null, list);
        list.performItemClick(v, pos + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0), list.getAdapter().getItemId(pos));
        AppHost.settle();
    }

    /** Taps an item of the home tab's navigation grid and shows the screen it opens. */
    static Activity grid(Activity main, int pos) {
        row(main, R.id.mgridView, pos);
        return AppHost.follow(main);
    }

    /** Taps row {@code pos} of the first RecyclerView under root (laid out first). */
    static void recyclerRow(View root, int pos) {
        RecyclerView rv = AppHost.find(root, RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppHost.settle();
    }
}
