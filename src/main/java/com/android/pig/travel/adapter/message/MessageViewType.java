/*
 * Node kinds that MessageViewCreator.createView maps to view builders.
 */
package com.android.pig.travel.adapter.message;

public enum MessageViewType {
    TEXTVIEW,
    IMAGEVIEW,
    MIXVIEW,
    MORE,
    IMG_CARD,
    DIVID_SPACE,
    TITLE,
    SOUND_MSG,

}
