/*
 * Shows a video's cover image and opens a player for that video when tapped. setVideo stores the
 * video and loads its cover. The click listener, set once in initView, reads the stored video at
 * tap time, so setVideo has to be called before the view is tapped.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Video;

public final class TlVideoView extends FrameLayout {

    private ImageView coverView;
    private Video video;

    public TlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.video_view, this);
        coverView = (ImageView) findViewById(R.id.cover);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the field at click time, so a later setVideo changes where the tap
                // leads without needing a new listener.
                Navigator.openPlayer(getContext(), video.url);
            }
        });
    }

    /**
     * 设置VideoView的内容
     * 
     * @param video
     *            视频信息
     */
    public void setVideo(Video video) {
        this.video = video;
        ImageUtils.loadImageInContext(getContext(), coverView, video.imgUrl);
    }
}
