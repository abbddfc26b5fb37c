/*
 * Carries one node of the dashboard arrangement between JSON and the screens. Gson fills the
 * private fields directly, while other code reads and changes them through the accessors. A node
 * holds its children in subWidget, so a category and its widgets form a tree of one type, and the
 * whole tree, children included, can go through Java serialization.
 */
package welratec.jalsavo.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A dashboard widget (or a category of sub widgets) in the user's arrangement: whether it is shown
 * (isCheck), allowed (isRights), its order and its sub widgets. Java getters, because the screens
 * read it both as properties and through the getters.
 */
public class WidgetArrangementItem implements Serializable {
    @SerializedName("widget_id")
    private int widgetId;

    @SerializedName("widget_name")
    private String widgetName = "";

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName = "";

    /**
     * This is the position as saved; nothing here keeps it in step with the node's place in its
     * parent's list.
     */
    @SerializedName("index")
    private int index;

    @SerializedName("is_check")
    private boolean isCheck;

    @SerializedName("is_rights")
    private boolean isRights;

    @SerializedName("is_sub_category")
    private boolean isSubCategory;

    /**
     * Starts empty, so a node whose JSON lacks sub_widget has no children rather than null.
     * getSubWidget returns this list itself, so adding to it changes the node.
     */
    @SerializedName("sub_widget")
    private ArrayList<WidgetArrangementItem> subWidget = new ArrayList<>();

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isRights() {
        return isRights;
    }

    public void setRights(boolean rights) {
        isRights = rights;
    }

    public boolean isSubCategory() {
        return isSubCategory;
    }

    public void setSubCategory(boolean subCategory) {
        isSubCategory = subCategory;
    }

    public ArrayList<WidgetArrangementItem> getSubWidget() {
        return subWidget;
    }

    public void setSubWidget(ArrayList<WidgetArrangementItem> subWidget) {
        this.subWidget = subWidget;
    }
}
