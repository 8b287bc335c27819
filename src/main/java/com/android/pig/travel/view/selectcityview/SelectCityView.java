/*
 * Horizontal three-column picker showing continents, then the destinations of the chosen
 * continent, then the cities of the chosen destination. setData takes three nested lists indexed
 * the way CityHierarchy builds them. Click handlers on the column adapters update
 * selectedFirstIndex and selectedSecondIndex, move the selected flags on the items and refill the
 * later columns. A city click, or the add button in the city footer, is reported to the
 * SelectCityListener, and setData must run before any row click because the handlers read the
 * stored lists.
 */
package com.android.pig.travel.view.selectcityview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.pig.travel.adapter.recyclerview.snap.CenterSnapHelper;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;

import java.util.List;

public class SelectCityView extends LinearLayout {

    /**
     * 三级城市选择组件
     * <p>
     * 第一列展示洲
     * 初始第二列展示选中洲的目的地
     * 初始第三列展示选中洲的第一个目的地的城市
     * 选择第二列中的某个目的地，那么第三列展示选中洲的该目的地的城市
     * 选择第一列中的某个洲，那么第二列展示该洲的目的地，第三列隐藏
     */

    public interface SelectCityListener {
        /**
         * Reports the chosen city together with the column indices that lead to it.
         */
        void onCityItemSelected(int firstIndex, int secondIndex, int thirdIndex, SelectableItem item);
        /**
         * Reports the add button with the current continent and destination indices and the
         * destination's id.
         */
        void onCityClicked(int firstIndex, int secondIndex, long id);
    }

    /**
     * Index of the chosen continent; it starts at 0, so setData selects the first continent.
     */
    private int selectedFirstIndex = 0;
    /**
     * Index of the chosen destination within that continent; it is -1 after a continent change
     * until a destination is clicked.
     */
    private int selectedSecondIndex = 0;

    private RecyclerView firstColumn, secondColumn, thirdColumn;
    private View divider;
    private BaseSelectCityAdapter firstAdapter;
    private BaseSelectCityAdapter secondAdapter;
    private BaseSelectCityAdapter thirdAdapter;

    private List<SelectableItem> firstColumnItems;
    private List<List<SelectableItem>> secondColumnItems;
    private List<List<List<SelectableItem>>> thirdColumnItems;

    private LoadMoreAdapter secondLoadMoreAdapter;
    private LoadMoreAdapter thirdLoadMoreAdapter;

    private View footerButtonLayout;
    private SelectCityListener listener;

    public SelectCityView(Context context) {
        super(context);
        init(context);
    }

    public SelectCityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_select_city, this);

        firstColumn = findViewById(R.id.first_column);
        secondColumn = findViewById(R.id.second_column);
        thirdColumn = findViewById(R.id.third_column);
        divider = findViewById(R.id.divider);

        firstColumn.setLayoutManager(new LinearLayoutManager(getContext()));
        secondColumn.setLayoutManager(new LinearLayoutManager(getContext()));
        thirdColumn.setLayoutManager(new LinearLayoutManager(getContext()));

        firstAdapter = new FirstColumnAdapter(context);
        secondAdapter = new SecondColumnAdapter(context);
        // The city column reuses the second-column adapter class and row layout.
        thirdAdapter = new SecondColumnAdapter(context);
        // The RecyclerViews get these wrappers so that footers follow the rows, while clicks are
        // wired on the inner adapters.
        thirdLoadMoreAdapter = new LoadMoreAdapter(thirdAdapter);

        secondLoadMoreAdapter = new LoadMoreAdapter(secondAdapter);
        secondLoadMoreAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.layout_city_item_placeholder, secondColumn, false));


        View footerView = LayoutInflater.from(context).inflate(R.layout.layout_add_city_footer, thirdColumn, false);

        footerButtonLayout = footerView.findViewById(R.id.btn_layout);

        footerView.findViewById(R.id.btn_add_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // 发送第二列当前选中目的地的id
                    long destinationId = secondColumnItems.get(selectedFirstIndex).get(selectedSecondIndex).getId();
                    listener.onCityClicked(selectedFirstIndex, selectedSecondIndex, destinationId);
                }
            }
        });

        // The footer holding the add button follows the city rows; setFooterVisible toggles only
        // its btn_layout part.
        thirdLoadMoreAdapter.addFooterView(footerView);

        firstColumn.setAdapter(firstAdapter);
        secondColumn.setAdapter(secondLoadMoreAdapter);
        thirdColumn.setAdapter(thirdLoadMoreAdapter);

        // The destination and city columns snap rows to the centre; the continent column does not.
        new CenterSnapHelper(0, true).attachToRecyclerView(secondColumn);
        new CenterSnapHelper(0, true).attachToRecyclerView(thirdColumn);


        firstAdapter.setOnItemClickListener(new BaseSelectCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item, int position) {
                // Clicking the continent that is already chosen does nothing.
                if (position != selectedFirstIndex) {
                    // 第一级洲发生了变化，清除第二级选择并隐藏第三列
                    firstColumnItems.get(selectedFirstIndex).setSelected(false);
                    // The -1 guard covers the case where no destination of the old continent is
                    // chosen.
                    if (selectedSecondIndex > -1) {
                        secondColumnItems.get(selectedFirstIndex).get(selectedSecondIndex).setSelected(false);
                    }
                    firstColumnItems.get(position).setSelected(true);
                    selectedFirstIndex = position;
                    selectedSecondIndex = -1;
                    // The first list is submitted again so both changed rows rebind with their new
                    // flags.
                    firstAdapter.replaceAll(firstColumnItems);
                    secondAdapter.replaceAll(secondColumnItems.get(selectedFirstIndex));
                    // INVISIBLE rather than GONE keeps the city column's space, so the other
                    // columns do not shift.
                    thirdColumn.setVisibility(View.INVISIBLE);
                    divider.setVisibility(View.INVISIBLE);
                }
            }
        });


        secondAdapter.setOnItemClickListener(new BaseSelectCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item, int position) {
                if (selectedSecondIndex != position) {
                    // 第二级目的地发生了变化，第三列展示第二级目的地对应的城市列表
                    if (selectedSecondIndex > -1) {
                        secondColumnItems.get(selectedFirstIndex).get(selectedSecondIndex).setSelected(false);
                    }
                    secondColumnItems.get(selectedFirstIndex).get(position).setSelected(true);
                    selectedSecondIndex = position;
                    // Submitting the destination list again rebinds the old and new rows with
                    // their flags.
                    secondAdapter.replaceAll(secondColumnItems.get(selectedFirstIndex));
                    divider.setVisibility(View.VISIBLE);
                    thirdColumn.setVisibility(View.VISIBLE);
                    // For example, continent 1 and destination 2 show thirdColumnItems[1][2], the
                    // cities of that destination.
                    thirdAdapter.replaceAll(thirdColumnItems.get(selectedFirstIndex).get(selectedSecondIndex));
                }
            }
        });


        thirdAdapter.setOnItemClickListener(new BaseSelectCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SelectableItem item, int position) {
                if (listener != null) {
                    // A city click changes no stored index or flag; the listener decides what to
                    // do with it.
                    listener.onCityItemSelected(selectedFirstIndex, selectedSecondIndex, position, item);
                }
            }
        });
    }

    /**
     * Stores the three lists and marks the items at the current indices as chosen. With indices 0
     * and 0, the first continent, its first destination and that destination's cities are shown,
     * so the lists need an entry at those indices.
     */
    public void setData(List<SelectableItem> firstColumnItems, List<List<SelectableItem>> secondColumnItems, List<List<List<SelectableItem>>> thirdColumnItems) {
        this.firstColumnItems = firstColumnItems;
        this.secondColumnItems = secondColumnItems;
        this.thirdColumnItems = thirdColumnItems;
        // 选中当前大洲
        this.firstColumnItems.get(selectedFirstIndex).setSelected(true);
        // 选中该大洲当前的目的地
        this.secondColumnItems.get(selectedFirstIndex).get(selectedSecondIndex).setSelected(true);
        firstAdapter.replaceAll(firstColumnItems);
        secondAdapter.replaceAll(this.secondColumnItems.get(selectedFirstIndex));
        thirdAdapter.replaceAll(this.thirdColumnItems.get(selectedFirstIndex).get(selectedSecondIndex));
    }

    public void setFooterVisible(boolean visible) {
        // GONE hides only the button area inside the footer row.
        footerButtonLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setListener(SelectCityListener listener) {
        // With no listener set, city clicks and the add button are ignored.
        this.listener = listener;
    }
}
