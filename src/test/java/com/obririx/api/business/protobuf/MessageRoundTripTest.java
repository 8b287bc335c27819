/*
 * Builds one itinerary template by hand, encodes it with its Wire adapter and decodes the bytes
 * again. It then checks that the result equals the input, that the adapter's size count matches
 * the byte count, and that a nested enum value and a nested item come back intact.
 */
package com.obririx.api.business.protobuf;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An itinerary template, as the itinerary screens build and cache it, survives its own adapter:
 * generated messages (template, section, option, relative item, item type) nest the given ones
 * (page, item) and back. It needs nothing of the app, so it runs on a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageRoundTripTest {

    @Test
    public void templateEncodesAndDecodesBackEqual() throws Exception {
        // The child is used twice: under the switch's relative item and as the second item of the
        // same section. The decoded tree must therefore hold two equal copies of it.
        ItineraryItem child = new ItineraryItem.Builder()
                .id(7)
                .title("Flight no.")
                .itineraryItemType(ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT)
                .build();
        ItineraryItem item = new ItineraryItem.Builder()
                .id(3)
                .title("Pick-up")
                .itineraryItemType(ItineraryItemType.ITINERARY_ITEM_TYPE_SWITCH)
                .value("1")
                .itineraryItemOptions(Arrays.asList(
                        new ItineraryItemOption("Yes", "1", true),
                        new ItineraryItemOption("No", "0", false)))
                .relativeItems(Arrays.asList(new RelativeItem("1", Arrays.asList(child))))
                .cropRatio(1.5F)
                .parentId(0)
                .build();
        ItineraryPage page = new ItineraryPage.Builder()
                .title("Arrival")
                .itinerarySections(Arrays.asList(new ItinerarySection("Transfer", Arrays.asList(item, child))))
                .build();
        ItineraryTemplate template = new ItineraryTemplate(12, "Airport transfer", Arrays.asList(page));

        // encode writes the whole tree, page to item to relative item to item, in one byte array;
        // decode then rebuilds new message objects from it.
        byte[] bytes = ItineraryTemplate.ADAPTER.encode(template);
        ItineraryTemplate decoded = ItineraryTemplate.ADAPTER.decode(bytes);

        assertEquals(template, decoded);
        // encodedSize works out the length without writing anything, and it must agree with what
        // encode actually produced for every nested list and the float crop ratio.
        assertEquals(bytes.length, ItineraryTemplate.ADAPTER.encodedSize(template));
        ItineraryItem decodedItem = decoded.itineraryPages.get(0).itinerarySections.get(0).itineraryItems.get(0);
        // Index 0 of the section is the switch item, not the child, so its type must come back as
        // SWITCH rather than TEXT.
        assertEquals(ItineraryItemType.ITINERARY_ITEM_TYPE_SWITCH, decodedItem.itineraryItemType);
        // The child sits under the relative item that answers the value "1", so this checks that
        // item inside relative item inside item survives the round trip.
        assertEquals(child, decodedItem.relativeItems.get(0).itineraryItems.get(0));
    }
}
