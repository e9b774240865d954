/*
 * Tab fragment that only inflates the newest layout. Nothing here fills it with data.
 */
package com.garrodex.AppLot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrodex.AppLot.R;

/**
 * 最新: the newest layout, as NewestActivity shows it.
 */
public class NewestFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_newest, container, false);
    }
}
