/*
 * Stacks tag groups vertically, one CommentTagItemView per CommentTagGroup. Each group's selection
 * changes go to a single OnTagSelectListener together with that group's score, which tells groups
 * apart. setTags replaces every group, while addTag and addTags append to those already shown.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.pig.travel.module.CommentTagGroup;
import com.colin.library.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class CommentTagLayout extends LinearLayout {
    /**
     * Read when a selection happens, not when a group is added, so it can be set before or after
     * the tags.
     */
    private OnTagSelectListener listener;

    public CommentTagLayout(Context context) {
        super(context);
        initView();
    }

    public CommentTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * The listener closure keeps tagGroup, so each callback carries the score of the group whose
     * chips changed.
     */
    public void addTag(final CommentTagGroup tagGroup) {
        CommentTagItemView tagItemView = new CommentTagItemView(getContext());
        tagItemView.bindTag(tagGroup);
        tagItemView.setOnTagSelectedListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedPositionSet) {
                if (CommentTagLayout.this.listener != null) {
                    CommentTagLayout.this.listener.onTagSelected(selectedPositionSet, tagGroup.getScore());
                }
            }
        });
        addView(tagItemView);
    }

    public void addTags(List<CommentTagGroup> tags) {
        for (CommentTagGroup tag : tags) {
            addTag(tag);
        }
    }

    /**
     * Removes every existing group view first, so the result shows exactly the given list.
     */
    public void setTags(List<CommentTagGroup> tags) {
        removeAllViews();
        addTags(tags);
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * selectedPositionSet holds chip indices within one group; score identifies the group.
     */
    public interface OnTagSelectListener {
        void onTagSelected(Set<Integer> selectedPositionSet, int score);
    }
}
