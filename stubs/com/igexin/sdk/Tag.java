/* Stand-in for the push SDK's tag, which no registry serves. */
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** A tag value is taken when it has 1 to 32 characters. */
    public boolean isValidTagValue(String value) {
        return value != null && !value.isEmpty() && value.length() <= 32;
    }
}
