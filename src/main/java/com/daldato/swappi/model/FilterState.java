/*
 * Mutable holder for a named filter with a category, keyword and enabled flag, and no checks. A
 * new instance starts with null strings and enabled false.
 */
package com.daldato.swappi.model;

public class FilterState {

    private String name;
    private String category;
    private String keyword;
    private boolean enabled;

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public void setEnabled(boolean enabled) {

        this.enabled = enabled;
    }

    public String getCategory() {

        return category;
    }

    public void setCategory(String category) {

        this.category = category;
    }

    public String getKeyword() {

        return keyword;
    }

    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }

    public boolean isEnabled() {

        return enabled;
    }
}
