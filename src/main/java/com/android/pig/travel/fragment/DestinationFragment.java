/*
 * Shows a two-pane destination picker: a list of category names on the left and the sections of
 * the selected category on the right, beneath a cover image and a search entry. The fragment
 * registers a callback with the shared destination presenter in onCreate, asks it to load once the
 * views are bound, and unregisters in onDestroy. A successful load fills both lists and writes the
 * data to the cache; an error falls back to the cached copy and shows the error page only when no
 * copy exists. The first category also gets a recently visited section in front when the
 * destination manager holds any entries.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pig.travel.adapter.SearchCountryAdapter;
import com.android.pig.travel.adapter.listview.ContinentTextAdapter;
import com.android.pig.travel.manager.destination.DestinationManager;
import com.android.pig.travel.request.DestinationPresenter;
import com.android.pig.travel.callback.AllDestinationsView;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.ErrorView;
import com.android.pig.travel.view.LoadingView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AllDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationCategory;
import com.obririx.api.business.protobuf.DestinationSection;
import com.squareup.wire.Message;
import com.android.pig.travel.monitor.event.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DestinationFragment extends BaseFragment {

    /**
     * Left-pane adapter whose items are the category names in the same order as categories, so one
     * list position indexes both.
     */
    private ContinentTextAdapter categoryAdapter;
    private SearchCountryAdapter sectionAdapter;
    private ListView continentListView;
    private ListView countryListView;
    private View searchAreaLayout;
    private ImageView coverImage;
    /**
     * Last category list shown; empty until a load or cache read succeeds, then replaced whole by
     * showDestinations.
     */
    private List<DestinationCategory> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView so one registration spans the fragment's
        // life; onDestroy removes it.
        DestinationPresenter.getInstance().addListener(destinationsCallback);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_destination, container, false);
        bindViews(rootView);
        // Called after bindViews because the callback writes into the adapters and cover image
        // that bindViews creates.
        DestinationPresenter.getInstance().loadDestinations();
        return rootView;
    }

    private void bindViews(View rootView) {
        setErrorView((ErrorView) rootView.findViewById(R.id.error_view));
        setLoadingView((LoadingView) rootView.findViewById(R.id.loading_view));

        continentListView = (ListView) rootView.findViewById(R.id.search_continent_list_view);
        countryListView = (ListView) rootView.findViewById(R.id.search_country_list_view);
        categoryAdapter = new ContinentTextAdapter(getActivity());
        continentListView.setAdapter(categoryAdapter);
        continentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped row and sets the right pane's source label to that
                // category's name before swapping in its sections.
                categoryAdapter.setSelectedPosition(position);
                sectionAdapter.setSource((String) categoryAdapter.getItem(position));
                // Only the first category gets the recent section, matching what showDestinations
                // builds on load, so going back to position 0 looks like the initial view.
                if (position == 0 && DestinationManager.getInstance().getCount() > 0) {
                    List<DestinationSection> last = prependRecentSection(categories.get(position).sections);
                    sectionAdapter.setSections(last);
                } else {
                    sectionAdapter.setSections(categories.get(position).sections);
                }
            }
        });

        // Created after the click listener is attached; the listener reads it only on a tap, by
        // which time it is set.
        sectionAdapter = new SearchCountryAdapter(getActivity());
        countryListView.setAdapter(sectionAdapter);

        searchAreaLayout = rootView.findViewById(R.id.search_area_layout);
        searchAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openSearch(getActivity());
                EventTracker.trackDestinationSearchClick(getActivity());
            }
        });

        coverImage = (ImageView) rootView.findViewById(R.id.fragment_destination_cover);
        ImageUtils.loadImage(coverImage, "http://pic.travelapp.example/dest/destination_header.jpg");
    }

    /**
     * Callback given to the presenter: onResponse shows the loading view, while onLoaded and
     * onError hide it.
     */
    private AllDestinationsView destinationsCallback = new AllDestinationsView() {
        @Override
        public void onLoaded(AllDestinations allDestinations) {
            hideLoading();
            hideErrorView();
            showDestinations(allDestinations);
            // Saved after display so that a later failed load can fall back to this copy in
            // onError.
            DataCache.saveDestinationsV2(allDestinations);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoading();
        }

        @Override
        public void onError(int code, String errorMessage) {
            hideLoading();
            // Falls back to the last saved result; the error page appears only when nothing was
            // cached.
            AllDestinations allDestinations = DataCache.getDestinationsV2();
            if (allDestinations != null) {
                showDestinations(allDestinations);
            } else {
                showErrorPage(code, errorMessage);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        DestinationPresenter.getInstance().removeListener(destinationsCallback);
    }

    private void showDestinations(AllDestinations dests) {
        // A null result, a null category list or an empty one leaves the current screen as it is.
        if (dests != null && dests.categories != null && dests.categories.size() > 0) {
            // A header URL from the server replaces the default cover loaded in bindViews; an
            // empty one keeps the current image.
            if (!TextUtils.isEmpty(dests.destinationHeader)) {
                ImageUtils.loadImage(coverImage, dests.destinationHeader);
            }
            categories = dests.categories;
            List<String> sources = new ArrayList<>();
            for (DestinationCategory item : dests.categories) {
                sources.add(item.name);
            }
            categoryAdapter.setItems(sources);
            // Each load resets the selection to the first category, whose sections fill the right
            // pane below.
            categoryAdapter.setSelectedPosition(0);
            if (sources.size() > 0) {
                sectionAdapter.setSource(sources.get(0));
            }

            if (DestinationManager.getInstance().getCount() > 0) {
                List<DestinationSection> last = prependRecentSection(categories.get(0).sections);
                sectionAdapter.setSections(last);
            } else {
                sectionAdapter.setSections(categories.get(0).sections);
            }
        }
    }

    // Puts a section of recently visited destinations in front of the given sections.
    private List<DestinationSection> prependRecentSection(List<DestinationSection> sections) {
        // Builds a new list and only reads the passed one, so the sections kept in categories are
        // not altered; three sections in a category give four here, the recent one first.
        List<DestinationSection> result = new ArrayList<>();
        List<Destination> recentDestinations = DestinationManager.getInstance().getDestinations();
        result.add(new DestinationSection.Builder().destinations(recentDestinations).name("最近访问").build());
        result.addAll(sections);
        return result;
    }

    @Override
    protected boolean isMonitored() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent event) {
        DestinationPresenter.getInstance().loadDestinations();
    }
}
