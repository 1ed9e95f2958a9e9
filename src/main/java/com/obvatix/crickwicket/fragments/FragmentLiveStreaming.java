/*
 * Hosts the live streaming screen: the layout is inflated and a FragmentLiveStreamingResource is
 * built on the first onCreateView only, and the fragment registers that object's broadcast on each
 * resume and unregisters it on each pause.
 */
package com.obvatix.crickwicket.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvatix.crickwicket.R;
import com.obvatix.crickwicket.resources.FragmentLiveStreamingResource;

/**
 * @class :FragmentLiveStreaming.
 */
public class FragmentLiveStreaming extends Fragment {
    Activity context;
    View rootView;
    FragmentLiveStreamingResource fragmentLiveStreamingResource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Building only when rootView is null keeps a single resource object across view
        // recreation, so the register and unregister calls always go to the same object.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_livestreaming, container, false);
            context = getActivity();
            init();
        }
        return rootView;
    }

    private void init() {
        fragmentLiveStreamingResource = new FragmentLiveStreamingResource(rootView, context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onCreateView runs before onResume and onPause in the fragment lifecycle, so the resource
        // object is already built when these calls are made.
        fragmentLiveStreamingResource.unRegisterBroadcast();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentLiveStreamingResource.registerBroadcast();
    }
}
