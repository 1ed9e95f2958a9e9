/*
 * Hosts the live score screen: it inflates its layout once, hands the view to a
 * FragmentLiveScoreResource, and registers that object's broadcast receiver on resume and
 * unregisters it on pause.
 */
package com.obvatix.crickwicket.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.resources.FragmentLiveScoreResource;

public class FragmentLiveScore extends Fragment {
    public View rootView;
    Activity contex;
    FragmentLiveScoreResource fragmentLiveScoreResource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so when the view is recreated the same view and
        // the same resource object are returned instead of being built again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_score, container, false);
            contex = getActivity();
            init();
        }
        return rootView;
    }

    private void init() {
        fragmentLiveScoreResource = new FragmentLiveScoreResource(rootView, contex);
    }

    @Override
    public void onPause() {
        // The unregister here pairs with the register in onResume, so the receiver only listens
        // while the fragment is resumed.
        super.onPause();
        fragmentLiveScoreResource.unRegisterBroadCastReciever();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentLiveScoreResource.registerBroadCastReciever();
    }
}
