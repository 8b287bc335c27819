/*
 * Edits itinerary form templates without changing them in place. A template is a tree of pages,
 * sections and items, and an item can carry relative items: alternative branches keyed by a value.
 * Every editing method rebuilds only the path from the template down to the changed node with Wire
 * builders, copying the sibling lists, and returns a new template. mergeDataItems fills saved
 * values into a template, and expandRelativeItems flattens the branch chosen by each switch or
 * select item into its section. The index-based helpers then replace, insert or remove items,
 * while fillTemplate fills values by its own rules and opens the create-itinerary screen through
 * Navigator.
 */
package com.android.pig.travel.util;

import android.app.Activity;
import android.text.InputType;

import com.obririx.api.business.protobuf.ItineraryData;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemType;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.RelativeItem;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for itinerary template
 */
public class ItineraryTemplates {

    /**
     * Only the first template whose id equals itineraryData.templateId is used, and if none
     * matches nothing opens. Unlike mergeDataItems, an item is kept only when some data item
     * shares its id, and it is added once per matching data item, so unmatched items vanish and a
     * duplicated id yields duplicate items. Only value is copied, not text or disabled. The result
     * goes to Navigator.openCreateItinerary together with itineraryId and the constant 208.
     */
    public static void fillTemplate(Activity activity, String itineraryId, UpdateItineraryTemplateResponse response, ItineraryData itineraryData) {
        for (ItineraryTemplate template : response.itineraryTemplates) {
            if (itineraryData.templateId.equals(template.id)) {
                List<ItineraryPage> pages = new ArrayList<>();
                for (ItineraryPage page : template.itineraryPages) {
                    List<ItinerarySection> sections = new ArrayList<>();
                    for (ItinerarySection section : page.itinerarySections) {
                        List<ItineraryItem> items = new ArrayList<>();
                        for (ItineraryItem item : section.itineraryItems) {
                            for (ItineraryDataItem dataItem : itineraryData.itineraryDataItems) {
                                if (item.id.equals(dataItem.id)) {
                                    items.add(item.newBuilder().value(dataItem.value).build());
                                }
                            }
                        }
                        sections.add(section.newBuilder().itineraryItems(items).build());
                    }
                    pages.add(page.newBuilder().itinerarySections(sections).build());
                }
                template = template.newBuilder().itineraryPages(pages).build();
                Navigator.openCreateItinerary(activity, template, itineraryId, 208);
                // Stops after the first match, so the screen is opened at most once.
                break;
            }
        }
    }

    /**
     * Returns a new template in which every item, and every item inside its relative branches,
     * takes value and disabled from the data item with the same id; items with no data are kept as
     * they are. If template or dataItems is null, the template is returned unchanged, which is
     * null for a null template.
     */
    public static ItineraryTemplate mergeDataItems(ItineraryTemplate template, List<ItineraryDataItem> dataItems) {
        ItineraryTemplate result = null;
        if (template != null && dataItems != null) {
            List<ItineraryPage> pages = new ArrayList<ItineraryPage>();
            for (ItineraryPage page : template.itineraryPages) {
                List<ItinerarySection> sections = new ArrayList<ItinerarySection>();
                for (ItinerarySection section : page.itinerarySections) {
                    List<ItineraryItem> items = new ArrayList<ItineraryItem>();
                    for (ItineraryItem item : section.itineraryItems) {
                        ItineraryItem newItem = item;
                        // The loop does not break, so when several data items share an id the last
                        // one wins.
                        for (ItineraryDataItem dataItem : dataItems) {
                            if (item.id.equals(dataItem.id)) {
                                // Text items show their value, so the value is copied into text as
                                // well; other types take the separate display text from the data
                                // item.
                                String text = item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT ? dataItem.value : dataItem.text;
                                newItem = item.newBuilder().value(dataItem.value).text(text).disabled(dataItem.disabled).build();
                            }
                        }

                        // The branches are rebuilt on top of newItem rather than item, so the
                        // parent's merged value is kept; only one level of nesting below the
                        // section item is filled.
                        if (item.relativeItems.size() > 0) {
                            List<RelativeItem> relativeItems = new ArrayList<>();
                            for (RelativeItem relativeItem : item.relativeItems) {
                                List<ItineraryItem> innerItems = new ArrayList<>();
                                for (ItineraryItem innerItem : relativeItem.itineraryItems) {
                                    ItineraryItem newInnerItem = innerItem;
                                    for (ItineraryDataItem dataItem : dataItems) {
                                        if (innerItem.id.equals(dataItem.id)) {
                                            String text = innerItem.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT ? dataItem.value : dataItem.text;
                                            newInnerItem = innerItem.newBuilder().value(dataItem.value).text(text).disabled(dataItem.disabled).build();
                                        }
                                    }
                                    innerItems.add(newInnerItem);
                                }
                                relativeItems.add(relativeItem.newBuilder().itineraryItems(innerItems).build());
                            }
                            newItem = newItem.newBuilder().relativeItems(relativeItems).build();
                        }

                        items.add(newItem);
                    }
                    sections.add(section.newBuilder().itineraryItems(items).build());
                }
                pages.add(page.newBuilder().itinerarySections(sections).build());
            }
            result = template.newBuilder().itineraryPages(pages).build();
        }
        if (result == null) {
            result = template;
        }
        return result;
    }

    /**
     * Copies each list along the page, section and item path before set, so the input lists are
     * not modified. Any index out of range throws IndexOutOfBoundsException, and a null template
     * gives null.
     */
    public static ItineraryTemplate replaceItem(ItineraryTemplate template, ItineraryItem item, int pageIndex, int sectionIndex, int itemIndex) {
        ItineraryTemplate result = null;
        if (template != null) {
            ItineraryPage page = template.itineraryPages.get(pageIndex);
            ItinerarySection section = page.itinerarySections.get(sectionIndex);
            List<ItineraryItem> items = new ArrayList<ItineraryItem>();
            items.addAll(section.itineraryItems);
            items.set(itemIndex, item);

            section = section.newBuilder().itineraryItems(items).build();
            List<ItinerarySection> sections = new ArrayList<ItinerarySection>();
            sections.addAll(page.itinerarySections);
            sections.set(sectionIndex, section);

            page = page.newBuilder().itinerarySections(sections).build();
            List<ItineraryPage> pages = new ArrayList<ItineraryPage>();
            pages.addAll(template.itineraryPages);
            pages.set(pageIndex, page);

            result = template.newBuilder().itineraryPages(pages).build();
        }
        return result;
    }

    /**
     * Note the argument order: pageIndex comes before item, while sectionIndex and itemIndex
     * follow value and text. Only value and text change; the item's other fields are kept.
     */
    public static ItineraryTemplate replaceItemValue(ItineraryTemplate template, int pageIndex, ItineraryItem item, String value, String text, int sectionIndex, int itemIndex) {
        item = item.newBuilder().value(value).text(text).build();
        return replaceItem(template, item, pageIndex, sectionIndex, itemIndex);
    }

    /**
     * Updates an item inside the branches of its parent. The parent is the section item whose id
     * equals item.parentId, which is 0 when unset. In every branch of that parent, each inner item
     * whose id equals item.id gets the new value and text. Unlike the other editors, it does not
     * accept a null template.
     */
    public static ItineraryTemplate updateRelativeItemValue(ItineraryTemplate template, int pageIndex, ItineraryItem item, String value, String text, int sectionIndex) {
        ItineraryPage page = template.itineraryPages.get(pageIndex);
        ItinerarySection section = page.itinerarySections.get(sectionIndex);
        List<ItineraryItem> items = new ArrayList<>();
        int parentId = Wire.get(item.parentId, 0);
        for (ItineraryItem sectionItem : section.itineraryItems) {
            // Items are changed only inside a parent that has relative items; if no section item
            // carries the parent id, the section is rebuilt unchanged.
            if (sectionItem.id.equals(parentId) && sectionItem.relativeItems.size() > 0) {
                List<RelativeItem> relativeItems = new ArrayList<RelativeItem>();
                for (RelativeItem relativeItem : sectionItem.relativeItems) {
                    List<ItineraryItem> relativeInnerItems = new ArrayList<ItineraryItem>();
                    for (ItineraryItem relativeItemItem : relativeItem.itineraryItems) {
                        if (relativeItemItem.id.equals(item.id)) {
                            relativeItemItem = relativeItemItem.newBuilder().value(value).text(text).build();
                        }
                        relativeInnerItems.add(relativeItemItem);
                    }
                    relativeItems.add(relativeItem.newBuilder().itineraryItems(relativeInnerItems).build());
                }
                sectionItem = sectionItem.newBuilder().relativeItems(relativeItems).build();
            }
            items.add(sectionItem);
        }

        section = section.newBuilder().itineraryItems(items).build();
        List<ItinerarySection> sections = new ArrayList<ItinerarySection>();
        sections.addAll(page.itinerarySections);
        sections.set(sectionIndex, section);

        page = page.newBuilder().itinerarySections(sections).build();
        List<ItineraryPage> pages = new ArrayList<ItineraryPage>();
        pages.addAll(template.itineraryPages);
        pages.set(pageIndex, page);

        return template.newBuilder().itineraryPages(pages).build();
    }

    /**
     * Flattens the active branch of each switch or select item into its section. Right after the
     * parent, it inserts copies of the inner items of each branch whose value equals the parent's
     * value, marked isRelativeItem and with parentId set to the parent's id. Null values compare
     * as empty strings, and a null template is returned as it is.
     */
    public static ItineraryTemplate expandRelativeItems(ItineraryTemplate template) {
        if (template != null) {
            List<ItineraryPage> pages = new ArrayList<ItineraryPage>();
            for (int pageIndex = 0; pageIndex < template.itineraryPages.size(); pageIndex++) {
                ItineraryPage page = template.itineraryPages.get(pageIndex);
                List<ItinerarySection> sections = new ArrayList<ItinerarySection>();
                for (int sectionIndex = 0; sectionIndex < page.itinerarySections.size(); sectionIndex++) {
                    ItinerarySection section = page.itinerarySections.get(sectionIndex);
                    List<ItineraryItem> items = new ArrayList<ItineraryItem>();
                    // allItems holds the inner items of all branches of the latest switch or
                    // select parent in this section. It is cleared only when the next such parent
                    // is reached, so later section items with one of those ids are dropped; this
                    // discards items from an earlier expansion, and running again re-expands by
                    // the current value. Example: the section [A switch, value "1", branches
                    // "1":[B] and "0":[C], then B] becomes [A, B relative of A], because the
                    // trailing B is found in allItems {B, C} and skipped.
                    List<ItineraryItem> allItems = new ArrayList<ItineraryItem>();
                    for (int itemIndex = 0; itemIndex < section.itineraryItems.size(); itemIndex++) {
                        ItineraryItem item = section.itineraryItems.get(itemIndex);

                        boolean exists = false;
                        for (ItineraryItem temp : allItems) {
                            if (temp.id.equals(item.id)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            items.add(item);
                        }

                        if ((item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_SWITCH ||
                                item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_SELECT) &&
                                        item.relativeItems.size() > 0) {
                            allItems.clear();
                            for (RelativeItem relativeItem : item.relativeItems) {
                                // Every matching branch adds its items, so two branches with the
                                // same value both expand.
                                if (Wire.get(relativeItem.value, "").equals(Wire.get(item.value, ""))) {
                                    for (ItineraryItem relativeItemItem : relativeItem.itineraryItems) {
                                        items.add(relativeItemItem.newBuilder().isRelativeItem(true).parentId(item.id).build());
                                    }
                                }

                                allItems.addAll(relativeItem.itineraryItems);
                            }
                        }
                    }
                    sections.add(section.newBuilder().itineraryItems(items).build());
                }
                pages.add(page.newBuilder().itinerarySections(sections).build());
            }
            template = template.newBuilder().itineraryPages(pages).build();
        }
        return template;
    }

    /**
     * Replaces the whole item list of one section with a copy of newItems and leaves the other
     * sections and pages as they were. An index out of range throws, and a null template gives
     * null.
     */
    public static ItineraryTemplate replaceSectionItems(ItineraryTemplate template, List<ItineraryItem> newItems, int pageIndex, int sectionIndex) {
        ItineraryTemplate result = null;
        if (template != null) {
            ItineraryPage page = template.itineraryPages.get(pageIndex);
            ItinerarySection section = page.itinerarySections.get(sectionIndex);
            List<ItineraryItem> items = new ArrayList<ItineraryItem>();
            items.addAll(newItems);

            section = section.newBuilder().itineraryItems(items).build();
            List<ItinerarySection> sections = new ArrayList<ItinerarySection>();
            sections.addAll(page.itinerarySections);
            sections.set(sectionIndex, section);

            page = page.newBuilder().itinerarySections(sections).build();
            List<ItineraryPage> pages = new ArrayList<ItineraryPage>();
            pages.addAll(template.itineraryPages);
            pages.set(pageIndex, page);

            result = template.newBuilder().itineraryPages(pages).build();
        }
        return result;
    }

    public static ItineraryTemplate removeItem(ItineraryTemplate template, int pageIndex, int sectionIndex, int itemIndex) {
        ItineraryTemplate result = null;
        if (template != null) {
            ItineraryPage page = template.itineraryPages.get(pageIndex);
            ItinerarySection section = page.itinerarySections.get(sectionIndex);
            List<ItineraryItem> items = new ArrayList<ItineraryItem>();
            items.addAll(section.itineraryItems);
            // remove(int) removes by position, not by equality, so itemIndex must lie in 0..size-1
            // or it throws.
            items.remove(itemIndex);

            section = section.newBuilder().itineraryItems(items).build();
            List<ItinerarySection> sections = new ArrayList<ItinerarySection>();
            sections.addAll(page.itinerarySections);
            sections.set(sectionIndex, section);

            page = page.newBuilder().itinerarySections(sections).build();
            List<ItineraryPage> pages = new ArrayList<ItineraryPage>();
            pages.addAll(template.itineraryPages);
            pages.set(pageIndex, page);

            result = template.newBuilder().itineraryPages(pages).build();
        }
        return result;
    }

    /**
     * Fills the app config's key format with the key as its single argument.
     */
    public static String getTextByKey(String key) {
        return TextFormatUtil.formatArgs(AppHelper.getAppConfig().getKeyFormat(), new String[]{key});
    }

    /**
     * Works like getTextByKey, but uses the config's id format with the id as text.
     */
    public static String getTextById(int id) {
        return TextFormatUtil.formatArgs(AppHelper.getAppConfig().getIdFormat(), new String[]{String.valueOf(id)});
    }

    /**
     * Maps a field type string to an Android input class: "tel" gives phone, "number" gives
     * number, and anything else gives plain text. type must not be null, since equals is called on
     * it.
     */
    public static int getInputType(String type) {
        if (type.equals("tel")) {
            return InputType.TYPE_CLASS_PHONE;
        }
        if (type.equals("number")) {
            return InputType.TYPE_CLASS_NUMBER;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Inserts item before the one at itemIndex. An index that is negative or not less than the
     * current size appends to the end instead, so -1 appends. pageIndex and sectionIndex must
     * still be valid.
     */
    public static ItineraryTemplate insertItem(ItineraryTemplate template, ItineraryItem item, int pageIndex, int sectionIndex, int itemIndex) {
        ItineraryTemplate result = null;
        if (template != null) {
            ItineraryPage page = template.itineraryPages.get(pageIndex);
            ItinerarySection section = page.itinerarySections.get(sectionIndex);
            List<ItineraryItem> items = new ArrayList<ItineraryItem>();
            items.addAll(section.itineraryItems);
            if (itemIndex >= 0 && itemIndex < items.size()) {
                items.add(itemIndex, item);
            } else {
                items.add(item);
            }

            section = section.newBuilder().itineraryItems(items).build();
            List<ItinerarySection> sections = new ArrayList<ItinerarySection>();
            sections.addAll(page.itinerarySections);
            sections.set(sectionIndex, section);

            page = page.newBuilder().itinerarySections(sections).build();
            List<ItineraryPage> pages = new ArrayList<ItineraryPage>();
            pages.addAll(template.itineraryPages);
            pages.set(pageIndex, page);

            result = template.newBuilder().itineraryPages(pages).build();
        }
        return result;
    }
}
