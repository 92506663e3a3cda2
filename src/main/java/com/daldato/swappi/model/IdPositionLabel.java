package com.daldato.swappi.model;

/**
 * Plain holder pairing an icon and a pressed icon with a label; no values are checked.
 */
public class IdPositionLabel {

    int iconId;
    int pressedIconId;
    String label;

    public int getIconId() {
        return iconId;
    }

    public void setPressedIconId(int pressedIconId) {
        this.pressedIconId = pressedIconId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }


}
