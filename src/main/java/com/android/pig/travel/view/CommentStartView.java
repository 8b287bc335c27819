/*
 * Shows a row of five stars for a score. Stars are drawn yellow up to the score and grey after it.
 * The score comes from code, either set directly or averaged from a comment's star categories, or
 * from taps when the csv_clickable attribute is true, and taps notify an optional listener.
 * onMeasure resizes each star to a square matching the view's measured height and applies the star
 * margin between stars.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.android.pig.travel.util.Logger;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentStars;

/**
 * 评论星级View
 * <p>
 */
public final class CommentStartView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    /**
     * Index i here is star i in starViews. onClick maps start_0 through start_4 to scores 1
     * through 5.
     */
    private int[] starIds = new int[]{
            R.id.start_0,
            R.id.start_1,
            R.id.start_2,
            R.id.start_3,
            R.id.start_4
    };
    /**
     * -1 until a score is set or a star is tapped.
     */
    private int score = -1;
    private ImageView[] starViews;
    /**
     * Read once from XML in the constructor; only when true do the stars get click listeners, so
     * changing it later has no effect.
     */
    private boolean clickable = false;
    private OnScoreChangeListener scoreListener;
    private int starMargin = 0;

    public CommentStartView(Context context) {
        this(context, null);
    }

    public CommentStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.CommentStartView);
        if (typedArray != null) {
            clickable = typedArray.getBoolean(R.styleable.CommentStartView_csv_clickable, false);
            typedArray.recycle();
        }
        initViews(context);
    }

    private void initViews(Context context) {
        starViews = new ImageView[5];
        LayoutInflater.from(context).inflate(R.layout.comment_start_view, this);
        for (int i = 0; i < 5; i++) {
            starViews[i] = (ImageView) findViewById(starIds[i]);
            ViewGroup.LayoutParams params = starViews[i].getLayoutParams();
            // Makes each star square from the height given in the layout, before any measuring
            // happens.
            params.width = params.height;
            starViews[i].setLayoutParams(params);
            if (clickable) {
                starViews[i].setOnClickListener(this);
            }
        }
        // Looks up the title by the design support library's id, so the inflated layout must use
        // that id.
        titleView = (TextView) findViewById(android.support.design.R.id.title);
    }

    /**
     * Before measuring children, sets each star's width and height to this view's last measured
     * height. Only stars after the first get starMargin as a left margin, so spacing sits between
     * stars and not before the row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < 5; i++) {
            starViews[i] = (ImageView) findViewById(starIds[i]);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starViews[i].getLayoutParams();
            params.width = getMeasuredHeight();
            params.height = getMeasuredHeight();
            if (i != 0) {
                params.leftMargin = starMargin;
            }
            starViews[i].setLayoutParams(params);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getScore() {
        return score;
    }

    /**
     * Rounds the average of all ownStars values. For example, 4, 5 and 5 give 14 / 3 = 4.67, which
     * rounds to 5. An empty list gives 0f / 0 = NaN, which Math.round turns into 0, so all stars
     * show grey.
     */
    public void setScoreFromComment(Comment comment) {
        int sum = 0;
        for (CommentStars commentStars : comment.commentStars) {
            sum += commentStars.ownStars;
        }
        setScore(Math.round((float) sum / comment.commentStars.size()));
    }

    /**
     * Any star with index below the score turns yellow. For example, score 3 lights indices 0 to 2
     * and greys 3 and 4; 0 or less greys all five and 5 or more lights all five. It does not
     * notify the listener.
     */
    public void setScore(int value) {
        score = value;
        for (int i = 0; i < 5; i++) {
            if (i < score) {
                starViews[i].setImageResource(R.drawable.ic_comment_star_yellow);
            } else {
                starViews[i].setImageResource(R.drawable.ic_comment_star_grey);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the view is disabled, so the score and listener stay unchanged.
        if (!isEnabled()) {
            return;
        }

        // A click from an unknown id leaves the score as it was, and the stars are repainted with
        // it.
        switch (v.getId()) {
            case R.id.start_0:
                score = 1;
                break;
            case R.id.start_1:
                score = 2;
                break;
            case R.id.start_2:
                score = 3;
                break;
            case R.id.start_3:
                score = 4;
                break;
            case R.id.start_4:
                score = 5;
                break;
        }
        for (int i = 0; i < 5; i++) {
            if (i < score) {
                starViews[i].setImageResource(R.drawable.ic_comment_star_yellow);
            } else {
                starViews[i].setImageResource(R.drawable.ic_comment_star_grey);
            }
        }
        // The listener hears only about taps, never about setScore or setScoreFromComment.
        if (null != scoreListener) {
            Logger.debug("alex", "score=" + score);
            scoreListener.onScoreChanged(score);
        }
    }

    /**
     * requestLayout triggers onMeasure again, which applies the new margin to stars 1 to 4.
     */
    public void setStarMargin(int margin) {
        starMargin = margin;
        requestLayout();
    }

    /**
     * A null or empty title hides the title view; otherwise the text is replaced.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
        }
    }

    /**
     * Passing null stops tap notifications.
     */
    public void setScoreListener(OnScoreChangeListener scoreListener) {
        this.scoreListener = scoreListener;
    }


    public interface OnScoreChangeListener {
        void onScoreChanged(int score);
    }
}
