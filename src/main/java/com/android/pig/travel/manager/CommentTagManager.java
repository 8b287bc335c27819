/*
 * Sorts comment tags into journey and guide lists, each split into positive and negative, and
 * drives a CommentTagLayout from a star rating. setTags fills the lists first. selectRating then
 * records the mode and rating, builds only the tag groups that rating allows, and installs a
 * selection listener on the view. Each selection the view reports replaces the stored selection
 * for that group, and the selected tag ids, filtered by the current ratings, go to the
 * TagsChangedListener. Selections for both modes are kept across selectRating calls.
 */
package com.android.pig.travel.manager;

import com.android.pig.travel.module.CommentTagGroup;
import com.android.pig.travel.view.CommentTagLayout;
import com.obririx.api.business.protobuf.CommentTag;
import com.obririx.api.business.protobuf.TagType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommentTagManager {
    /**
     * NOT_GOOD admits only negative tags, GOOD admits both and VERY_GOOD admits only positive;
     * getSelectedIds applies the same rule when it filters.
     */
    private enum Rating {
        VERY_GOOD,
        GOOD,
        NOT_GOOD
    }

    private TagsChangedListener listener;
    private CommentTagLayout view;

    private List<CommentTag> journeyPositiveTags = new ArrayList<>();
    private List<CommentTag> journeyNegativeTags = new ArrayList<>();
    private List<CommentTag> guidePositiveTags = new ArrayList<>();
    private List<CommentTag> guideNegativeTags = new ArrayList<>();

    /**
     * Keyed by the tag's position in the matching tag list, not by tag id; fillSelection and
     * collectIds both depend on that.
     */
    private Map<Integer, CommentTag> journeyPositiveSelection = new HashMap<>();
    private Map<Integer, CommentTag> journeyNegativeSelection = new HashMap<>();
    private Map<Integer, CommentTag> guidePositiveSelection = new HashMap<>();
    private Map<Integer, CommentTag> guideNegativeSelection = new HashMap<>();
    /**
     * Both ratings start at VERY_GOOD, so before any rating is chosen only positive selections
     * count in getSelectedIds.
     */
    private Rating journeyRating = Rating.VERY_GOOD;
    private Rating guideRating = Rating.VERY_GOOD;
    private int mode;// 行程为1 导游为2
    private List<CommentTagGroup> groups = new ArrayList<>();

    /**
     * 设置TAG变化监听
     */
    public interface TagsChangedListener {
        void onTagsChanged(List<Integer> tagIds);
    }

    public CommentTagManager(CommentTagLayout view) {
        this.view = view;
    }

    /**
     * Any tag whose type is not POSITIVE, including a null tagType, goes to the negative list;
     * tags with any other commentType are dropped.
     */
    public void setTags(List<CommentTag> allTags) {
        guidePositiveTags.clear();
        guideNegativeTags.clear();
        journeyPositiveTags.clear();
        journeyNegativeTags.clear();
        for (CommentTag tag : allTags) {
            switch (tag.commentType) {
                case GUIDE_SERVICE:
                    if (tag.tagType == TagType.POSITIVE)
                        guidePositiveTags.add(tag);
                    else
                        guideNegativeTags.add(tag);
                    break;
                case JOURNEY_IMPRESSED:
                    if (tag.tagType == TagType.POSITIVE)
                        journeyPositiveTags.add(tag);
                    else
                        journeyNegativeTags.add(tag);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 评分
     * 显示按钮
     */
    public void selectRating(int index, int mode) {
        this.mode = mode;
        if (1 == mode)
            updateGroups(index, journeyPositiveTags, journeyNegativeTags);
        else if (2 == mode)
            updateGroups(index, guidePositiveTags, guideNegativeTags);

    }

    /**
     * 更新按钮组
     */
    private void updateGroups(int index, List<CommentTag> positive, List<CommentTag> negative) {
        // accept is a bit mask of ACCEPT_POSITIVE and ACCEPT_NEGATIVE. It stays 0 for an index
        // outside 1 to 5, so no group is added, the view receives an empty list and the stored
        // rating keeps its old value.
        int accept = 0;
        groups.clear();

        final int ACCEPT_POSITIVE = 2;
        final int ACCEPT_NEGATIVE = 4;
        final int GROUP_POSITIVE = 1;
        final int GROUP_NEGATIVE = 2;
        // 拿到选择多少分
        if (index <= 2 & index >= 1) {
            accept = ACCEPT_NEGATIVE;
            if (mode == 2) guideRating = Rating.NOT_GOOD;
            else journeyRating = Rating.NOT_GOOD;
        } else if (index >= 3 & index <= 4) {
            accept = ACCEPT_POSITIVE | ACCEPT_NEGATIVE;
            if (mode == 2) guideRating = Rating.GOOD;
            else journeyRating = Rating.GOOD;
        } else if (index == 5) {
            accept = ACCEPT_POSITIVE;
            if (mode == 2) guideRating = Rating.VERY_GOOD;
            else journeyRating = Rating.VERY_GOOD;
        }

        // 添加肯定 评论
        if (!positive.isEmpty()) {
            // 接受POSITIVE
            if ((accept & ACCEPT_POSITIVE) != 0) {
                CommentTagGroup group = null;
                // Each group receives the key set of the stored selection for its mode and
                // polarity, so earlier choices are passed to the view along with the tags.
                if (mode == 2) {
                    group = new CommentTagGroup(GROUP_POSITIVE, positive, guidePositiveSelection.keySet());
                    groups.add(group);
                } else if (mode == 1) {
                    group = new CommentTagGroup(GROUP_POSITIVE, positive, journeyPositiveSelection.keySet());
                    groups.add(group);
                }
            }
        }
        // 添加否定 评论
        if (!negative.isEmpty()) {
            if ((accept & ACCEPT_NEGATIVE) != 0) {
                CommentTagGroup group = null;
                if (mode == 2) {
                    group = new CommentTagGroup(GROUP_NEGATIVE, negative, guideNegativeSelection.keySet());
                    groups.add(group);
                } else if (mode == 1) {
                    group = new CommentTagGroup(GROUP_NEGATIVE, negative, journeyNegativeSelection.keySet());
                    groups.add(group);
                }
            }
        }

        // The listener is replaced on every rating change and reads mode only when it fires, so it
        // applies to whichever mode was chosen last.
        view.setListener(new CommentTagLayout.OnTagSelectListener() {
            @Override
            public void onTagSelected(Set<Integer> selection, int groupType) {
                final int groupTypePositive = 1;
                // Any groupType other than 1 is treated as the negative group.
                if (groupType == groupTypePositive) {
                    if (mode == 2)
                        fillSelection(guidePositiveSelection, guidePositiveTags, selection);
                    else if (mode == 1)
                        fillSelection(journeyPositiveSelection, journeyPositiveTags, selection);
                } else {
                    if (mode == 2)
                        fillSelection(guideNegativeSelection, guideNegativeTags, selection);
                    else if (mode == 1)
                        fillSelection(journeyNegativeSelection, journeyNegativeTags, selection);
                }

                if (CommentTagManager.this.listener != null)
                    CommentTagManager.this.listener.onTagsChanged(getSelectedIds());
            }
        });

        view.setTags(groups);
    }

    /**
     * Rebuilds the map from scratch, mapping each reported index to the tag at that position; an
     * index outside the list throws IndexOutOfBoundsException.
     */
    private void fillSelection(Map<Integer, CommentTag> selected, List<CommentTag> all, Set<Integer> indexes) {
        selected.clear();
        for (int idx : indexes) {
            CommentTag tag = all.get(idx);
            selected.put(idx, tag);
        }
    }

    /**
     * 获取选中的TagsId
     */
    public List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        // 导游
        if (guideRating != Rating.NOT_GOOD) {
            ids.addAll(collectIds(guidePositiveSelection));
        }

        if (guideRating != Rating.VERY_GOOD) {
            ids.addAll(collectIds(guideNegativeSelection));
        }

        // 行程
        if (journeyRating != Rating.NOT_GOOD) {
            ids.addAll(collectIds(journeyPositiveSelection));
        }

        if (journeyRating != Rating.VERY_GOOD) {
            ids.addAll(collectIds(journeyNegativeSelection));
        }

        return ids;
    }

    /**
     * The (int) cast unboxes the key and get boxes it again, so the lookup is the same as
     * map.get(key).
     */
    private List<Integer> collectIds(Map<Integer, CommentTag> map) {
        List<Integer> ids = new ArrayList<>();
        for (Integer key : map.keySet())
            ids.add(map.get((int) key).id);

        return ids;
    }

    public void setListener(TagsChangedListener listener) {
        this.listener = listener;
    }
}
