/*
 * Builds the personal-centre screen: a line of text loaded from Config.aphorismUrl, rows for
 * contact, share, disclaimer, collect and upgrade, and a copy icon. onCreateView inflates the
 * layout, wires clicks in initView and only then starts the text request, so textView exists
 * before the reply writes to it. The URL and the contact and share values come from static Config
 * fields that HomeFragment's initUpDate fills from the server reply.
 */
package com.garrodex.AppLot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.JsonUtil.Json;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.activity.DisclaimerActiviy;
import com.garrodex.AppLot.util.Utils;
import com.garrodex.AppLot.yyHttp.OneHttpUtil;

import java.util.HashMap;

/**
 * 个人中心
 */
public class MeFragment extends Fragment implements View.OnClickListener, OnItemClickListener {
    private View root;
    private TextView textView;
    private LinearLayout ll_relation;
    private LinearLayout ll_share;
    private LinearLayout ll_statement;
    private LinearLayout ll_collect;
    private LinearLayout ll_upgrade;
    private ImageView iv_copy;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments Bundle so onCreate can read them back, including after
     * the framework recreates the fragment.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_me, container, false);
        initView();

        getaphorism();
        return root;
    }

    private void initView() {
        textView = root.findViewById(R.id.tv_aphorism);
        textView.setOnClickListener(this);

        ll_relation = root.findViewById(R.id.ll_relation);
        ll_relation.setOnClickListener(this);

        ll_share = root.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);

        ll_statement = root.findViewById(R.id.ll_statement);
        ll_statement.setOnClickListener(this);

        ll_collect = root.findViewById(R.id.ll_collect);
        ll_collect.setOnClickListener(this);

        ll_upgrade = root.findViewById(R.id.ll_upgrade);
        ll_upgrade.setOnClickListener(this);

        iv_copy = root.findViewById(R.id.iv_copy);
        iv_copy.setOnClickListener(this);


    }

    //获取一句话
    private void getaphorism() {
        // Parses the reply as JSON and shows its 'hitokoto' string; if aphorismUrl has not been
        // filled yet, the request uses whatever value Config holds at that moment.
        OneHttpUtil httpUtil = new OneHttpUtil();
        httpUtil.get(Config.aphorismUrl, new OneHttpUtil.CallBack() {
            @Override
            public void onCallBack(final String Tag, final int responseCode, final HashMap<String, String> headers) {

                final String phrase = Json.getString(Json.newJSONObject(Tag), "hitokoto");
                textView.setText(phrase);
            }
        });
    }

    /**
     * Matches the clicked view by reference; a tap on the text itself does nothing, and collect
     * and upgrade only show fixed toasts.
     */
    @Override
    public void onClick(View view) {
        if (view == textView) {
        } else if (view == ll_relation) {
            Utils.openQQ(getActivity(), Config.qq);
        } else if (view == ll_share) {
            Utils.shareMsg(getActivity(), getActivity().getResources().getString(R.string.app_name), Config.shareContent, Config.shareContent, "");
        } else if (view == ll_statement) {
            Intent mIntent = new Intent(getActivity(), DisclaimerActiviy.class);
            startActivity(mIntent);
        } else if (view == ll_collect) {
            Toast.makeText(getActivity(), "暂未开发", Toast.LENGTH_SHORT).show();
        } else if (view == ll_upgrade) {
            Toast.makeText(getActivity(), "已经是最新版本", Toast.LENGTH_SHORT).show();
        } else if (view == iv_copy) {
            // Copies the text shown at that moment, so before the request returns it copies the
            // layout's initial text.
            Toast.makeText(getContext(), "复制成功:" + textView.getText().toString() , Toast.LENGTH_SHORT).show();
            Utils.putTextIntoClip(getContext(), textView.getText().toString());
        }
    }

    /**
     * No adapter in this fragment registers this listener, so the method does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }
}
