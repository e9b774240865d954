/*
 * Builds a list-item view by inflating a layout resource into itself and looking up a root
 * RelativeLayout, an image, a main text and an extra text by resource index through
 * u7cfbu7edfu76f8u5173u7c7b.取资源索引. Callers fill it through setters: setText shows or hides the
 * text by emptiness, setImagePath loads a bitmap from a file or a drawable from assets, and the
 * size, color and text setters restyle the parts. Clicks on the whole item go to an
 * ItemClickListener that is given this view, and setmofan stores a host and an index on it.
 */
package com.e4a.runtime.components.impl.android.oku4f01u9e45u5e95u90e8u5bfcu822au7c7bu5e93;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e4a.runtime.android.mainActivity;
import com.e4a.runtime.u7cfbu7edfu76f8u5173u7c7b;
import com.yingyong.dd.MofanHost;
import com.yingyong.dd.ItemTextDecoder;
import com.yingyong.dd.ItemClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Qieliekeshi extends LinearLayout {

	public RelativeLayout rootLayout;
	public ImageView imageView;
	public TextView textView;
	public TextView extraTextView;

	/**
	 * mofanIndex and mofanHolder are assigned only by setmofan; nothing in this class reads them
	 * back.
	 */
	public int mofanIndex=0;
	public MofanHost mofanHolder;

	public Context appContext;


	public Qieliekeshi(Context context) {
		super(context);
		this.appContext = context;

	    // With attachToRoot true the inflated views become children of this LinearLayout, so the
	    // findViewById calls below must run after this and search this view's own tree.
	    LayoutInflater.from(context).inflate(	
		    	u7cfbu7edfu76f8u5173u7c7b.取资源索引(ItemTextDecoder.decode(""),
		    			ItemTextDecoder.decode("")),
		    			this, true);
	    rootLayout = (RelativeLayout) findViewById(	u7cfbu7edfu76f8u5173u7c7b.取资源索引(ItemTextDecoder.decode(""),
        			ItemTextDecoder.decode("")));
	    imageView = (ImageView) findViewById( u7cfbu7edfu76f8u5173u7c7b.取资源索引(ItemTextDecoder.decode(""),
        			ItemTextDecoder.decode("")));
	    textView = (TextView) findViewById(  u7cfbu7edfu76f8u5173u7c7b.取资源索引(ItemTextDecoder.decode(""),
        			ItemTextDecoder.decode("")));
	    extraTextView = (TextView) findViewById(     u7cfbu7edfu76f8u5173u7c7b.取资源索引(ItemTextDecoder.decode(""),
        			ItemTextDecoder.decode("")));

	    // The listener is registered on the whole item rather than on a child view, and it
	    // receives this item.
	    this.setOnClickListener(new ItemClickListener(this));


	}

	public void setText(String text) {

        // text must not be null, since length() is called on it; an empty string hides the text
        // view but is still set, so getText then returns an empty string.
        if(text.length()>0){
        	textView.setVisibility(View.VISIBLE);
        }else{
        	textView.setVisibility(View.GONE);
        }

        textView.setText(text);
    
	}

	public void setSize(int 宽度, int 高度) {
		// This is LinearLayout.LayoutParams, inherited by this class, started at MATCH_PARENT both
		// ways and then overwritten, so setSize(300, 200) gives the root layout 300 by 200 pixels.
		LayoutParams  layoutParams=new LayoutParams(-1,-1);
		layoutParams.width=宽度;
		layoutParams.height=高度;

		rootLayout.setLayoutParams(layoutParams);

	}

	public void setImagePath(String path) {

		// An empty path leaves the current image unchanged; path must not be null.
		if(path.length()>0){



			// Paths with the decoded prefix are read from the file system; any other path is
			// opened as an asset.
			if(path.startsWith(ItemTextDecoder.decode(""))){
				File file = new File(path);
				// A missing file leaves the image as it was; if decodeFile returns null, the
				// ImageView is cleared.
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					imageView.setImageBitmap(bitmap);

				}

			}else{

				// If the asset cannot be opened, the IOException is caught with no action and the
				// current image stays in place.
				try {
					InputStream is = mainActivity.getContext().getResources().getAssets().open(path);

					Drawable d = Drawable.createFromStream(is, path);
					// The stream is closed only after createFromStream has read it.
					is.close();

					imageView.setImageDrawable(d);

				} catch (IOException e) {

				}
			}
		}
	}


	public void setmofan(MofanHost mofanHolder,int mofanIndex){
		this.mofanHolder=mofanHolder;
		this.mofanIndex=mofanIndex;


	}

	public String getText() {

		return textView.getText().toString();
	}

	public void setBgColor(int color) {

        this.setBackgroundColor(color);

    	
	}

	public void setExtraVisible(boolean visible) {

		if(visible){
			extraTextView.setVisibility(View.VISIBLE);
		}else{
			extraTextView.setVisibility(View.GONE);
		}


	}

	public void setTextColor(int color) {

		textView.setTextColor(color);
		
	}

	/**
	 * TextView.setTextSize(float) treats the value as scaled pixels (sp).
	 */
	public void setTextSize(int size) {

		textView.setTextSize(size);

	}

}
