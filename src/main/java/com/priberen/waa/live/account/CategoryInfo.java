package com.priberen.waa.live.account;

import java.util.List;

/**
 * A category name with an untyped list of subcategories.
 */
public class CategoryInfo {

    private String categoryName;
    private List subCategories;

    public String getCategoryName() {
        return categoryName;
    }

    public void setSubCategories(List subCategories) {
        this.subCategories = subCategories;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List getSubCategories() {
        return subCategories;
    }

}
