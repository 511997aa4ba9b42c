/*
 * Plain data holder for one shop entry, filled once through the constructor; the class has no
 * setters, and only some of the fields have getters.
 */
package com.project.smolentsev.idleclick.play.fragments.shop;

public class Item {

    private int id;
    private String title;
    private String shortdesc;
    private int n;
    private long price;
    private int image;

    public Item(int id, String title, String shortdesc, int n, long price, int image) {
        this.id = id;
        this.title = title;
        this.shortdesc = shortdesc;
        this.n = n;
        this.price = price;
        this.image = image;
    }

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getShortdesc() { return shortdesc; }

    /**
     * Price is a long, so it can hold values larger than the int range.
     */
    public long getPrice() { return price; }

    public int getImage() { return image; }
}
