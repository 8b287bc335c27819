/*
 * Supplies a fragment whose view is the inflated journey detail tab layout; no data or listeners
 * are bound to it here, so it shows only what the layout itself declares.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asdid.pdfig.tfdgel.R;

public class JourneyTabInfoFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the container to the fragment framework, which adds
        // the returned view itself.
        View v = inflater.inflate(R.layout.journey_detail_tab_fragment, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

    }

    private void initViews() {

    }


}
