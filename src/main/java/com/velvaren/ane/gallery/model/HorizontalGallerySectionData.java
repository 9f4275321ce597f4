/*
 * Holds one section of a horizontal gallery: its item list, optional header and footer data, a
 * pressable overlay image and a horizontal scroll offset. fromFREObject takes items the caller has
 * already parsed, reads the header and footer through GallerySupplementaryViewData.fromFREObject,
 * and builds the overlay drawable and scroll position from the section FREObject. The index and
 * scroll position can be changed later through setters.
 */
package com.velvaren.ane.gallery.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

import java.util.List;

public class HorizontalGallerySectionData {

	private List<GalleryItemData> items;

	private GallerySupplementaryViewData header;
	private GallerySupplementaryViewData footer;
	
	/**
	 * True only when the first item has a label; later items are not checked.
	 */
	private boolean mHasLabels;
	
	private int mIndex;
	
	private Drawable mOverlay;
	private int mOverlayWidth;
	private int mOverlayHeight;
	
	private int mScrollPositionX;

	/**
	 * items must be non-null because isEmpty is called on it, and an empty list gives hasLabels
	 * false.
	 */
	public static HorizontalGallerySectionData fromFREObject(FREObject freSection, FREContext freContext, List<GalleryItemData> items) 
			throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException {

		HorizontalGallerySectionData data = new HorizontalGallerySectionData(items);
		data.mHasLabels = !items.isEmpty() && items.get(0).getLabel() != null;

		// Headers and footers.
		FREObject header = freSection.getProperty("header");
		// A missing header or footer property yields null here, which getNumViews then leaves out
		// of its count.
		data.setHeader(GallerySupplementaryViewData.fromFREObject(header, freContext));
		FREObject footer = freSection.getProperty("footer");
		data.setFooter(GallerySupplementaryViewData.fromFREObject(footer, freContext));
		
		// Overlay.
		Bitmap overlay = FREObjectUtils.getImageProperty(freSection, "overlay");
		if (overlay != null) {
			Bitmap darkOverlay = GallerySupplementaryButtonData.darkenBitmap(overlay);
			StateListDrawable states = new StateListDrawable();
			// The pressed state is added before the wildcard because StateListDrawable uses the
			// first matching entry and WILD_CARD matches every state; in the other order the
			// darkened image would never show.
			states.addState(new int[] { android.R.attr.state_pressed },
					FREObjectUtils.getDrawableFromBitmap(freContext, "", darkOverlay, null));
			states.addState(StateSet.WILD_CARD,
					FREObjectUtils.getDrawableFromBitmap(freContext, "", overlay, null));
			
			// The reported size comes from the original bitmap, not from the darkened copy or the
			// drawable.
			data.mOverlayWidth = overlay.getWidth();
			data.mOverlayHeight = overlay.getHeight();
			data.mOverlay = states;
		}
		
		// Scroll position.
		data.mScrollPositionX = (int)FREObjectUtils.getFloatProperty(freSection, "scrollPositionX");
		
		// The scroll position above is the float property truncated toward zero, so 12.9 becomes
		// 12, and it is 0 when the property is missing.
		return data;
	}

	/**
	 * Stores the caller's list as given, with no copy made here.
	 */
	public HorizontalGallerySectionData(List<GalleryItemData> items) {
		this.items = items;
	}

	public List<GalleryItemData> getItems() {
		return items;
	}

	public GallerySupplementaryViewData getHeader() {
		return header;
	}

	public void setHeader(GallerySupplementaryViewData header) {
		this.header = header;
	}

	public GallerySupplementaryViewData getFooter() {
		return footer;
	}

	public void setFooter(GallerySupplementaryViewData footer) {
		this.footer = footer;
	}

	public int getNumItems() {
		return items.size();
	}

	/**
	 * Counts a base view of one plus one each for a header and footer; for example a section with
	 * only a footer gives 2.
	 */
	public int getNumViews() {
		int result = 1;
		if (header != null) {
			result++;
		}
		if (footer != null) {
			result++;
		}
		return result;
	}

	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int index) {
		this.mIndex = index;
	}
	
	public Drawable getOverlay() {
		return mOverlay;
	}
	
	public void setScrollPositionX(int scrollPositionX) {
		mScrollPositionX = scrollPositionX;
	}
	
	public int getScrollPositionX() {
		return mScrollPositionX;
	}
	
	public int getOverlayWidth() {
		return mOverlayWidth;
	}
	
	public int getOverlayHeight() {
		return mOverlayHeight;
	}

	public boolean hasLabels() {
		return mHasLabels;
	}

}
