/*
 * Turns a click on the chat extras grid into the matching action and logs a tool-click event with
 * a fixed label. Positions 0 to 4 must stay in the order in which ChatMoreInfoFragment adds the
 * items. Photo and camera clicks go back through the fragment for permission handling, while file,
 * favorites and calculator clicks go straight to Navigator.
 */
package com.android.pig.travel.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Navigator;

class MoreItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Held so clicks can reach the fragment's permission-aware methods and its receiver and
     * conversation type fields.
     */
    final ChatMoreInfoFragment fragment;

    MoreItemClickListener(ChatMoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // The event is tracked even when the permission request or the rationale dialog
                // stops the picker from opening.
                fragment.pickPhotoWithPermission();
                EventTracker.trackChatToolClick(fragment.getActivity(), "图片");
                break;

            case 1:
                fragment.takePhotoWithPermission();
                EventTracker.trackChatToolClick(fragment.getActivity(), "拍照");
                break;

            case 2:
                // Requires the host activity to be a ChatActivity; the cast throws otherwise.
                Navigator.selectFile(fragment.getActivity(), ((ChatActivity) fragment.getActivity()).getChatUserId());
                EventTracker.trackChatToolClick(fragment.getActivity(), "文件");
                break;

            case 3:

                // Uses the values the fragment read in onCreateView.
                Navigator.openFavList(fragment.getActivity(), fragment.receiver, fragment.conversationType);
                EventTracker.trackChatToolClick(fragment.getActivity(), "收藏");
                break;

            case 4:
                Navigator.openCalc(fragment.getActivity());
                EventTracker.trackChatToolClick(fragment.getActivity(), "报价计算");
                break;

            default:
                break;
        }
    }
}
