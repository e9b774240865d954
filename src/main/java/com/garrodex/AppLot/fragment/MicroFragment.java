/*
 * Tab fragment that inflates a bare RecyclerView, attaches a ListViewAdapter and lets
 * HomeActivity2.initdata fill it. The tab therefore shows micro-apps loaded the same way
 * HomeActivity2 loads them.
 */
package com.garrodex.AppLot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.AppLot.R;
import com.garrodex.AppLot.activity.HomeActivity2;
import com.garrodex.AppLot.adapters.ListViewAdapter;

/**
 * 应用: the micro-app list, loaded as HomeActivity2 loads it.
 */
public class MicroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast holds only while the root of activity_home_list is the RecyclerView itself.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.activity_home_list, container, false);
        ListViewAdapter adapter = new ListViewAdapter(getActivity());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Filling is handed off here, and the list is returned at once.
        HomeActivity2.initdata(getActivity(), adapter);
        return list;
    }
}
