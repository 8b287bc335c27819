/*
 * Bottom sheet dialog that lays out share targets in a grid and reports taps to a listener.
 * Subclasses only choose the targets, through getShareItems, which the constructor calls through
 * initView, so the list is fixed when the dialog is built. onStart measures the panel and slides
 * it up from below, and dismiss slides it back down before really closing. A tap on a grid item
 * reports it and then closes the dialog at once.
 */
package com.android.pig.travel.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

public abstract class ShareDialog extends Dialog {

    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private GridView shareGrid;
    /**
     * Optional; when it is null, tapping a share item just closes the dialog.
     */
    private OnShareItemClickListener itemClickListener;
    private Context context;

    public interface OnShareItemClickListener {
        void onShareItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public void setItemClickListener(OnShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ShareDialog(Context context) {
        super(context, R.style.CommonDialog);
        // Assigned before initView, which needs it to build the grid adapter.
        this.context = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootLayout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        contentLayout.measure(0, 0);
        ObjectAnimator.ofFloat(contentLayout, "translationY", contentLayout.getMeasuredHeight(), 0).setDuration(300).start();
    }


    @Override
    public void dismiss() {
        // The height is read again at dismiss time; before onStart has measured the panel it is 0,
        // so the slide covers no distance.
        ObjectAnimator anim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, contentLayout.getMeasuredHeight());
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();

    }

    /**
     * Runs inside the ShareDialog constructor, before any subclass fields are assigned, so
     * implementations can rely only on getContext and resources; returning null skips
     * replaceItems.
     */
    protected abstract List<BaseViewCreator> getShareItems();

    private void initView(){
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.sharer_view, null);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.share_view_layout);
        shareGrid = (GridView) rootLayout.findViewById(R.id.share_contain);
        MultiTypeAdapter adapter = new MultiTypeAdapter(context);
        shareGrid.setAdapter(adapter);
        List<BaseViewCreator> list = getShareItems();
        if(list != null){
            adapter.replaceItems(list);
        }
        // The position passed on is the index in the getShareItems list, so callers map it back to
        // a target by that order.
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(itemClickListener != null){
                    itemClickListener.onShareItemClick(parent, view, position, id);
                }
                // closes at once, without the slide-out animation
                ShareDialog.super.dismiss();
            }
        });
    }
}
