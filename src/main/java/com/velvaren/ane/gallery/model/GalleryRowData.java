/*
 * One row of gallery items, holding the list it was given and returning that same list.
 */
package com.velvaren.ane.gallery.model;

import java.util.List;

public class
GalleryRowData
{
    private List<GalleryItemData> mItems;


    public GalleryRowData(List<GalleryItemData> items)
    {
        this.mItems = items;
    }


    public List<GalleryItemData> getItems()
    {
        return this.mItems;
    }
}
