/*
 * Booking sheet that builds a BookInfo order from journey data and collects the package, head
 * count and dates before moving on to the order screen. bindDetail or bindJourney fill the order
 * and the header and build the package tags. Picking a tag, changing the count or receiving dates
 * through setDates each rerun updatePrice. Dates are picked on a calendar screen opened from the
 * time row, and the dialog receives them only through setDates. submitOrder checks that a package
 * and a start date exist, opens the order screen and closes without animation.
 */
package com.android.pig.travel.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.module.BookInfo;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.OrderUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.CommonListItem;
import com.android.pig.travel.view.CommonNumberView;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagAdapter;
import com.colin.library.flowlayout.TagFlowLayout;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyPriceItem;

import java.util.List;
import java.util.Set;

/**
 * Description : 下单弹窗
 */
public class BookDialog extends AnimatedDialog {
    private ImageView coverView;
    private TextView titleView;
    private TagFlowLayout tagLayout;
    private CommonListItem timeItem;
    private CommonNumberView numberView;
    private TextView priceView;

    /**
     * Packages taken from the bound journey; tag positions index into this list.
     */
    private List<JourneyPriceItem> priceItems;

    /**
     * Order under construction, shared by every listener here and replaced by reset.
     */
    private BookInfo order = new BookInfo();

    /**
     * Read only in setPriceItems, so it has to be set before bindDetail or bindJourney to have any
     * effect.
     */
    private OrderOptions optionsListener;

    public BookDialog(@NonNull Context context) {
        super(context);
        final View view = getContentView();
        coverView = view.findViewById(R.id.iv_cover);
        titleView = view.findViewById(R.id.tv_title);
        tagLayout = view.findViewById(R.id.tag_container);
        timeItem = view.findViewById(R.id.time_view);
        numberView = view.findViewById(R.id.number_view);
        // At most one package can be selected at a time.
        tagLayout.setMaxSelectCount(1);
        priceView = view.findViewById(R.id.tv_price);

        timeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the calendar screen whether the packages include a day-priced unit; the
                // chosen dates come back only through setDates.
                Navigator.openCalendarChoose(BaseActivity.getCurrentActivity(),
                        OrderUtil.hasDayPriceUnit(priceItems), 202);
            }
        });

        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // With single selection this loop sees at most one position. The size check skips
                // positions outside the list, and an empty set leaves the previous package in the
                // order.
                for (int pos : selectPosSet) {
                    if (priceItems != null && priceItems.size() > pos) {
                        order.priceItem = priceItems.get(pos);
                        updatePrice(order);
                    }
                }
            }
        });
        numberView.setListener(new CommonNumberView.OnNumberChangeListener() {
            @Override
            public void onNumberChanged(int number) {
                // The new count changes the price at once, provided a package and a start date are
                // already set.
                order.count = number;
                updatePrice(order);
            }
        });

        // Default count of one, the same value reset uses.
        order.count = 1;

        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_order_book;
    }

    @Override
    protected View findMainView(View contentView) {
        return contentView.findViewById(R.id.main_view);
    }

    @Override
    protected int getContentHeight() {
        // The slide offset is the screen width minus 120 dp. For example, if 120 dp is 360 px on a
        // 1080 px wide screen, the offset is 720 px.
        return DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(120.0F);
    }

    /**
     * Takes every field from the detail, and journeyDetail.guide has to be non-null. The cover is
     * the first image; when there are no images, imageUrl keeps whatever the order held before.
     */
    public void bindDetail(JourneyDetail journeyDetail) {
        if (journeyDetail != null) {
            order.guideId = journeyDetail.guide.id;
            order.journeyId = journeyDetail.id;
            order.depositPercent = journeyDetail.depositPercent;
            if (!ListUtils.isEmpty(journeyDetail.imgUrls)) {
                order.imageUrl = journeyDetail.imgUrls.get(0);
            }
            order.name = journeyDetail.name;
            order.typeName = journeyDetail.typeName;
            order.address = journeyDetail.address;
            priceItems = OrderUtil.extractPriceItems(journeyDetail);
            loadCover(order.imageUrl);
            setTitle(order.name);
            setPriceItems(priceItems);
        }
    }

    /**
     * Uses the list entry's id, image, name and type, while the guide, deposit, address and
     * packages still come from the detail. Nothing happens unless both arguments are non-null.
     */
    public void bindJourney(Journey journey, JourneyDetail journeyDetail) {
        if (journey != null && journeyDetail != null) {
            order.guideId = journeyDetail.guide.id;
            order.journeyId = journey.id;
            order.depositPercent = journeyDetail.depositPercent;
            order.imageUrl = journey.imgUrl;
            order.name = journey.name;
            order.typeName = journey.typeName;
            order.address = journeyDetail.address;
            priceItems = OrderUtil.extractPriceItems(journeyDetail);
            loadCover(order.imageUrl);
            setTitle(order.name);
            setPriceItems(priceItems);
        }
    }

    public void loadCover(String url) {
        int coverSize = getContext().getResources().getDimensionPixelSize(R.dimen.book_order_image_size);
        String uploadUrl = ImageUtils.buildImageUrl(url, coverSize, coverSize);
        ImageUtils.loadImage(coverView, uploadUrl);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A single package is preselected and locked. With several packages, the first is preselected
     * only when options with autoSelectFirst were set earlier. A null list changes nothing, and an
     * empty list builds no tags and selects nothing.
     */
    public void setPriceItems(List<JourneyPriceItem> priceItems) {
        if (priceItems != null) {
            TagAdapter<JourneyPriceItem> tagAdapter = new TagAdapter<JourneyPriceItem>(priceItems) {
                @Override
                public View getView(FlowLayout parent, int position, JourneyPriceItem o) {
                    // The content view is passed as parent only to resolve layout params;
                    // attachToRoot is false.
                    TextView tv = (TextView) LayoutInflater.from(BookDialog.this.getContext())
                            .inflate(R.layout.layout_book_tag_view, (ViewGroup) BookDialog.this.getContentView(), false);
                    tv.setText(o.name);
                    return tv;
                }
            };
            tagLayout.setAdapter(tagAdapter);
            if (priceItems.size() == 1) {
                tagAdapter.setSelectedList(new int[]{0});
                tagLayout.setSelectEnabled(false);
                order.priceItem = priceItems.get(0);
                updatePrice(order);
            } else {
                tagLayout.setSelectEnabled(true);
                if (priceItems.size() > 0 && optionsListener != null && optionsListener.autoSelectFirst) {
                    tagAdapter.setSelectedList(new int[]{0});
                    order.priceItem = priceItems.get(0);
                    updatePrice(order);
                }
            }
        }
    }

    /**
     * Replaces the whole order, which clears the guide, journey, package, dates and remark.
     * submitOrder will ask for a package and a date again until they are set. The price text and
     * the tag selection on screen are left as they are.
     */
    public void reset() {
        order = new BookInfo();
        order.count = 1;
        numberView.setNumber(1);
        timeItem.setTitle(getContext().getResources().getString(R.string.create_order_choose_time_title));
    }

    /**
     * Both times are stored even when they are not positive. The title shows start-end only when
     * both are positive. Otherwise it shows just the start text, which is empty when start is not
     * positive.
     */
    public void setDates(long start, long end) {
        order.startTime = start;
        order.endTime = end;
        String startDateStr = "";
        String endDateStr = "";
        if (start > 0) {
            startDateStr = DateUtil.formatMillis(start, DateUtil.dateChineseFormat.get());
        }
        if (end > 0) {
            endDateStr = DateUtil.formatMillis(end, DateUtil.dateChineseFormat.get());
        }
        if (TextUtils.isEmpty(startDateStr) || TextUtils.isEmpty(endDateStr)) {
            timeItem.setTitle(startDateStr);
        } else {
            timeItem.setTitle(startDateStr + "-" + endDateStr);
        }
        updatePrice(order);
    }

    /**
     * A price needs a package and a positive start time; endTime is passed through as it is. A
     * computed price of zero or less keeps the old text and the old order.price.
     */
    private void updatePrice(BookInfo order) {
        if (order != null && order.priceItem != null && order.startTime > 0) {
            float price = OrderUtil.computePrice(order.priceItem.price.floatValue(), order.count,
                    order.startTime, order.endTime, order.priceItem.unit);
            if (price > 0) {
                priceView.setText(getContext().getResources().getString(R.string.price_yuan,
                        TextFormatUtil.formatFloat(price)));
                this.order.price = price;
            }
        }
    }

    /**
     * Overrides the shown and stored price, and ignores values of zero or less; the next
     * updatePrice may overwrite it.
     */
    public void setPrice(float price) {
        if (order != null && price > 0) {
            order.price = price;
            priceView.setText(getContext().getResources().getString(R.string.price_yuan,
                    TextFormatUtil.formatFloat(price)));
        }
    }

    /**
     * The package is checked before the date, so only the first missing choice is reported.
     */
    private void submitOrder() {
        if (order != null) {
            if (order.priceItem == null) {
                ToastUtil.showToastOnUi("请选择套餐");
            } else if (order.startTime <= 0){
                ToastUtil.showToastOnUi("请选择日期");
            } else {
                Navigator.openBookOrder(BaseActivity.getCurrentActivity(), order);
                // The animation is skipped so the sheet closes at once as the order screen opens,
                // then turned back on so later dismissals slide out again.
                setSkipAnimation(true);
                dismiss();
                setSkipAnimation(false);
            }
        }
    }

    /**
     * Stored on the current order only; reset discards it.
     */
    public void setRemark(String remark) {
        if (order != null) {
            order.remark = remark;
        }
    }

    public void setOptions(OrderOptions options) {
        this.optionsListener = options;
    }

    /**
     * Holds only autoSelectFirst, which setPriceItems reads when there is more than one package.
     */
    public static final class OrderOptions {
        private boolean autoSelectFirst;
        public OrderOptions(boolean autoSelectFirst) {
            this.autoSelectFirst = autoSelectFirst;
        }
    }
}
