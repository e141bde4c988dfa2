// Stand-in for com.vanniktech.emoji.Emoji of the vanniktech Emoji library (not served by any registry): one emoji, as its unicode text.
package com.vanniktech.emoji;

import java.io.Serializable;

public class Emoji implements Serializable {
    private final String unicode;

    public Emoji(String unicode) {
        this.unicode = unicode == null ? "" : unicode;
    }

    public String getUnicode() {
        return unicode;
    }
}
