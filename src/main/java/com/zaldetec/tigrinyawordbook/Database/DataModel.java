package com.zaldetec.tigrinyawordbook.Database;

/**
 * One row of any list: a word with its meaning, or a word-book category with its second name,
 * image name and picture flag ("yes" or "no"). Columns a list does not have stay null.
 */
public class DataModel {
    private String word;
    private String meaning;
    private String category;
    private String categoryTwo;
    private String imgLocation;
    private String haveImage;

    public DataModel(String word, String meaning, String category, String categoryTwo, String imgLocation, String haveImage) {
        this.word = word;
        this.meaning = meaning;
        this.category = category;
        this.categoryTwo = categoryTwo;
        this.imgLocation = imgLocation;
        this.haveImage = haveImage;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryTwo() {
        return categoryTwo;
    }

    public String getImgLocation() {
        return imgLocation;
    }

    public String getHaveImage() {
        return haveImage;
    }
}
