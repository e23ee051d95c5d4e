package com.priberen.waa.live.account;

/**
 * Label, code and value of a tag; code can be set but has no getter.
 */
public class TagInfo {

    private String label;
    private String code;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
