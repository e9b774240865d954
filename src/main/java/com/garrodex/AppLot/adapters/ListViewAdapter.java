/*
 * Adapter for micro-app rows. It also holds bindRow, the row binder that all three list adapters
 * call, so every list draws its rows the same way. ListData carries the four strings a row needs.
 */
package com.garrodex.AppLot.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.AppLot.R;

/**
 * Micro-app rows: image, title and name.
 */
public class ListViewAdapter extends BaseQuickAdapter<ListViewAdapter.ListData, BaseViewHolder> {

    public ListViewAdapter(Context context) {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListData item) {
        bindRow(holder, item.getImage(), item.getTitle(), item.getName());
    }

    /**
     * The row that every list of the app shows: its icon (the default icon until it loads), title
     * and name.
     */
    static void bindRow(BaseViewHolder holder, String image, String title, String name) {
        ImageView icon = holder.getView(R.id.iv_icon);
        // Glide.with(icon) ties the load to the view's lifecycle. The same default icon shows
        // while the image loads and when the load fails.
        Glide.with(icon).load(image).placeholder(R.drawable.ic_new_list_icon).error(R.drawable.ic_new_list_icon).into(icon);
        // setText returns the holder, which lets the two calls chain.
        holder.setText(R.id.tv_title, title).setText(R.id.tv_name, name);
    }

    /**
     * Plain holder for one row. url is not drawn but travels with the row to its target, and
     * subclasses add their own fields.
     */
    public static class ListData {
        private String image;
        private String title;
        private String name;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
