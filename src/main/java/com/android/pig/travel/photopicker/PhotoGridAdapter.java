/*
 * Binds a list of PhotoItem entries to a three-column grid of square thumbnails and ties each
 * cell's select view to the SelectionManager singleton. getView reuses item views through a
 * ViewHolder stored as the view tag and loads each file as a thumbnail. In mode 0 a click toggles
 * the cell and notifies the listener, which is left to change the shared selection; in mode 1 the
 * select view is hidden.
 */
package com.android.pig.travel.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

/**
 * Description : 图片Grid页面的Adapter
 */
public class PhotoGridAdapter extends BaseAdapter {
	public interface OnPhotoClickListener {
		void onPhotoSelected(int position, String photoPath);

		void onPhotoDeselected(int position, String photoPath);
	}

	private class ViewHolder {
		ImageView image;
		ImageView selectView;
	}

	private Context context;
	private List<PhotoItem> photos;
	private OnPhotoClickListener listener;
	/**
	 * Cell edge in pixels is the screen width minus 8 for gaps, split three ways; a 1080-pixel
	 * screen gives 1072 / 3 = 357.
	 */
	private final int itemSize = (DisplayUtils.getScreenWidth() - 8) / 3;

	public PhotoGridAdapter(Context context) {
		this.context = context;
	}

	public void setPhotos(List<PhotoItem> photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

	public void setListener(OnPhotoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos == null ? null
				: position < photos.size() ? photos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_picker_gridview_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.photo_picker_image);
			holder.selectView = (ImageView) convertView.findViewById(R.id.photo_picker_select_view);
			// Sizing happens only on inflation, so recycled cells keep the size already applied.
			applyItemSize(holder.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String path = ((PhotoItem)getItem(position)).getPath();
		ImageUtils.loadImageAppContext(holder.image, ImageUtils.toFileUri(path));

		// The checked state is set on every bind because a recycled cell may still show another
		// photo's state.
		if (SelectionManager.getInstance().getMode() == 0) {
			if (isSelected(path)) {
				holder.selectView.setSelected(true);
			} else {
				holder.selectView.setSelected(false);
			}
			final ViewHolder holderCopy = holder;
			holder.selectView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This handler never edits SelectionManager itself; it flips the view and
					// leaves the selection change to the listener.
					if (isSelected(path)) {
						holderCopy.selectView.setSelected(false);
						if (listener != null) {
							listener.onPhotoDeselected(position, path);
						}
					} else {
						// At the limit the cell stays unchecked, yet the listener is still told
						// about the attempted selection.
						if (SelectionManager.getInstance().canSelectMore()){
							holderCopy.selectView.setSelected(true);
						}
						if (listener != null) {
							listener.onPhotoSelected(position, path);
						}
					}
				}
			});
		} else if (SelectionManager.getInstance().getMode() == 1) {
			holder.selectView.setVisibility(View.GONE);
		}
		return convertView;
	}

	private boolean isSelected(String path) {
		return SelectionManager.getInstance().getSelectedPaths().contains(path);
	}

	public List<PhotoItem> getPhotos() {
		return photos;
	}

	private void applyItemSize(ImageView view) {
		// Reuses the params from the inflated layout and overwrites width and height together.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = itemSize;
		layoutParams.height = itemSize;
		view.setLayoutParams(layoutParams);
	}
}
