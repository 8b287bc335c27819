/*
 * Drives a three-level destination picker: continent, then destination, then child destination.
 * The data comes from DataCache or from a DestinationListRequester. toggle either closes the
 * window or loads the continents and shows the window below the anchor. setupViews then wires the
 * column clicks. Those clicks share the destinations, childDestinations and selectedDestination
 * fields, so each column depends on the click before it. StatusListener reports load progress, and
 * SelectionListener receives the final choice.
 */
package com.android.pig.travel.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.pig.travel.callback.ContinentsDestinationsCallback;
import com.android.pig.travel.request.DestinationListRequester;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.view.ChooseDestinationView;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class DestinationWindow extends DropDownPopupWindow {

    /**
     * This flag only guards the cache path in loadAndShow. The network callback calls setupViews
     * every time it fires.
     */
    private boolean initialized = false;
    private View anchorView;
    private ChooseDestinationView chooseView;

    private List<ContinentDestinations> continents;
    private List<Destination> destinations;
    private List<Destination> childDestinations;
    /**
     * This holds the second-column destination, which is the item the leading "全部" row in the
     * third column stands for.
     */
    private Destination selectedDestination;

    private SelectionListener selectionListener;
    private StatusListener statusListener;

    private DestinationListRequester destinationRequest = new DestinationListRequester();

    public DestinationWindow(Context context, View anchor) {
        super(context);
        anchorView = anchor;
        chooseView = new ChooseDestinationView(context);
        chooseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        setContentView(chooseView);

        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setFocusable(true);
        
        // destinationCallback is a field initializer, so it is set before this constructor body
        // runs, even though it is declared below.
        destinationRequest.addListener(destinationCallback);
    }

    /**
     * On a successful load the continents are stored, the columns are rebuilt and the window drops
     * down under the anchor. The continents are not written to DataCache here, so a later toggle
     * finds a cached list only if other code stores it.
     */
    private ContinentsDestinationsCallback destinationCallback = new ContinentsDestinationsCallback() {
        @Override
        public void onResponse(AllContinentsDestinations destinations) {
            if (statusListener != null) {
                statusListener.onLoadFinished();
            }
            continents = destinations.continentDestList;
            setupViews();
            showAsDropDown(anchorView);
        }

        @Override
        public void onResponse(Cmd cmd, Message lite) {
            if (statusListener != null) {
                statusListener.onLoadStart();
            }
        }

        @Override
        public void onError(int code, String cn) {
            if (statusListener != null) {
                statusListener.onLoadError(code, cn);
            }
        }
    };

    /**
     * The column listeners must be wired before the first column is filled. This method reads
     * continents.get(0), so it needs at least one continent; an empty list throws here.
     */
    private void setupViews() {
        chooseView.getFirstColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseView.setFirstColumnSelection(position);
                // A continent click replaces the second column. The third column keeps its old
                // rows until a destination is clicked.
                destinations = continents.get(position).destinationList;
                chooseView.setSecondColumnData(toNames(destinations));
            }
        });

        chooseView.getSecondColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseView.setSecondColumnSelection(position);
                childDestinations = destinations.get(position).children;
                List<String> names = toNames(childDestinations);
                // Index 0 means "all of this destination". For example, children [A, B] give the
                // rows ["全部", A, B].
                names.add(0, "全部");
                chooseView.setThirdColumnData(names);
                selectedDestination = destinations.get(position);
            }
        });

        chooseView.getThirdColumn().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The window is dismissed before the listener is told. That way the listener can open
            // other UI without this popup still showing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseView.setThirdColumnSelection(position);
                dismiss();
                if (selectionListener != null) {
                    Destination destination;
                    // Row 0 maps to the second-column destination. Any other row is shifted by
                    // one, so row 2 in ["全部", A, B] gives childDestinations.get(1), which is B.
                    if (position == 0) {
                        destination = selectedDestination;
                    } else {
                        destination = childDestinations.get(position - 1);
                    }
                    selectionListener.onDestinationSelected(destination);
                }
            }
        });

        List<String> continentNames = new ArrayList<>();
        for (int i = 0; i < continents.size(); i++) {
            continentNames.add(TextFormatUtil.getContinentName(continents.get(i).continent));
        }

        chooseView.setFirstColumnData(continentNames);
        chooseView.setFirstColumnSelection(0);
        destinations = continents.get(0).destinationList;
        chooseView.setSecondColumnData(toNames(destinations));
        initialized = true;
    }

    /**
     * The names keep the list's order, so a row index equals a list index. The returned list is
     * new, so callers may insert into it.
     */
    private List<String> toNames(List<Destination> destinations) {
        List<String> names = new ArrayList<>();
        for (Destination destination : destinations) {
            names.add(destination.nameCn);
        }
        return names;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * A cached list skips the request and shows at once. Without a cache the request runs, and the
     * window appears later from destinationCallback.
     */
    private void loadAndShow() {
        continents = DataCache.getDestinations();
        if (continents != null) {
            if (!initialized) {
                setupViews();
            }
            showAsDropDown(anchorView);
        } else {
            destinationRequest.requestDestinationList();
        }
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            loadAndShow();
        }
    }

    public interface StatusListener {
        void onLoadFinished();
        void onLoadError(int errcode, String err);
        void onLoadStart();
    }

    public interface SelectionListener {
        void onDestinationSelected(Destination destination);
    }
}
