// Stand-in for Emojicon's emoji item (com.rockerhieu.emojicon, not served by any registry), under
// the name its callers use: one emoji, whose text b() gives.
package com.rockerhieu.emojicon.a;

public class a_2 {

    private final String emoji;

    public a_2(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji's text. */
    public String b() {
        return emoji;
    }
}
