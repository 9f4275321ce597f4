package com.velvaren.ane.gallery.views;

/**
 * Told which banner position was tapped.
 */
public interface BannerClickListener {
    void bannerClicked(int position);
}
