/*
 * Gathers the generated styleable attribute arrays of the app's custom views under one class. View
 * code then reads its XML attributes through AppAttrs.Styleable rather than straight from the
 * generated R class.
 */
package com.android.pig.travel;

import com.asdid.pdfig.tfdgel.R;

/**
 * 自定义控件属性 (res/values/attrs.xml)
 */
public final class AppAttrs {

    /**
     * Holds only static members; the private constructor keeps the class from being instantiated.
     */
    private AppAttrs() {
    }

    /**
     * 各控件的属性数组, 下标即属性在 declare-styleable 中的顺序
     */
    public static final class Styleable {

        /**
         * Same for the nested holder: callers use its arrays as constants and never create it.
         */
        private Styleable() {
        }

        /**
         * Each field holds the same array reference as the generated one, so attribute indexes
         * from R.styleable still line up with the TypedArray obtained for it. Only this first
         * entry uses an upper-case constant name; the rest keep the styleable names as they stand.
         */
        public static final int[] IMAGE_TEXT_INDICATOR_VIEW = R.styleable.ImageTextIndicatorView;
        public static final int[] ContactGuideView = R.styleable.ContactGuideView;
        public static final int[] RoundImageView = R.styleable.RoundImageView;
        public static final int[] TXImageView = R.styleable.TXImageView;
        public static final int[] ProperRatingBar = R.styleable.ProperRatingBar;
        public static final int[] CommonItemImage = R.styleable.CommonItemImage;
        public static final int[] UserFragmentItemView = R.styleable.UserFragmentItemView;
        public static final int[] UserInfoView = R.styleable.UserInfoView;
        public static final int[] HomeBannerView = R.styleable.HomeBannerView;
        public static final int[] CommonListItem = R.styleable.CommonListItem;
        public static final int[] CommentStartView = R.styleable.CommentStartView;
        public static final int[] DisplayImageView = R.styleable.DisplayImageView;
        public static final int[] UploadImageView = R.styleable.UploadImageView;
        public static final int[] ExpandableGridView = R.styleable.ExpandableGridView;
        public static final int[] ToolbarView = R.styleable.ToolbarView;
        public static final int[] CommonNumberView = R.styleable.CommonNumberView;
        public static final int[] TitleEditText = R.styleable.TitleEditText;
        public static final int[] LoadingDialogView = R.styleable.LoadingDialogView;
        public static final int[] UserProfileItemView = R.styleable.UserProfileItemView;
        public static final int[] PriceDescView = R.styleable.PriceDescView;
        public static final int[] PasswordEditText = R.styleable.PasswordEditText;
    }
}
