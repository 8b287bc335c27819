/*
 * Row builder for a video. The row view is cached in a static map keyed by the video's hash code,
 * so a creator for a video with the same hash reuses the same inflated view, and recycle drops
 * that entry. bindView hands the video to the row's video view.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.pig.travel.view.TlVideoView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.Video;

public final class VideoAdapter extends BaseViewCreator{

    private Video video;
    /**
     * Static, so every instance shares it and it outlives any one list. Entries stay until recycle
     * removes them.
     */
    private static SparseArray<View> viewCache =new SparseArray<>();

    public VideoAdapter(Guide guide,Video video){
        this.video=video;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        View contentView;
        // A cache hit returns the same View object as before instead of inflating a new one.
        if (viewCache.get(video.hashCode())!=null){
            contentView=viewCache.get(video.hashCode());
        }else {
            contentView=inflater.inflate(R.layout.video_adapter,viewGroup,false);
            viewCache.put(video.hashCode(),contentView);
        }
        return contentView;
    }

    @Override
    public SparseArray<View> findViews(View contentView) {
        SparseArray<View> holderViews=new SparseArray<>();
        holderViews.put(R.id.video_view,contentView.findViewById(R.id.video_view));
        return holderViews;
    }

    @Override
    public void bindView(Context context, View contentView, SparseArray<View> holderViews) {
        TlVideoView course = (TlVideoView) holderViews.get(R.id.video_view);
        course.setVideo(video);
    }

    @Override
    public void recycle() {
        // Removes only this video's entry; other cached views stay.
        viewCache.remove(video.hashCode());
    }
}
