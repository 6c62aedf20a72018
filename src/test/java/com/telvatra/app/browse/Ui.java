package com.telvatra.app.browse;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvatra.app.AppHost;
import com.telvatra.app.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What this area's tests do on screen: tap rows, open filter tabs, read the result list. */
final class Ui {
    private Ui() {
    }

    /** Taps row {@code pos} of the AdapterView {@code id} under root (list headers skipped), then settles. */
    static void row(View root, int id, int pos) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(id);
        int header = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        View v = list.getAdapter().getView(pos + header, null, list);
        list.performItemClick(v, pos + header, list.getAdapter().getItemId(pos + header));
        AppHost.settle();
    }

    static void row(Activity a, int id, int pos) {
        row(a.getWindow().getDecorView(), id, pos);
    }

    /** Scrolls the page until row {@code pos} of list {@code id} shows, and touches it there with a finger, then settles. */
    static void touchRow(Activity a, int id, int pos) {
        View row = ((ListView) a.findViewById(id)).getChildAt(pos);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.advance(500);
    }

    /** Taps an item of the home tab's navigation grid and shows the screen it opens. */
    static Activity grid(Activity main, int pos) {
        row(main, R.id.mgridView, pos);
        return AppHost.follow(main);
    }

    /** Lays the window out at phone size, so lists and pagers make their child views. */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
    }

    // ---- the search screens (ShopFind / WarehouseFind / AccommodationFind)

    static RecyclerView results(Activity find) {
        return (RecyclerView) find.findViewById(R.id.shopsfind_listview);
    }

    /** The titles of the result rows, in order. */
    static List<String> titles(Activity find) {
        RecyclerView rv = results(find);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            if (ad.getItemViewType(i) != 0) {
                continue; // the load-more footer
            }
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            TextView t = (TextView) h.itemView.findViewById(R.id.item_accommodation_thirdlevel_tv_title);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Taps result row {@code pos}. */
    static void tapResult(Activity find, int pos) {
        layout(find);
        results(find).scrollToPosition(pos);
        layout(find);
        results(find).findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppHost.settle();
    }

    /** Scrolls the result list to its end (the load-more gesture). */
    static void scrollToEnd(Activity find) {
        layout(find);
        results(find).scrollBy(0, 100000);
        AppHost.settle();
    }

    /** Types a keyword and taps the search button. */
    static void search(Activity find, String keyword) {
        ((EditText) find.findViewById(R.id.property_search_ed)).setText(keyword);
        AppHost.click(find, R.id.property_search_tv);
    }

    /** Opens filter tab {@code tab} of the screen's ExpandTabView and answers the drop-down shown. */
    static View filter(Activity find, int tab) {
        ViewGroup tabs = (ViewGroup) find.findViewById(R.id.expandtab_view);
        tabs.getChildAt(tab).performClick();
        AppHost.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Filter tab {@code tab}: taps row {@code pos} of its list (price, area, type drop-downs). */
    static void pick(Activity find, int tab, int pos) {
        View v = filter(find, tab);
        ListView list = AppHost.find(v, ListView.class);
        row(v, list.getId(), pos);
    }

    /** The district drop-down: taps a row in each column in turn. */
    static void district(Activity find, int... rows) {
        View v = filter(find, 0);
        int[] cols = {R.id.lv_popwindow_property_seach_first, R.id.lv_popwindow_property_seach_second, R.id.lv_popwindow_property_seach_third};
        for (int i = 0; i < rows.length; i++) {
            row(v, cols[i], rows[i]);
        }
    }

    /** The texts of the rows of a column of a drop-down. */
    static List<String> column(View dropDown, int id) {
        ListView list = (ListView) dropDown.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.join(" ", AppHost.texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    /** A custom range in the price (or area) drop-down of tab {@code tab}. */
    static void range(Activity find, int tab, String from, String to) {
        View v = filter(find, tab);
        v.findViewById(R.id.tv_choose_custom_price).performClick();
        ((EditText) v.findViewById(R.id.property_seach_ed_startprice)).setText(from);
        ((EditText) v.findViewById(R.id.property_seach_ed_endprice)).setText(to);
        v.findViewById(R.id.property_seach_bt_sure).performClick();
        AppHost.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
