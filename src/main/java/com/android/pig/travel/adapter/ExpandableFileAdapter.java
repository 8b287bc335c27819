/*
 * Shows files grouped under titles in an expandable list: each group is a key of the given map and
 * its children are that key's FileItem list. The group order is taken once, in the constructor,
 * from the map's key iteration order, and every lookup goes from group position to title to list.
 * Selection is stored on each FileItem. toggleSelection flips that flag and keeps a list of
 * selected items and a running size total in step, so the counters and the checkboxes come from
 * the same calls.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.module.FileItem;
import com.android.pig.travel.util.FileUtil;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpandableFileAdapter extends BaseExpandableListAdapter {

    /**
     * Group positions index this list. It is filled only in the constructor, so keys added to the
     * map later never become groups.
     */
    private List<String> groupTitles = new ArrayList<>();
    private Map<String, List<FileItem>> filesByGroup;
    private List<FileItem> selectedFiles = new ArrayList<>();
    /**
     * Starts at zero and changes only through toggleSelection. Items already flagged as selected
     * in the incoming map are not counted here.
     */
    private long totalSize;
    private Context context;

    public ExpandableFileAdapter(Context context, Map<String, List<FileItem>> filesByGroup) {
        this.filesByGroup = filesByGroup;
        this.context = context;
        // A null or empty map leaves groupTitles empty, so getGroupCount returns 0 and no group or
        // child lookups happen.
        if (filesByGroup != null && this.filesByGroup.size() > 0) {
            Set<String> titles = filesByGroup.keySet();
            for (String title : titles) {
                groupTitles.add(title);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves the group's title first, then that title's list. For example, with titles
        // [Images, Docs], position 1 returns the size of the Docs list.
        return filesByGroup != null && filesByGroup.size() > 0 ? filesByGroup.get(groupTitles.get(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return filesByGroup != null && filesByGroup.size() > 0 ? filesByGroup.get(groupTitles.get(groupPosition)).get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index is used, so the first child of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FileGroupViewHolder holder = null;
        // Inflates and caches the title view only for a new row. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new FileGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_file_group_view, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.group_title);
            convertView.setTag(holder);
        } else {
            holder = (FileGroupViewHolder) convertView.getTag();
        }
        holder.title.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FileChildViewHolder holder = null;
        if (convertView == null) {
            holder = new FileChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_file_child_view, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_file_checkbox);
            holder.name = (TextView) convertView.findViewById(R.id.select_file_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.select_file_icon);
            holder.size = (TextView) convertView.findViewById(R.id.select_file_size);

            convertView.setTag(holder);
        } else {
            holder = (FileChildViewHolder) convertView.getTag();
        }
        // Assumes the map still holds a list for every title captured at construction.
        FileItem fileItem = filesByGroup.get(groupTitles.get(groupPosition)).get(childPosition);

        holder.name.setText(fileItem.getFileName());
        setIcon(fileItem, holder.icon);
        // The checkbox is set from the item on every bind, so a recycled row shows the flag of the
        // file it now displays.
        holder.checkBox.setChecked(fileItem.isSelected());
        holder.size.setText(FileUtil.formatFileSize(context, fileItem.getSize()));
        return convertView;
    }

    private void setIcon(FileItem fileItem, ImageView view) {
        int resId = fileItem.getIconRes();
        // A resource id of -1 means no icon, and the ImageView is left as it is.
        if (resId != -1) {
            view.setImageResource(resId);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reads the current flag before flipping it. For an unselected item of size 2048, the total
     * grows by 2048 and the item is added to the list; a second toggle subtracts 2048 and removes
     * it. The contains checks keep the list free of duplicates.
     */
    public void toggleSelection(int groupPosition, int childPosition) {
        FileItem item = filesByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
        if (item.isSelected()) {
            totalSize -= item.getSize();
            if (selectedFiles.contains(item)) {
                selectedFiles.remove(item);
            }
        } else {
            totalSize += item.getSize();
            if (!selectedFiles.contains(item)) {
                selectedFiles.add(item);
            }
        }
        // The flag must flip after the bookkeeping, because the branch above decides add or remove
        // from the old value.
        item.setSelected(!item.isSelected());
        // Redraws the rows so the checkbox matches the new flag.
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedFiles.size();
    }

    public long getSelectedSize() {
        return totalSize;
    }

    public List<FileItem> getSelectedFiles() {
        // Returns the adapter's own list rather than a copy, so later toggles show up in what the
        // caller holds.
        return selectedFiles;
    }

    private class FileGroupViewHolder {
        TextView title;
    }

    private class FileChildViewHolder {
        CheckBox checkBox;
        TextView name;
        ImageView icon;
        TextView size;
    }
}
