package com.priberen.waa.live.stream;

import android.widget.RadioButton;

/**
 * One play source of a room: its option type (id), display name and URL, and the radio that the
 * room screen builds for it.
 */
public class StreamOption {

    /**
     * The only mutable field: the radio can be swapped with setRadioButton, while id, name and url
     * stay fixed.
     */
    private RadioButton radioButton;
    private final String id;
    private final String name;
    private final String url;

    public StreamOption(RadioButton radioButton, String id, String name, String url) {
        this.radioButton = radioButton;
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }
}
