/*
 * Groups a titled, typed list of CheckListModel entries, fixed at construction since the class has
 * no setters.
 */
package com.welnonor.model.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FilterModel {

    @SerializedName("horizontalProductModelList")
    @Expose
    private List<CheckListModel> horizontalProductModelList;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private int type;

    /**
     * Stores the list reference as given, so later changes to that list show through
     * getHorizontalProductModelList. Gson finds no no-argument constructor here and builds
     * instances without calling this one.
     */
    public FilterModel(int type, String title, List<CheckListModel> horizontalProductModelList) {
        this.type = type;
        this.title = title;
        this.horizontalProductModelList = horizontalProductModelList;
    }

    public List<CheckListModel> getHorizontalProductModelList() {
        return horizontalProductModelList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
