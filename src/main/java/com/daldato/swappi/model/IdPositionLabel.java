package com.daldato.swappi.model;

/**
 * Plain holder pairing an id and a position with a label; no values are checked.
 */
public class IdPositionLabel {

    int id;
    int position;
    String label;

    public int getId() {
        return id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setId(int id) {
        this.id = id;
    }


}
