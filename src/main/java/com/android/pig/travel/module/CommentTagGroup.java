/*
 * Pairs the comment tags offered for one score with a set of selected positions. The list and the
 * set are stored and returned exactly as given, so callers share and can change them.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.CommentTag;

import java.util.List;
import java.util.Set;

public class CommentTagGroup {
    private int score;
    private List<CommentTag> tags;
    private Set<Integer> selectedIndexes;

    public CommentTagGroup(int score, List<CommentTag> tags, Set<Integer> selectedIndexes) {
        this.score = score;
        this.tags = tags;
        this.selectedIndexes = selectedIndexes;
    }

    public int getScore() {
        return score;
    }

    public List<CommentTag> getTags() {
        return tags;
    }

    public Set<Integer> getSelectedIndexes() {
        return selectedIndexes;
    }
}
