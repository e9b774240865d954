/*
 * Builds the home screen: it routes clicks from the search, category and share views, shows a
 * vertical hot list, and starts a chain that loads server settings. onCreateView runs initView,
 * which ends with initHost; when HostHelper reports a working host, Config.HOST is replaced, the
 * advertising Pusher is set up and OneHttpUtil is initialised, whose finish callback runs
 * initUpDate on the UI thread. initUpDate fetches Config.MainUrl, copies the decrypted 'edition'
 * fields into static Config fields, picks an update path and fills the hot list. Config is the
 * shared state that onClick and openSearchList later read and write.
 */
package com.garrodex.AppLot.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.one.yfoo.host.HostHelper;
import com.xieqing.yfoo.advertising.Pusher;
import com.garrodex.AppLot.APP.App;
import com.garrodex.AppLot.APP.Config;
import com.garrodex.AppLot.JsonUtil.Json;
import com.garrodex.AppLot.R;
import com.garrodex.AppLot.activity.SearchActivity;
import com.garrodex.AppLot.activity.SearchListActivity;
import com.garrodex.AppLot.activity.UpdateActivity;
import com.garrodex.AppLot.adapters.HotListViewAdapter;
import com.garrodex.AppLot.util.Utils;
import com.garrodex.AppLot.yyHttp.OneHttpUtil;
import com.garrodex.appupdate.UpDateActivity;

import java.util.HashMap;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    private static final String TAG = "HomeFragment";
    private View root;
    private ImageView img_qq;
    private ImageView img_share;
    private TextView hot_time;

    private ImageView img_show;
    /**
     * Stays null until conceal_gif first runs, that is until getFreshData has handled at least one
     * entry; the refresh click checks for that.
     */
    private LottieAnimationView lottieAnimationView;
    private TextView tv_hot_refresh;
    /**
     * Created in initView; getFreshData appends to it and the refresh click clears it.
     */
    private HotListViewAdapter hotListAdapter;
    private LinearLayout rl_search;
    private ImageView fdj, qh;
    private TextView wz;
    private ImageView img_home, img_newest, img_application, img_recommend, img_me;
    private TextView tv_newest, tv_application, tv_recommend, tv_me;
    private LinearLayout ll_personage;
    private LinearLayout ll_crack;
    private LinearLayout ll_green;
    private LinearLayout ll_unlock;
    private LinearLayout ll_ad;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public HomeFragment() {
    }

    /**
     * Puts both strings in the arguments Bundle, which onCreate reads back into mParam1 and
     * mParam2; the framework keeps arguments when it recreates the fragment, unlike constructor
     * parameters.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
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
        root = inflater.inflate(R.layout.fragment_home, container, false);
        // initView needs root assigned first, since every lookup goes through root.findViewById.
        initView();
        return root;
    }

    /**
     * Looks up each view once and sends clicks on the interactive ones to onClick, which tells
     * them apart by reference; the bottom-bar icons and labels are only looked up. It ends by
     * starting the host check, so the loading chain begins each time the view is created.
     */
    private void initView() {
        img_qq = root.findViewById(R.id.img_qq);
        img_qq.setOnClickListener(this);

        img_share = root.findViewById(R.id.img_share);
        img_share.setOnClickListener(this);

        img_show = root.findViewById(R.id.img_show);
        img_show.setOnClickListener(this);

        // 分类
        ll_personage = root.findViewById(R.id.ll_personage);
        ll_personage.setOnClickListener(this);

        ll_crack = root.findViewById(R.id.ll_crack);
        ll_crack.setOnClickListener(this);

        ll_green = root.findViewById(R.id.ll_green);
        ll_green.setOnClickListener(this);

        ll_unlock = root.findViewById(R.id.ll_unlock);
        ll_unlock.setOnClickListener(this);

        ll_ad = root.findViewById(R.id.ll_ad);
        ll_ad.setOnClickListener(this);


        tv_hot_refresh = root.findViewById(R.id.tv_hot_refresh);
        tv_hot_refresh.setOnClickListener(this);

        fdj = root.findViewById(R.id.fdj);
        fdj.setOnClickListener(this);

        qh = root.findViewById(R.id.qh);
        qh.setOnClickListener(this);

        wz = root.findViewById(R.id.wz);
        wz.setOnClickListener(this);

        rl_search = root.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);

        img_home = root.findViewById(R.id.home);

        img_newest = root.findViewById(R.id.img_newest);
        img_application = root.findViewById(R.id.img_application);
        img_recommend = root.findViewById(R.id.img_recommend);
        img_me = root.findViewById(R.id.img_me);

        tv_newest = root.findViewById(R.id.tv_newest);
        tv_application = root.findViewById(R.id.tv_application);
        tv_recommend = root.findViewById(R.id.tv_recommend);
        tv_me = root.findViewById(R.id.tv_me);


        // The adapter exists before initHost runs, so getFreshData, reached later through the host
        // chain, has a list to append to.
        hotListAdapter = new HotListViewAdapter(getActivity());
        hotListAdapter.setOnItemClickListener(this);
        initRecyclerView(hotListAdapter, R.id.recycler_hot);

        initHost();

    }

    /**
     * Hands Config.HOST to HostHelper.start and continues only in succeed, where the reported host
     * replaces Config.HOST; on failure only a log line is written and none of the later loading
     * happens.
     */
    private void initHost() {
        HostHelper.start(getActivity(), Config.HOST, new HostHelper.TestCall() {
            @Override
            public void succeed(String host) {
                Log.d(TAG, "succeed host: " + host);
                Config.HOST = host;
                //初始化广告SDK
                Pusher.getInstance().setHost("http://adverts.vendor.example");
                Pusher.getInstance().init(10016L, getActivity());
                Pusher.getInstance().takeAdverts();

                initOneHttp();
            }

            @Override
            public void fialed(String msg) {
                Log.d(TAG, "fialed" + msg);
            }
        });
    }


    /**
     * Initialises OneHttpUtil and registers a finish callback; initUpDate runs only once that
     * callback fires.
     */
    private void initOneHttp() {
        OneHttpUtil.init(getActivity());
        OneHttpUtil.setInitFinish(new OneHttpUtil.InitFinish() {
            @Override
            public void onInitFinish() {
                // 界面已关闭时不再加载
                final Activity activity = getActivity();
                if (activity == null)
                    return;
                // runOnUiThread puts initUpDate, which starts activities and fills the list
                // adapter, on the main thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        initUpDate();
                        Log.d(TAG, "服务器链接 " + Config.MainUrl);
                    }
                });
            }
        });
    }

    /**
     * Fetches Config.MainUrl, decrypts the reply and applies it: the 'edition' object goes into
     * Config, an update path is chosen, then the hot list is filled from 'data' and the recommend
     * fields from '推荐'. All parsing sits in one try block, so any exception skips the remaining
     * steps and shows a short failure toast, while fields assigned before the failing line keep
     * their new values.
     */
    public void initUpDate() {
        Log.d(TAG, "initUpDate: " + Config.MainUrl);
        OneHttpUtil httpUtil = new OneHttpUtil();
        httpUtil.get(Config.MainUrl, new OneHttpUtil.CallBack() {
            @Override
            public void onCallBack(final String Tag, final int responseCode, final HashMap<String, String> headers) {
                final String re = httpUtil.decrypt(Tag);
                // An empty decrypted body, or a fragment no longer attached, ends the callback
                // without touching Config or the list.
                if (re.isEmpty() || getActivity() == null)
                    return;
                Log.d(TAG, "initUpDate nativeEncrypt: " + re);
                try {
                    Object edition = Json.getObj(Json.newJSONObject(re), "edition");

                    // shareContent and refresh_address both take the same 'link' value.
                    Config.shareContent = Json.getString(edition, "link");
                    // parseInt throws on a missing or non-numeric code, which lands in the catch;
                    // by then only shareContent has been updated.
                    Config.latest_version = Integer.parseInt(Json.getString(edition, "code"));
                    Config.refresh_address = Json.getString(edition, "link");
                    Config.Update_the_title = Json.getString(edition, "title");
                    Config.update_contene = Json.getString(edition, "content");
                    Config.version_number = Json.getString(edition, "name");
                    Config.Update_the_type = Json.getString(edition, "type");
                    Config.Jump_type = Json.getString(edition, "skiptpye");
                    Config.isCoerceUpdate = Json.getString(edition, "isCoerceUpdate");
                    Config.notice = Json.getString(edition, "notice");
                    Config.isShowNotice = Json.getString(edition, "isShowNotice");
                    Config.isOpenUpUrl = Json.getString(edition, "isOpenUpUrl");

                    Config.qqQunkey = Json.getString(edition, "qqkey");
                    Config.lanZouUrl = Json.getString(edition, "lanZouUrl");
                    Config.lanZouDirUlr = Json.getString(edition, "lanZouDirUlr");
                    Config.updateUrl = Json.getString(edition, "updateUrl");

                    Config.qq = Json.getString(edition, "QQ");


                    // These keys must match the server's JSON names exactly, non-ASCII ones
                    // included; aphorismUrl is the address MeFragment later requests.
                    Config.gourdUrl = Json.getString(edition, "葫芦_url");
                    Config.juAppUrl = Json.getString(edition, "聚应用_url");
                    Config.zlyUrl = Json.getString(edition, "蓝奏云3_url");
                    Config.zjUrl = Json.getString(edition, "桌聚_url");
                    Config.cjUrl = Json.getString(edition, "纯净_url");
                    Config.gugeUrl = Json.getString(edition, "谷歌_url");
                    Config.Ali1Url = Json.getString(edition, "阿里盘搜1_url");
                    Config.Ali2Url = Json.getString(edition, "阿里盘搜2_url");
                    Config.aphorismUrl = Json.getString(edition, "一句话_url");
                    Config.gameUrl = Json.getString(edition, "小游戏_url");
                    Config.appUrl = Json.getString(edition, "应用集合_url");




                    // Type '1' always opens UpdateActivity; type '0' starts the update flow only
                    // when the installed version code differs from latest_version, e.g. installed
                    // 5 with latest 6 prompts while 6 with 6 does nothing; any other type skips
                    // both.
                    if (Config.Update_the_type.equals("1")) {
                        //检测到版本更新
                        Intent intent = new Intent(getContext(), UpdateActivity.class);
                        startActivity(intent);
                    } else if (Config.Update_the_type.equals("0")) {
                        if (Utils.getAppVersionsCode(App.getContext(), App.getContext().getPackageName()) == Config.latest_version) {
                            //最新版没有必要更新
                        } else {
                            //检测到需要更新
                            UpDateActivity.upDate(getActivity(), Config.refresh_address, Config.update_contene, Config.version_number, Config.lanZouUrl, Config.lanZouDirUlr, Utils.String2Boolean(Config.isCoerceUpdate), Utils.String2Boolean(Config.isOpenUpUrl));
                        }
                    }

                    // Each call parses re again from its text, reading the 'data' and '推荐'
                    // sections respectively.
                    getFreshData(re);
                    recommend_data(re);

                    Log.d(TAG, "123456" + re);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "初始化失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the 'api' array under '推荐' and copies each entry into the static recommend_* fields;
     * every pass overwrites the same fields, so after the loop they hold the last entry, and an
     * empty array leaves them unchanged.
     */
    private void recommend_data(String Tag) {

        Object data = Json.getObj(Json.newJSONObject(Tag), "推荐");
        final Object api = Json.getArray(data, "api");//获取第data_Object中的键名为"api"的数组值
        for (int i = 0; i < Json.getArrayLength(api); i++) {
            final Object arrayObj = Json.getArrayObj(api, i);
            //获取借口里面的数据
            final String name = Json.getString(arrayObj, "name");
            final String info = Json.getString(arrayObj, "info");
            final String logo = Json.getString(arrayObj, "icon");
            final String img1 = Json.getString(arrayObj, "img1");
            final String img2 = Json.getString(arrayObj, "img2");
            final String img3 = Json.getString(arrayObj, "img3");
            final String urlTag = Json.getString(arrayObj, "link");//下载地址
            final String sizeTag = Json.getString(arrayObj, "size");//大小
            final String upTag = Json.getString(arrayObj, "versions");//升级版本
            Config.recommend_img2 = img2;
            Config.recommend_img1 = img1;
            Config.recommend_info = info;
            Config.recommend_title = name;
            Config.recommend_upgrade = upTag;
            Config.recommend_logo = logo;
            Config.recommend_size = sizeTag;
            Config.recommend_link = urlTag;
        }
    }


    /**
     * Attaches the adapter to the RecyclerView with the given id through a vertical linear layout
     * whose scroll check always answers true.
     */
    private void initRecyclerView(HotListViewAdapter adapter, int recyclerId) {
        RecyclerView recycler_view = root.findViewById(recyclerId);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true; //返回false表示不能垂直滑动，同理水平滑动问题一样，不在赘述
            }
        };
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Turns each entry of the 'api' array under 'data' into a ListData and appends it to
     * hotListAdapter, so repeated calls add to the list unless it was cleared first. The entry's
     * info becomes the item name and its name the title, and the time text is fixed because no
     * time value is read from the entry.
     */
    private void getFreshData(String Tag) {
        Object data = Json.getObj(Json.newJSONObject(Tag), "data");
        final Object api = Json.getArray(data, "api");//获取第data_Object中的键名为"api"的数组值
        // 人气更新
        for (int i = 0; i < Json.getArrayLength(api); i++) {
            final Object arrayObj = Json.getArrayObj(api, i);
            //获取借口里面的数据
            final String name = Json.getString(arrayObj, "name");
            final String logo = Json.getString(arrayObj, "icon");
            final String urlTag = Json.getString(arrayObj, "link");//下载地址
            final String info = Json.getString(arrayObj, "info");

            //将数据流入适配器中
            HotListViewAdapter.ListData d = new HotListViewAdapter.ListData();
            d.setImage(logo);
            d.setUrl(urlTag);
            d.setName(info);
            d.setTitle(name);
            d.setTime("更新时间 : " + "未知");
            hotListAdapter.addData(d);
            // conceal_gif receives the loop index: index 0 starts the animation and index 1 pauses
            // it, so with two or more entries it ends paused and with exactly one it keeps
            // playing.
            conceal_gif(i);
        }

    }


    /**
     * Looks up the animation view, sets it to loop and attaches a listener with empty callbacks,
     * then plays for 0, pauses for 1 and does nothing for higher values. Each call adds one more
     * listener to the same view.
     */
    private void conceal_gif(final int Tag) {
        lottieAnimationView = root.findViewById(R.id.animatio_view);
        // 重复播放
        lottieAnimationView.loop(true);
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (Tag == 0) {// 开始播放
            lottieAnimationView.playAnimation();
        } else if (Tag == 1) {//暂停播放
            lottieAnimationView.pauseAnimation();
        }
    }

    /**
     * Matches the source view by reference against the fields set in initView; img_show does
     * nothing. The four search views all open SearchActivity, and the five category rows open
     * SearchListActivity with their own keyword.
     */
    @Override
    public void onClick(View view) {

        if (view == img_qq) {
            Utils.openQQqun(getActivity(), Config.qqQunkey);
        } else if (view == img_share) {
            // Both share text slots get the link taken from the server 'edition'; before
            // initUpDate has run they get whatever Config started with.
            Utils.shareMsg(getActivity(), getActivity().getResources().getString(R.string.app_name), Config.shareContent, Config.shareContent, "");
        } else if (view == img_show) {

        } else if (view == ll_personage) {
            openSearchList("个人");
        } else if (view == ll_crack) {
            openSearchList("破解");
        } else if (view == ll_green) {
            openSearchList("绿色");
        } else if (view == ll_unlock) {
            openSearchList("解锁");
        } else if (view == ll_ad) {
            openSearchList("去广告");
        } else if (view == tv_hot_refresh) {
            // Clearing first means that once the reply arrives the list shows only the newly
            // fetched entries.
            hotListAdapter.clear();
            // 数据加载前动画视图尚未获取
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
            // 重新加载人气更新
            final OneHttpUtil httpUtil = new OneHttpUtil();
            // Only the hot list is rebuilt here; Config and the recommend fields keep their
            // values, and getFreshData's loop plays or pauses the animation again.
            httpUtil.get(Config.MainUrl, new OneHttpUtil.CallBack() {
                @Override
                public void onCallBack(String Tag, int responseCode, HashMap<String, String> headers) {
                    getFreshData(httpUtil.decrypt(Tag));
                }
            });

        } else if (view == rl_search) {
            Intent mIntent = new Intent(getActivity(), SearchActivity.class);
            startActivity(mIntent);
        } else if (view == fdj) {
            Intent mIntent = new Intent(getActivity(), SearchActivity.class);
            startActivity(mIntent);
        } else if (view == qh) {
            Intent mIntent = new Intent(getActivity(), SearchActivity.class);
            startActivity(mIntent);
        } else if (view == wz) {
            Intent mIntent = new Intent(getActivity(), SearchActivity.class);
            startActivity(mIntent);
        }
    }

    /**
     * The keyword travels in the static Config.Keyword rather than as an Intent extra, and is set
     * before startActivity.
     */
    private void openSearchList(String keyword) {
        Intent mIntent = new Intent(getActivity(), SearchListActivity.class);
        Config.Keyword = keyword;
        startActivity(mIntent);


    }

    /**
     * The row position goes straight to the adapter, which opens the details for that row.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        hotListAdapter.openDetails(getActivity(), position);
    }
}
