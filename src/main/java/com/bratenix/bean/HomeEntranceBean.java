/*
 * Serializable menu entry for the home screen, holding a display name and an int icon value.
 */
package com.bratenix.bean;

import java.io.Serializable;

public class HomeEntranceBean implements Serializable {
    private String entranceName;
    private int entranceIcon;

    /**
     * The only constructor takes both values, so there is no no-arg constructor; the setters can
     * still change either value later.
     */
    public HomeEntranceBean(String entranceName, int entranceIcon) {
        this.entranceName = entranceName;
        this.entranceIcon = entranceIcon;
    }

    public int getEntranceIcon() {
        return entranceIcon;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceIcon(int entranceIcon) {
        this.entranceIcon = entranceIcon;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }
}
