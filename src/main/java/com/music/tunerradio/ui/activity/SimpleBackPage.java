package com.music.tunerradio.ui.activity;

/**
 * The pages that SimplePageActivity shows, by the value of its "BUNDLE_KEY_PAGE" extra.
 */
public enum SimpleBackPage {
    FEEDBACK(1);

    private final int value;

    SimpleBackPage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
