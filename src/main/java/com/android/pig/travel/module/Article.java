/*
 * Holds one article's id, title, subtitle, description, images and link, turning plain strings
 * into protobuf Image and Link objects through their builders.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.Image;
import com.obririx.api.business.protobuf.Link;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章数据类
 */
public class Article {
    private long id;
    private String title;
    private String subtitle;
    private String description;
    private List<Image> images = new ArrayList<>();
    private Link link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Replaces the whole image list: it is cleared first, then one Image is built per URL in
     * order, so ["a", "b"] gives two images; a null list throws NullPointerException in the loop
     * after the clear.
     */
    public void setImageUrls(List<String> urls) {
        images.clear();
        for (String url : urls) {
            Image image = new Image.Builder().url(url).build();
            images.add(image);
        }
    }

    /**
     * Returns the live list, so changes made by callers show up in this article.
     */
    public List<Image> getImages() {
        return images;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The music string becomes the Link's icon and name becomes its title.
     */
    public void setLink(String music, String name) {
        this.link = new Link.Builder().icon(music).title(name).build();
    }
}
