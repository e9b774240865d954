/*
 * Backs the image preview's dialog with a list of ids. Each row shows String.valueOf of its id,
 * and tapping a row moves the preview's pager to the same position and dismisses the dialog, so
 * list positions must line up with pager pages.
 */
package com.yingyong.dd;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e4a.runtime.components.impl.android.u58f9u58f9_u56feu7247u9884u89c8u7c7bu5e93.MainActivity;

import java.util.List;

/**
 * The image preview's list of image ids; tapping one turns to its page and closes the dialog.
 */
public class GridListAdapter extends BaseAdapter {

    private final Context context;
    private final MainActivity activity;
    private final int layout;
    private final List ids;

    public GridListAdapter(Context context, Activity activity, int layout, List ids) {
        this.context = context;
        // The cast runs at construction, so passing any other Activity fails here with
        // ClassCastException rather than later on a tap.
        this.activity = (MainActivity) activity;
        this.layout = layout;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one; otherwise inflates the layout
        // unattached, since the list adds the row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        if (view instanceof TextView) {
            ((TextView) view).setText(String.valueOf(getItem(position)));
        }
        // The listener is set on every bind, because a recycled row would otherwise keep the
        // position of the row it last showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getViewPager(activity).setCurrentItem(position);
                MainActivity.getDialog(activity).dismiss();
            }
        });
        return view;
    }
}
