/*
 * Tab fragment that fills its layout from the recommend_* fields of Config and opens the
 * recommended app's download link in an outside app when tv_download is tapped. The Config values
 * are read once, when the view is created, so later changes show only after the view is rebuilt.
 */
package com.garrodex.AppLot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.webView.WebTools;

/**
 * 推荐: the app that the backend recommends, and its download link.
 */
public class RecommendFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recommend, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(Config.recommend_title);
        ((TextView) root.findViewById(R.id.tv_name)).setText(Config.recommend_info);
        ((TextView) root.findViewById(R.id.tv_upgrade)).setText(Config.recommend_upgrade);
        ((TextView) root.findViewById(R.id.tv_size)).setText(Config.recommend_size);
        // Glide.with(this) binds these image loads to the fragment's lifecycle, so they stop when
        // the fragment goes away.
        Glide.with(this).load(Config.recommend_logo).into((ImageView) root.findViewById(R.id.iv_icon));
        Glide.with(this).load(Config.recommend_img1).into((ImageView) root.findViewById(R.id.iv_img1));
        Glide.with(this).load(Config.recommend_img2).into((ImageView) root.findViewById(R.id.iv_img2));
        root.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity is read at tap time, when the fragment is attached.
                WebTools.openLink(getActivity(), Config.recommend_link);
            }
        });
        return root;
    }
}
