/*
 * Shows the avatar and nickname for one user id, read from the user cache held by UserManager.
 * When the user is not cached yet, bindView only starts a request and leaves both views as they
 * are. The row is filled on a later bind, once the cache holds the user.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.manager.UserManager;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;

public final class AvaAdapter extends BaseViewCreator {

    String userId;
    public AvaAdapter(String userId){
        this.userId = userId;
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {

        return inflater.inflate(R.layout.ava_adapter,parent,false);
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.ava_view, convertView.findViewById(R.id.ava_view));
        views.put(R.id.name_view, convertView.findViewById(R.id.name_view));

        return views;
    }

    @Override
    public void bindView(Context context, View convertView, SparseArray<View> holder) {
        ImageView avaView = (ImageView)holder.get(R.id.ava_view);
        TextView nameView = (TextView)holder.get(R.id.name_view);

        // Looked up on every bind, so a rebind after the request finishes picks up the cached
        // user.
        User user = UserManager.getInstance().getCachedUser(userId);
        if(user == null){
            // The image and name views keep whatever they showed before, including data from a
            // recycled row.
            UserManager.getInstance().requestUser(userId);
        }else{
            // The avatar is requested square, at the ava_width dimension in whole pixels, so the
            // image matches the size the view shows.
            int imgLen = (int) context.getResources().getDimension(R.dimen.ava_width);
            String url = ImageUtils.buildImageUrl(user.avatar,imgLen,imgLen);
            ImageUtils.loadImageWithPlaceholder(avaView,url,R.drawable.default_user_bg);
            nameView.setText(user.nickname);
        }
    }
}
