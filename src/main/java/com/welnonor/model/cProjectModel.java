/*
 * Holds a project's id, name and image string, with an empty constructor and a getter and setter
 * for each field.
 */
package com.welnonor.model;

public class cProjectModel {

    private String Id;
    private String Name;
    /**
     * Package-private, unlike the other two fields, so classes in com.welnonor.model can read or
     * set it without the accessors.
     */
    String img;

    public cProjectModel() {

    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
