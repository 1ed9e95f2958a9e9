/*
 * The first onCreateView inflates fragment_point_table, records the host activity and builds
 * FragmentPointTableResource over the new view. Every later call returns that same rootView, so
 * the resource is not built twice.
 */
package com.obvatix.crickwicket.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.resources.FragmentPointTableResource;

/**
 * Hosts the points table screen; the view and its resource object are built once.
 */
public class FragmentPointTable extends Fragment {
    public View rootView;
    Activity contex;
    FragmentPointTableResource fragmentPointTableResource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_point_table, container, false);
            contex = getActivity();
            // init reads rootView and contex, so it must run after both are set.
            init();
        }
        return rootView;
    }

    private void init() {
        fragmentPointTableResource = new FragmentPointTableResource(rootView, contex);
    }
}
