/*
 * Gives the preview's ViewPager one ImageView per file path, built when the pager asks for it and
 * removed when the pager drops it. Every page shares the same click listener and the same
 * description text.
 */
package com.yingyong.dd;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * The image preview's pages: one image a path, each calling the PageClickListener when tapped.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final String[] paths;
    private final Activity activity;
    private final PageClickListener clickListener;
    private String extraText;

    public ImagePagerAdapter(String[] paths, Activity activity, PageClickListener clickListener) {
        this.paths = paths;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    /**
     * The text that goes with every image, read out as its description.
     */
    public void setExtraText(String extraText) {
        // Only pages created after this call get the new text; pages already built keep the one
        // they had.
        this.extraText = extraText;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        // The path is turned into a file URI, and the image is set from it when the page is
        // created.
        image.setImageURI(Uri.fromFile(new File(paths[position])));
        image.setContentDescription(extraText);
        image.setOnClickListener(clickListener);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is the ImageView itself: the same object that instantiateItem returns and
        // destroyItem removes.
        return view == object;
    }
}
