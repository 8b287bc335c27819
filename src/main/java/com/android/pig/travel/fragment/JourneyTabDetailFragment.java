/*
 * Inflates a fixed layout for a journey detail tab and calls initViews once the view exists;
 * initViews has an empty body, so the fragment shows only what the layout itself contains.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asdid.pdfig.tfdgel.R;

public class JourneyTabDetailFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.journey_detail_tab_fragment, container, false);
        return  rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs right after onCreateView returns, so the inflated views are available here.
        initViews();
    }

    private void initViews() {

    }
}
