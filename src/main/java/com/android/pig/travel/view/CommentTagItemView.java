/*
 * Shows one tag group: an icon and title chosen by the group's score, then the group's tags as
 * selectable chips in a flow layout. Previously selected indices are marked again when the group
 * is bound. Selection changes go to the listener set through setOnTagSelectedListener.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.android.pig.travel.module.CommentTagGroup;
import com.obririx.api.business.protobuf.CommentTag;

public class CommentTagItemView extends FrameLayout {
    private ImageView iconView;
    private TextView titleView;
    private TagFlowLayout tagContainer;

    public CommentTagItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.comment_tag_item_layout, this);
        iconView = (ImageView) view.findViewById(R.id.comment_tag_item_img);
        titleView = (TextView) view.findViewById(R.id.comment_tag_item_title);
        tagContainer = (TagFlowLayout) view.findViewById(R.id.comment_tag_container);
    }

    /**
     * A null group leaves the view as inflated. Score 1 shows the "good" icon and title, score 2
     * the "not good" ones, and any other score keeps the layout defaults while still showing the
     * tags.
     */
    public void bindTag(CommentTagGroup tagGroup) {
        if (tagGroup != null) {
            switch (tagGroup.getScore()) {
                case 1:
                    iconView.setImageResource(R.drawable.icon_tag_type_good);
                    titleView.setText(R.string.tag_type_good);
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.icon_tag_type_not_good);
                    titleView.setText(R.string.tag_type_not_good);
                    break;
            }
            com.colin.library.flowlayout.TagAdapter<CommentTag> adapter =
                    new com.colin.library.flowlayout.TagAdapter<CommentTag>(tagGroup.getTags()) {
                        @Override
                        public View getView(FlowLayout parent, int position, CommentTag tag) {
                            // Each chip is inflated with tagContainer only for layout params;
                            // passing false leaves adding the chip to the flow layout.
                            TextView textView = (TextView) LayoutInflater.from(CommentTagItemView.this.getContext()).inflate(
                                    R.layout.tag_text_view, tagContainer, false);
                            textView.setText(tag.content);
                            return textView;
                        }
                    };
            // Marks the group's stored indices as selected, so the chips show the earlier choice.
            adapter.setSelectedList(tagGroup.getSelectedIndexes());
            tagContainer.setAdapter(adapter);
        }
    }

    /**
     * The flow layout reports the full set of selected positions on each change, not just the one
     * tapped.
     */
    public void setOnTagSelectedListener(TagFlowLayout.OnSelectListener listener) {
        tagContainer.setOnSelectListener(listener);
    }

}
