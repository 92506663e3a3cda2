/*
 * Serializable holder for a single raw list, stored through setItems.
 */
package com.daldato.swappi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemList implements Serializable{

    ArrayList items;

    public void setItems(ArrayList items) {

        this.items = items;
    }
}
