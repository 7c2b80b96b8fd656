/*
 * A Serializable menu entry with a name, a status string and an int image reference. The
 * constructors set either the image alone or the name and image; status can be set only through
 * its setter.
 */
package com.welnonor.model.dashboardmodel;

import java.io.Serializable;

public class MenuModel implements Serializable {
    private String menu_name, status;
    /**
     * Holds an int despite its name, so an entry built with the no-arg constructor reads 0 here.
     */
    private int image_url;


    public MenuModel() {
    }

    public MenuModel(int image_url) {
        this.image_url = image_url;
    }

    public MenuModel(String menu_name, int image_url) {
        this.menu_name = menu_name;
        this.image_url = image_url;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public int getImage_url() {
        return image_url;
    }

    public void setImage_url(int image_url) {
        this.image_url = image_url;
    }
}
