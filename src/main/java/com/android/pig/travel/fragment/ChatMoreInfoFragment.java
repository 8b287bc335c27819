/*
 * Builds the chat screen's grid of extra actions (album, camera, file, favorites, and a calculator
 * only for guide users) and passes grid clicks to a MoreItemClickListener, which calls back into
 * this fragment for photo picking and camera capture. The receiver and conversation type come from
 * the arguments bundle built by newInstance and are read in onCreateView, so they are only set
 * once the view exists. On API 23 and later, each photo or camera action first checks its runtime
 * permission. If the permission is missing and no rationale is due, it requests it with code 1 or
 * 2, and onRequestPermissionsResult resumes the same action when the permission is granted.
 */
package com.android.pig.travel.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.view.ChatMsgTypeView;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMConversationType;

import java.io.IOException;

public final class ChatMoreInfoFragment extends Fragment {

    private GridView gridView;

    /**
     * Package-private so the click listener can pass it to the favorites screen.
     */
    String receiver;

    TIMConversationType conversationType;


    /**
     * Only stores the values in the arguments bundle, so they survive fragment recreation; nothing
     * is resolved until onCreateView.
     */
    public static ChatMoreInfoFragment newInstance(String receiver, int type) {
        ChatMoreInfoFragment fragment = new ChatMoreInfoFragment();
        Bundle args = new Bundle();
        args.putString("receiver", receiver);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        receiver = getArguments().getString("receiver");
        // If the "type" argument is absent, -1 is passed to the conversion.
        conversationType = ImManager.getInstance().getConversationType(getArguments().getInt("type", -1));
        View view = inflater.inflate(R.layout.fragment_chat_more_info, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        MultiTypeAdapter adapter = new MultiTypeAdapter(getActivity().getBaseContext());

        // The order of these items fixes the grid positions that MoreItemClickListener switches
        // on: album 0, camera 1, file 2, favorites 3, calculator 4.
        adapter.addItem(new ChatMsgTypeView(R.drawable.chat_extra_icon_album, R.string.title_activity_album_preview_ui));
        adapter.addItem(new ChatMsgTypeView(R.drawable.chat_extra_icon_camera, R.string.take_photo));
        adapter.addItem(new ChatMsgTypeView(R.drawable.chat_extra_icon_file, R.string.chat_file));
        adapter.addItem(new ChatMsgTypeView(R.drawable.chat_extra_icon_favor, R.string.chat_more_favor));
        // For non-guide users the grid has only four items, so position 4 can never be clicked.
        if (UserSessionManager.getInstance().isGuide()) {
            adapter.addItem(new ChatMsgTypeView(R.drawable.chat_extra_icon_calculate, R.string.chat_more_calculate));
        }

        gridView.setOnItemClickListener(new MoreItemClickListener(this));
        gridView.setAdapter(adapter);
        return view;
    }

    final void pickPhotoWithPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openPhotoPicker();
            } else {
                // When a rationale is due, only the explanation dialog is shown and no permission
                // request is made; the user must tap the item again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtil.showPermissionDeniedDialog(getActivity(), getString(R.string.storage_permission_tips));
                } else {
                    // Request code 1 tells onRequestPermissionsResult to open the photo picker
                    // once the permission is granted.
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

                }
            }
        } else {
            openPhotoPicker();
        }
    }

    private void openPhotoPicker() {
        // Started from the activity returned by BaseActivity.getCurrentActivity(), not from this
        // fragment.
        PhotoPickerActivity.startForResult(BaseActivity.getCurrentActivity(), 0, 181, 9);
    }

    final void takePhotoWithPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    PermissionUtil.showPermissionDeniedDialog(getActivity(), getString(R.string.camera_permission_tips));
                } else {
                    // Request code 2 routes the grant back to openCamera.
                    requestPermissions(new String[] {Manifest.permission.CAMERA}, 2);
                }
            }
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        try {
            CaptureUtil.captureImage(getActivity());
        } catch (IOException e) {
            // A capture failure is only printed and the user gets no feedback.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array is ignored, so no action runs. Only the first entry is checked
        // because each request asks for a single permission.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 1:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openPhotoPicker();
                    }
                    break;
                case 2:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
