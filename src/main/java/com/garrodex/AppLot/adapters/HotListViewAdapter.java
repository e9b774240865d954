/*
 * Adapter for rows that add a time and a source index to the shared micro-app row. convert reuses
 * ListViewAdapter.bindRow and then sets the time. openDetails sends the tapped row's fields to
 * DetailsActivity as intent extras.
 */
package com.garrodex.AppLot.adapters;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.activity.DetailsActivity;

/**
 * Rows that open their details: the home hot list and the search results.
 */
public class HotListViewAdapter extends BaseQuickAdapter<HotListViewAdapter.ListData, BaseViewHolder> {

    public HotListViewAdapter(Context context) {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListData item) {
        ListViewAdapter.bindRow(holder, item.getImage(), item.getTitle(), item.getName());
        holder.setText(R.id.tv_time, item.getTime());
    }

    public void clear() {
        // Passing null to setList empties the data and refreshes the list.
        setList(null);
    }

    /**
     * Opens DetailsActivity on the row at position.
     */
    public void openDetails(Context context, int position) {
        ListData item = getItem(position);
        // These extra keys (title, time, url, img, index) are the contract with DetailsActivity,
        // so keep them in step with the code that reads them.
        context.startActivity(new Intent(context, DetailsActivity.class)
                .putExtra("title", item.getTitle())
                .putExtra("time", item.getTime())
                .putExtra("url", item.getUrl())
                .putExtra("img", item.getImage())
                .putExtra("index", item.getIndex()));
    }

    /**
     * Extends the shared row so bindRow can take the image, title and name from it.
     */
    public static class ListData extends ListViewAdapter.ListData {
        private String time;
        /**
         * The position of the search source that found the row; "" for the hot list.
         */
        private String index = "";

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIndex() {
            return index;
        }

        /**
         * SearchListActivity passes the source's position as a string, e.g. "0" for the first
         * source.
         */
        public void setIndex(String index) {
            this.index = index;
        }
    }
}
