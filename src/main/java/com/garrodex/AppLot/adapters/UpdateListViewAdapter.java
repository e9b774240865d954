/*
 * Adapter for the update screen's download rows, drawn with the shared bindRow. The subtitle is
 * kept in the inherited name field, so it appears in tv_name.
 */
package com.garrodex.AppLot.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.AppLot.R;

/**
 * The download rows of the update screen: image, title and subtitle.
 */
public class UpdateListViewAdapter extends BaseQuickAdapter<UpdateListViewAdapter.ListData, BaseViewHolder> {

    public UpdateListViewAdapter(Context context) {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListData item) {
        ListViewAdapter.bindRow(holder, item.getImage(), item.getTitle(), item.getSubtitle());
    }

    public static class ListData extends ListViewAdapter.ListData {

        /**
         * The subtitle is only another name for name, so setName and setSubtitle overwrite each
         * other.
         */
        public String getSubtitle() {
            return getName();
        }

        public void setSubtitle(String subtitle) {
            setName(subtitle);
        }
    }
}
