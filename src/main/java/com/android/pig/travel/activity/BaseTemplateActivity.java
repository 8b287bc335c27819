/*
 * Base screen for editing one page of an ItineraryTemplate. The template and the current pageIndex
 * are held here, and every item lookup and edit addresses the sections and items of that page.
 * beginEdit records which item is being edited in a shared EditSelection; subclasses then open
 * pickers or other screens, and onActivityResult turns their results into hook calls that carry
 * that selection. Items flagged as relative also get the result written into the template through
 * saveItemValue, while saveItem can persist the result through the subclass's saveTemplate.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.Navigator;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemOption;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Process the template item editing.
 */
public abstract class BaseTemplateActivity extends PhotoPermissionActivity {

    /**
     * Reassigned on each edit with the template returned by the ItineraryTemplates helpers.
     */
    private ItineraryTemplate template;
    /**
     * Index into template.itineraryPages; every lookup uses it, so it must point to a valid page
     * before items are read or edited.
     */
    private int pageIndex = 0;
    /**
     * One shared instance that beginEdit overwrites field by field; the result hooks receive it,
     * so they see whichever item was edited last.
     */
    private EditSelection selection = new EditSelection();

    /**
     * Requires template to be set and the indices to be in range; otherwise the list lookups
     * throw.
     */
    protected void updateItem(String title, String value, int sectionIndex, int itemIndex, boolean save) {
        ItineraryItem item = template.itineraryPages.get(pageIndex).itinerarySections.get(sectionIndex).itineraryItems
                .get(itemIndex);
        saveItem(item, title, value, sectionIndex, itemIndex, save);
    }

    protected void saveItem(ItineraryItem item, String title, String value, int sectionIndex, int itemIndex,
            boolean save) {
        // The new template is kept even when save is false; it reaches saveTemplate only when save
        // is true.
        template = ItineraryTemplates.replaceItemValue(template, pageIndex, item, title, value, sectionIndex,
                itemIndex);
        if (save) {
            saveTemplate(template, pageIndex);
        }
    }

    protected void saveItemValue(ItineraryItem item, int sectionIndex, String title, String value) {
        // Only updates the in-memory template; nothing is passed to saveTemplate here.
        template = ItineraryTemplates.updateRelativeItemValue(template, pageIndex, item, title, value,
                sectionIndex);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTemplate(ItineraryTemplate template) {
        this.template = template;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public ItineraryTemplate getTemplate() {
        return template;
    }

    protected ItineraryItem findFirstRequiredEmptyItem() {
        for (ItinerarySection section : template.itineraryPages.get(pageIndex).itinerarySections) {
            for (ItineraryItem item : section.itineraryItems) {
                // An item matches when notNull is true (DEFAULT_NOTNULL if unset) and its value is
                // null or empty; the first match in section order is returned, otherwise null.
                if (Wire.get(item.notNull, ItineraryItem.DEFAULT_NOTNULL) && TextUtils.isEmpty(item.value)) {
                    return item;
                }
            }
        }
        return null;
    }

    public abstract void saveTemplate(ItineraryTemplate template, int pageIndex);

    protected void beginEdit(String title, ItineraryItem item, int sectionIndex, int itemIndex) {
        selection.sectionIndex = sectionIndex;
        selection.itemIndex = itemIndex;
        selection.item = item;
        // Resets the option index to -1 for each new edit.
        selection.optionIndex = -1;

        onItemEdit(title, item, sectionIndex, itemIndex);
    }

    protected void onItemEdit(String title, ItineraryItem item, int sectionIndex, int itemIndex) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_OK results are dispatched by requestCode; the branches below test resultCode and,
        // except for the last, ignore requestCode.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 181) {
                onImageUploaded(intent.getStringExtra("image_crop_url"), selection);
            } else if (requestCode == 167) {
                onSelected(selection);
            } else if (requestCode == 100) {
                onPathSelected(intent.getData().getPath(), selection);
            } else if (requestCode == 213) {
                String destinationId = intent.getStringExtra("value");
                String destinationName = intent.getStringExtra("text");

                onValueSelected(destinationId, destinationName, selection);
                // For a relative item the chosen id and name are also written into the template;
                // an unset isRelativeItem counts as false.
                if (Wire.get(getSelection().item.isRelativeItem, false)) {
                    saveItemValue(getSelection().item, selection.sectionIndex, destinationId, destinationName);
                }
            } else if (requestCode == 225) {
                int total = intent.getIntExtra("value", 0);
                // For example, a total of 3 gives the value "3" with the uploaded label, while a
                // total of 0 or a missing extra gives an empty value with the prompt to upload.
                String name = total > 0 ? "已上传" : "请上传";
                String countValue = total > 0 ? String.valueOf(total) : "";
                onValueSelected(countValue, name, selection);
                if (Wire.get(getSelection().item.isRelativeItem, false)) {
                    // For this request the count string and the label are passed, as in the other results.
                    saveItemValue(getSelection().item, selection.sectionIndex, countValue, name);
                }
            } else if (requestCode == 221) {
                onPreviewRequested();
            } else if (requestCode == 235) {
                Destination destination = (Destination) intent.getSerializableExtra("value");
                onDestinationSelected(destination, selection);
            }
        } else if (resultCode == 162) {
            String value = intent.getStringExtra("value");

            // The returned value serves as both the key and the display name.
            onValueSelected(value, value, selection);

            if (Wire.get(getSelection().item.isRelativeItem, false)) {
                saveItemValue(getSelection().item, selection.sectionIndex, value, value);
            }
        } else if (resultCode == 164) {
            // Uses the fixed value "0" and the uploaded label, with no data read from the intent.
            onValueSelected("0", "已上传", selection);
            if (Wire.get(getSelection().item.isRelativeItem, false)) {
                saveItemValue(getSelection().item, selection.sectionIndex, "0", "已上传");
            }
        } else if (resultCode == 165) {
            String value = intent.getStringExtra("value");

            onValueSelected(value, value, selection);

            if (Wire.get(getSelection().item.isRelativeItem, false)) {
                saveItemValue(getSelection().item, selection.sectionIndex, value, value);
            }
        } else if (resultCode == 233 && requestCode == 221) {
            // Passes result 233 on to this screen's caller and closes this screen.
            setResult(233);
            finish();
        }
        // Runs for every result, after the handling above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected void showOptionPicker(final ItineraryItem item) {
        List<String> options = new ArrayList<>();
        // Titles are listed in option order, so the clicked position indexes the same option in
        // itineraryItemOptions.
        for (ItineraryItemOption option : item.itineraryItemOptions) {
            options.add(option.title);
        }

        DialogUtils.showListDialog(options.toArray(new String[options.size()]),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String value = item.itineraryItemOptions.get(position).value;
                        String title = item.itineraryItemOptions.get(position).title;
                        // Passes the current selection, not the item argument, to the hook.
                        onSelectionChanged(value, title, selection);
                    }
                }).show();
    }

    protected void onImageUploaded(String key, EditSelection where) {
    }

    protected void onPathSelected(String path, EditSelection where) {
    }

    protected void onValueSelected(String key, String name, EditSelection where) {
    }

    protected void onPreviewRequested() {
    }

    protected void onDestinationSelected(Destination destination, EditSelection where) {
    }

    protected void onSelected(EditSelection where) {
    }

    protected void onUriSelected(Uri uri, EditSelection where) {
    }

    protected void onDeselected(EditSelection where) {
    }

    protected void onSelectionChanged(String value, String title, EditSelection where) {
    }

    protected void setSelection(EditSelection selection) {
        this.selection = selection;
    }

    public EditSelection getSelection() {
        return selection;
    }

    public void openTypedUri(Uri data) {
        // Opens the uri's type query parameter through Navigator.openBrowserUrl with an empty
        // third argument.
        Navigator.openBrowserUrl(this, data.getQueryParameter("type"), "");
    }

    /**
     * Inner class recording which section, item and option the current edit is on; beginEdit fills
     * it.
     */
    class EditSelection {
        int sectionIndex;
        int itemIndex;
        ItineraryItem item;
        int optionIndex;
    }

    public ItineraryItem getItem(int sectionIndex, int itemIndex) {
        return template.itineraryPages.get(pageIndex).itinerarySections.get(sectionIndex).itineraryItems.get(itemIndex);
    }

    /**
     * Counts the items in the given section of the current page.
     */
    public int getItemCount(int section) {
        return template.itineraryPages.get(pageIndex).itinerarySections.get(section).itineraryItems.size();
    }
}
