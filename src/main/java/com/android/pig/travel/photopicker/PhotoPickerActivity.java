/*
 * Hosts the photo picker: a grid of photos from the chosen album, an album list that is inflated
 * on demand, and a toolbar button whose text and confirm step come from a PickerAction picked by
 * SelectionManager's mode. The static starters write mode and limits into the SelectionManager
 * singleton before launching, and onInitView reads that mode, so the singleton must be configured
 * first. Loading starts with photoLoader. When onAllPhotosLoaded delivers a cursor, the album list
 * is built and albumLoader is asked for the first album. Cursors delivered to onCursorLoaded
 * replace the grid's photos. Grid cell callbacks add or remove paths in the shared selection and
 * refresh the button text.
 */
package com.android.pig.travel.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pig.travel.activity.ToolbarActivity;
import com.android.pig.travel.photopicker.loader.AlbumLoaderCallbacks;
import com.android.pig.travel.photopicker.loader.PhotoLoaderCallbacks;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.imagecropper.CropImage;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends ToolbarActivity implements PhotoLoaderCallbacks.OnCursorListener,
        AlbumLoaderCallbacks.OnAlbumCursorListener, PhotoGridAdapter.OnPhotoClickListener {

    /**
     * Chosen in onInitView from SelectionManager's mode. It supplies the preview and button texts
     * and handles preview and confirm.
     */
    private PickerAction pickerAction;

    /**
     * Sets the mode and the maximum selection count on the shared SelectionManager before
     * launching, because onInitView reads the mode from it. The caller receives the outcome under
     * requestCode.
     */
    public static void startForResult(Activity activity, int mode, int requestCode, int maxCount) {
        SelectionManager.getInstance().setMode(mode);
        SelectionManager.getInstance().setMaxCount(maxCount);

        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Leaves the maximum count as it is and turns the enabled flag on. In mode 1 that flag makes a
     * grid tap open the cropper instead of returning the tapped path directly.
     */
    public static void startForSelect(Activity activity, int mode, int requestCode) {
        SelectionManager.getInstance().setMode(mode);
        SelectionManager.getInstance().setEnabled(true);

        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Must be assigned before initViews, which reads the preview and button texts from it.
        pickerAction = PickerActions.getAction(SelectionManager.getInstance().getMode());
        initViews();
        // Swallow touches on the bottom bar so they don't reach the grid below
        findViewById(R.id.photo_picker_bottom_tab_bar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        photoLoader.attach(this, this);
        photoLoader.restoreState(savedInstanceState);
        photoLoader.load();
        // Folder data arrives through onAllPhotosLoaded, which builds the folder list.
        albumLoader.attach(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selection may have changed in a screen launched from here, such as the preview, so
        // the cells and the button text are refreshed on return.
        photoGridAdapter.notifyDataSetChanged();
        updateCommitButton();
    }

    private final PhotoLoaderCallbacks photoLoader = new PhotoLoaderCallbacks();
    private final AlbumLoaderCallbacks albumLoader = new AlbumLoaderCallbacks();
    private GridView gridView;
    private TextView photoNumView;
    private TextView folderNameView;
    private PhotoGridAdapter photoGridAdapter;
    private FrameLayout folderLayout;

    private void initViews() {
        gridView = (GridView) findViewById(R.id.photo_gridview);
        folderNameView = (TextView) findViewById(R.id.floder_name);
        photoNumView = (TextView) findViewById(R.id.photo_num);

        photoGridAdapter = new PhotoGridAdapter(this);
        photoGridAdapter.setListener(this);
        gridView.setAdapter(photoGridAdapter);

        photoNumView.setText(pickerAction.getPreviewText(this));
        setRightText(pickerAction.getButtonText());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A new bundle carrying the paths of every photo now in the grid and the tapped
                // position. For example, tapping cell 3 in mode 0 previews all grid paths starting
                // at position 3.
                Bundle savedInstanceState = new Bundle();
                List<PhotoItem> list = photoGridAdapter.getPhotos();
                ArrayList<String> paths = new ArrayList<>();
                for (PhotoItem photoItem : list) {
                    paths.add(photoItem.getPath());
                }

                if (SelectionManager.getInstance().getMode() == 0) {
                    savedInstanceState.putStringArrayList("image_preview_url_array", paths);
                    savedInstanceState.putInt("image_pre_url_position", i);
                    pickerAction.onPreview(PhotoPickerActivity.this, savedInstanceState);

                } else if (SelectionManager.getInstance().getMode() == 1) {
                    if (SelectionManager.getInstance().isEnabled()) {

                        // This branch runs only when the enabled flag is true, so true is always
                        // passed here, along with 1280 and 1280 as the size arguments.
                        CropImage.startCrop(PhotoPickerActivity.this, paths.get(i), SelectionManager.getInstance().isEnabled(), 1280, 1280);
                    } else {
                        // Without cropping, the tapped file path is returned to the caller under
                        // image_crop_url and the picker closes.
                        Intent data = new Intent();
                        data.putExtra("image_crop_url", paths.get(i));
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            }
        });

        // A view keeps only one click listener, so this empty one is replaced by the toggle
        // listener set at the end of initViews.
        folderNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        photoNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a tips dialog is shown. Otherwise the selected paths are
                // previewed with request code 183, and confirming there comes back through
                // onActivityResult.
                if (SelectionManager.getInstance().isEmpty()) {
                    DialogUtils.showMessageDialog(getString(R.string.tips), getString(R.string.empty_select_photo_tips)).show();
                } else {
                    PhotoPreviewActivity.startFromFolder(PhotoPickerActivity.this, SelectionManager.getInstance().getSelectedPaths(), 0);
                }
            }
        });

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirms whatever is selected through the picker action. No empty check is made
                // here.
                pickerAction.onConfirm(PhotoPickerActivity.this, SelectionManager.getInstance().getSelectedPaths());
            }
        });

        folderNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFolderList();
            }
        });
    }

    /**
     * Must run only once, because inflating the stub replaces it with its layout and the stub can
     * no longer be found afterwards.
     */
    private void showFolderList(List<Album> folders) {
        ViewStub stub = (ViewStub) findViewById(R.id.photo_picker_folder_stub);
        stub.inflate();
        folderLayout = (FrameLayout) findViewById(R.id.photo_picker_folder_layout);
        // Setting a listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the grid beneath.
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Starts hidden. Only the folder name click and the back key show or hide it.
        folderLayout.setVisibility(View.GONE);
        final ListView folderListView = (ListView) findViewById(R.id.photo_picker_folder_listview);

        final FolderAdapter folderAdapter = new FolderAdapter(this, folders);
        folderListView.setAdapter(folderAdapter);

        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // photoLoader's current selection records which album the grid shows. Tapping
                // album 2 while album 0 is shown sets the selection to 2, loads album 2, shows its
                // name and closes the list. Tapping the shown album only closes the list.
                if (i != photoLoader.getCurrentSelection()) {
                    photoLoader.setCurrentSelection(i);
                    Album album = (Album) folderAdapter.getFolder(i);
                    albumLoader.loadAlbum(album);
                    folderAdapter.notifyDataSetChanged();
                    folderNameView.setText(album.getName());
                    toggleFolderList();
                } else {
                    toggleFolderList();
                }
            }
        });

    }

    /**
     * Requires showFolderList to have run, since folderLayout is assigned there. isShown also
     * turns false when any ancestor is hidden.
     */
    private void toggleFolderList() {
        if (folderLayout.isShown()) {
            folderLayout.setVisibility(View.GONE);
        } else {
            folderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are handled. Other result codes fall through to the superclass
        // alone.
        if (resultCode == Activity.RESULT_OK) {
            // 183 is the code startFromFolder uses, and the preview returns it when its commit
            // button is pressed with a non-empty selection.
            if (requestCode == 183) {
                pickerAction.onConfirm(this, SelectionManager.getInstance().getSelectedPaths());
            } else if (requestCode == 100) {
                // The cropped image's location is taken from the returned data URI's path and
                // passed back to this picker's caller under image_crop_url.
                String cropImgPath = data.getData().getPath();
                Intent dt = new Intent();
                dt.putExtra("image_crop_url", cropImgPath);
                setResult(Activity.RESULT_OK, dt);
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPhotoSelected(int position, final String path) {
        // Adds the path only while the shared selection has room. For example, with a maximum of 9
        // and 3 selected, the path becomes the fourth and the button text is formatted with 4 and
        // 9. At the limit, a toast shows the maximum instead.
        if (SelectionManager.getInstance().canSelectMore()) {
            SelectionManager.getInstance().addPath(path);
            // The button text is set here whatever the mode, whereas updateCommitButton changes it
            // only in mode 0.
            setRightText(getString(R.string.photo_commit_btn_text, SelectionManager.getInstance().getCount(), SelectionManager.getInstance().getMaxCount()));
        } else {
            ToastUtil.showToast(this, getString(R.string.image_max_selected, SelectionManager.getInstance().getMaxCount()));
        }
    }

    @Override
    public void onPhotoDeselected(int position, String path) {
        SelectionManager.getInstance().removePath(path);
        updateCommitButton();
    }


    /**
     * Only mode 0 gets count text. An empty selection shows the done text, otherwise the text is
     * formatted with the count and the maximum.
     */
    private void updateCommitButton() {
        if (SelectionManager.getInstance().getMode() == 0) {
            if (SelectionManager.getInstance().isEmpty()) {
                setRightText(getString(R.string.done));
            } else {
                setRightText(getString(R.string.photo_commit_btn_text, SelectionManager.getInstance().getCount(),
                        SelectionManager.getInstance().getMaxCount()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers backing out before the album list exists. An open album list is
        // closed first instead of leaving the screen.
        if (folderLayout != null && folderLayout.isShown()) {
            toggleFolderList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoLoader.detach();
        albumLoader.detach();
        // Resets the shared SelectionManager. The static starters set its mode and limits again
        // before each launch.
        SelectionManager.getInstance().reset();
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // Replaces the grid's photos with the items built from this cursor.
        photoGridAdapter.setPhotos(PhotoItem.fromCursor(cursor));
    }

    @Override
    public void onCursorReset() {

    }

    @Override
    public void onAllPhotosLoaded(Cursor cursor) {
        // Requires the cursor to yield at least one album, since the first album is loaded by
        // default.
        List<Album> list = Album.fromCursor(cursor);
        showFolderList(list);
        // Recorded as index 0 so that tapping the first album in the list only closes the list.
        photoLoader.setCurrentSelection(0);
        albumLoader.loadAlbum(list.get(0));
    }

    @Override
    public void onAllPhotosReset() {

    }


}
