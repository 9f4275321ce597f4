/*
 * Shows a vertical list of sections inside the host activity's window, where each section row
 * holds its own horizontally scrolling list, and fills it from AIR-side FREObject data. setData
 * parses an FREArray of section objects into HorizontalGallerySectionData and attaches a fresh
 * adapter. updateDataForSectionAt swaps one section in place. Each row's first visible item
 * position is saved into its section model when the row detaches, and again on
 * getScrollPositionsX, so the model keeps it after views are reused. Cell clicks are turned into
 * one flat item index across sections and sent as status events. dispose nulls the recycler view
 * and extension context that most methods use, so it must come last.
 */
package com.velvaren.ane.gallery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.model.GalleryCellBackgroundData;
import com.velvaren.ane.gallery.model.GalleryCellOverlayData;
import com.velvaren.ane.gallery.model.GalleryItemData;
import com.velvaren.ane.gallery.model.HorizontalGallerySectionData;
import com.velvaren.ane.gallery.model.VerticalSpaceItemDecoration;
import com.velvaren.ane.gallery.utils.FREObjectUtils;
import com.velvaren.ane.gallery.views.GalleryCellView;
import com.velvaren.ane.gallery.views.HorizontalGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalGalleryController extends BaseGalleryController {

	/**
	 * Replaced by a new instance on each setData whose parsing succeeds, so every row is rebound
	 * from the new mData.
	 */
	private HorizontalGalleryAdapter mAdapter;

    /**
     * Truncated to int wherever it becomes pixels, e.g. 2.9 gives a 2 pixel gap.
     */
    private double mSectionGap; //Gap between sections.
    private double mImageWidthSpan; //Image cell width span.

    /**
     * Stays null until the first setData; its positions are the section numbers that
     * updateModelScrollPosition reads from row tags of the form "section" followed by a number.
     */
    private List<HorizontalGallerySectionData> mData;

    /**
     * Kept so setSectionGap can remove the previous decoration first; without that, each call
     * would add another gap on top.
     */
    private VerticalSpaceItemDecoration mVerticalSpaceItemDecor;

    public HorizontalGalleryController(NativeGalleryExtensionContext extContext) {
		super(extContext);

		// Inflated with no parent, so it shows only while attached to the window root; hide
		// removes it from there again.
		mRecyclerView = (RecyclerView) LayoutInflater.from(mAppContext).inflate(R.layout.vertical_recycler_view, null);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setClipChildren(false);
		mRecyclerView.setClipToPadding(false);
		mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any press on the list drops keyboard focus; returning false still lets the
				// RecyclerView scroll and deliver clicks.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					clearFocus();
				}

				return false;
			}
		});
		mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(final View view) {
				// Rows can detach while no data exists, so the model is only touched when sections
				// are present.
				if (mData != null && !mData.isEmpty()) {
					updateModelScrollPosition(view); //Update section position object.
				}
			}
		});

		// LinearLayoutManager defaults to vertical, so sections stack top to bottom while each row
		// scrolls on its own.
		final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mAppContext);
		mRecyclerView.setLayoutManager(layoutManager);

        mSectionGap = 1.0;
        mImageWidthSpan = 1.0;

		// Created here but not attached; setData attaches an adapter.
		mAdapter = new HorizontalGalleryAdapter(mAppContext, this);
	}

	/**
	 * Functionality.
	 **/

	@Override
	public void invalidate() {
		if (mIsViewVisible) {
			mRecyclerView.invalidate();
		}
	}

	@Override
	public void show() {
		// Read before super.show() so the pending vertical scroll is applied only on a
		// hidden-to-shown change, not on repeated calls; a negative pending value means none.
		final boolean needsShow = !mIsViewVisible;
		super.show();

		if (needsShow) {
			if (mPendingScrollPositionY >= 0) {
				setScrollPositionY(mPendingScrollPositionY);
			}
		}
	}

	@Override
	public void hide() {
		// The flag guard keeps removeView from running for a view that is already off the root.
		if (mIsViewVisible) {
			mIsViewVisible = false;

			ViewGroup viewRoot = getRootView();
			viewRoot.removeView(mRecyclerView);
		}
	}

	@Override
	public void fadeIn(final double duration) {
		if (!mIsViewVisible) {
			show();
		}

		// Fades from the current alpha, so an interrupted fade goes on from where it stopped, e.g.
		// 0.4 up to 1.
		fade(duration, mRecyclerView.getAlpha(), 1);
	}

	@Override
	public void fadeOut(final double duration) {
		if (mIsViewVisible) {
			fade(duration, mRecyclerView.getAlpha(), 0);
		}
	}

	public void scrollToNextPage(final int section) {
		mAdapter.scrollToNextPage(section);
	}

	/**
	 * Returns null while the list is not attached; otherwise one first-visible position per
	 * section, in mData order.
	 */
	public List<Integer> getScrollPositionsX() {
		List<Integer> scrollPositions;

		final ViewParent viewParent = mRecyclerView.getParent();
		if (viewParent == null) {
			scrollPositions = null;
		} else {
			// Detach only saves positions for rows that have left the screen, so the rows on
			// screen now are read before the list is built.
			for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
				final View view = mRecyclerView.getChildAt(i);
				updateModelScrollPosition(view);
			}

			// Before any data there are no sections, so the list stays empty.
			scrollPositions = new ArrayList<>();
			if (mData != null) {
				for (HorizontalGallerySectionData section : mData) {
					scrollPositions.add(section.getScrollPositionX());
				}
			}
		}

		return scrollPositions;
	}

	/**
	 * Convenience method to clear input focus (when user touches outside of it).
	 */
	public void clearFocus() {
		final Activity activity = mExtContext.getActivity();
		// Focus is looked up in the whole activity, not only this gallery; the keyboard is hidden
		// using that view's window token.
		final View currentFocus = activity.getCurrentFocus();

		if (currentFocus != null) {
			currentFocus.clearFocus();
			final InputMethodManager inputMethodManager = (InputMethodManager) mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	public String getInputText(String field) {
		final EditText editText = findInputWithId(mRecyclerView, field);
		if (editText != null) {
			return editText.getText().toString();
		} else {
			return null;
		}
	}

	/**
	 * Depth-first search that descends only into RelativeLayout and LinearLayout children and
	 * returns the first match: a container whose String tag equals field, with its first child
	 * cast to EditText.
	 */
	private EditText findInputWithId(ViewGroup viewGroup, String field) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			final View view = viewGroup.getChildAt(i);
			if (view instanceof RelativeLayout || view instanceof LinearLayout) {
				final ViewGroup viewGroupChild = (ViewGroup) view;

				final Object tag = viewGroupChild.getTag();
				if ((tag instanceof String) && field.equals(tag)) {
					return (EditText) viewGroupChild.getChildAt(0);
				} else {
					final EditText found = findInputWithId(viewGroupChild, field);
					if (found != null) {
						return found;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Getters & Setters.
	 **/

	@Override
	public void setData(FREObject dataRaw) throws JSONException, FREWrongThreadException, FREInvalidObjectException {
		if (dataRaw == null) {
			// A null argument clears the sections but keeps the current adapter.
			clearGalleryData();
		} else {
			// The old rows are dropped first, so their detach stores their scroll positions into
			// the old sections rather than into the new ones.
			mRecyclerView.setAdapter(null);
			// On any parse failure the error is printed, mData ends up empty and the list keeps no
			// adapter.
			try {
				parseData((FREArray) dataRaw);
			} catch (Exception e) {
				e.printStackTrace();
				clearGalleryData();
				return;
			}

			mAdapter = new HorizontalGalleryAdapter(mAppContext, this);
			mRecyclerView.setAdapter(mAdapter);
		}
	}

	/**
	 * index must already exist in mData, because set replaces and never appends; if no section
	 * data is built, nothing changes.
	 */
	public void updateDataForSectionAt(int index, FREObject section) throws FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, JSONException, FREASErrorException, FRETypeMismatchException {
		final HorizontalGallerySectionData sectionData = getSectionData(section);
		if (sectionData != null) {

			if (sectionData.getHeader() != null) {
				// Header, footer and index are given the slot number just as parseData does, so
				// the replacement carries its position.
				sectionData.getHeader().setSection(index);
			}

			if (sectionData.getFooter() != null) {
				sectionData.getFooter().setSection(index);
			}

			sectionData.setIndex(index);
			mData.set(index, sectionData);

			mAdapter.notifyDataSetChanged();
		}
	}

	public List<HorizontalGallerySectionData> getData() {
		// Returns the live list, which parseData clears and refills rather than replacing.
		return mData;
	}

	@Override
	public void setCoverOverlayVisible(boolean value) {
		final ViewGroup parentGroup = (ViewGroup) mCoverOverlay.getParent();
		// Checking the parent makes repeated calls with the same value do nothing.
		if (parentGroup != null && !value) {
			parentGroup.removeView(mCoverOverlay);
		} else if (parentGroup == null && value) {
			final ViewGroup viewRoot = getRootView();
			viewRoot.addView(mCoverOverlay);
		}
	}

    public double getSectionGap() {
        return mSectionGap;
    }
    
    public void setSectionGap(double gap) {
        mSectionGap = gap;
        if (mVerticalSpaceItemDecor != null) {
            mRecyclerView.removeItemDecoration(mVerticalSpaceItemDecor);
        }
        // A gap of 8.6 becomes an 8 pixel decoration.
        mVerticalSpaceItemDecor = new VerticalSpaceItemDecoration((int) mSectionGap);
        mRecyclerView.addItemDecoration(mVerticalSpaceItemDecor);
    }

    @Override
    public int getCellVerticalGap() {
        return (int) mSectionGap;
    }

    public double getImageWidthSpan() {
        return mImageWidthSpan;
    }

	public void setImageWidthSpan(double span) {
		mImageWidthSpan = span;
	}

	@Override
	public int getFrameWidth() {
		// Reads the layout-params width, the frame width as set, not the measured width.
		return mRecyclerView.getLayoutParams().width;
	}

    @Override
    public int getCellWidth() {
        if (mRecyclerView == null) {
            return 0;
        } else {
            final ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();

            final int numColumns = getNumColumns();
            // Worked case: width 1000, left and right padding 20 each, 3 columns and a horizontal
            // gap of 10 give gutters of 20, then 940 / 3 = 313 by integer division, and a span of
            // 1.5 gives 469, because the compound assignment narrows 469.5 back to int.
            final int gutters = mHorizontalGap * (numColumns - 1);

            int width = layoutParams.width - mPaddingLeft - mPaddingRight - gutters;
            width /= numColumns;
            width *= mImageWidthSpan;

            return width;
        }
    }

    public int getNumColumns() {
        return mIsTablet ? mColumnsTablet : mColumnsPhone;
    }

    @Override
    public boolean hasLabels() {
        return mHasLabels;
    }
    
	@Override
	public void setBackgroundColor(int color) {
		// A negative value gives a transparent background.
		if (color < 0) {
			mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
		} else {
			//Pad to a full RGB or ARGB hex string.
			final String hex = String.format(color > 0xFFFFFF ? "#%08x" : "#%06x", color);
			mRecyclerView.setBackgroundColor(Color.parseColor(hex));
		}
	}
    
    @Override
    public void setLabelTextFormat(String fontName, int fontSize, int color, boolean bold) {
        // Only stored here; the cells read the values back through the getters.
        mLabelFontName = fontName;
        mLabelFontSize = fontSize;
        mLabelColor = color;
        mLabelBold = bold;
    }
    
    public String getLabelFontName() {
        return mLabelFontName;
    }
    
    @Override
    public int getLabelFontSize() {
        return mLabelFontSize;
    }
    
    @Override
    public int getLabelColor() {
        return mLabelColor;
    }

    /**
     * Lifecycle events.
     **/

	@Override
	public void dispose() throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException {
		mDisposed = true;

		// hide runs before the fields are nulled because it needs both the recycler view and,
		// through getRootView, the extension context.
		hide();

		mExtContext = null;
		mRecyclerView = null;

		mOverlays = null;
		mBackgrounds = null;

		// Running animators are cancelled so none keeps working on the released views.
		for (ObjectAnimator objectAnimator : mAnimations) {
			objectAnimator.cancel();
		}
		mAnimations.clear();

		mPlaceholder = null;
	}

	@Override
	public FREContext getExtensionContext() {
		return mExtContext;
	}

	/**
	 * Utils.
	 **/

	@Override
	public ViewGroup getRootView() {
		final Activity activity = mExtContext.getActivity();
		final Window window = activity.getWindow();
		// The top of the activity's decor view; both the gallery and the cover overlay are added
		// to it and removed from it.
		final View viewRoot = window.getDecorView().getRootView();

		return (ViewGroup) viewRoot;
	}

    @Override
    public int convertToDp(int px) {
        float density = mAppContext.getResources().getDisplayMetrics().densityDpi;
        // Float division keeps the fraction: 50 at 480 dpi gives 50 * 3 = 150.
        return (int) (px * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

	@Override
	public void dispatchEvent(String code, String level) {
		// Sent asynchronously to the AIR side; level carries the payload, such as the item index
		// or section.
		mExtContext.dispatchStatusEventAsync(code, level);
	}

    /**
     * View events.
     **/

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v instanceof GalleryCellView) {
			final GalleryCellView cell = (GalleryCellView) v;

			// Flat index: the cell's index in its section plus the item counts of all earlier
			// sections; index 1 in section 2, after sections of 4 and 3 items, gives 8.
			int index = cell.getIndex();
			final int section = cell.getSection();
			for (int i = 0; i < section; i++) {
				final HorizontalGallerySectionData sectionData = mData.get(i);
				index += sectionData.getNumItems();
			}

			if (index >= 0) {
                clearFocus();
				dispatchEvent("itemClick", String.valueOf(index));
			}
		} else if (v instanceof Button) {
			final Object tag = v.getTag();
			if (tag != null && tag instanceof String) {
				final String tagValue = (String) tag;
				// The single character after the 14-character "sectionOverlay" prefix is skipped,
				// and the rest is sent as the section.
				if (tagValue.startsWith("sectionOverlay")) {
					final String section = tagValue.substring(14 + 1);
					dispatchEvent("sectionOverlayClick", section);
				}
			}
		}
	}

	/**
	 * Scroll position model.
	 **/

	private void updateModelScrollPosition(View view) {
		if (view.getTag() != null && view.getTag() instanceof String) {
			final String tagValue = (String) view.getTag();
			// Only rows tagged "section" followed by a number, whose first child is a
			// RecyclerView, carry a nested list.
			if (tagValue.startsWith("section") && ((ViewGroup) view).getChildAt(0) instanceof RecyclerView) {
				final RecyclerView sectionRecyclerView = (RecyclerView) ((ViewGroup) view).getChildAt(0);
				final LinearLayoutManager sectionLayoutManager = (LinearLayoutManager) sectionRecyclerView.getLayoutManager();
				
				final int scrollPosition = sectionLayoutManager.findFirstVisibleItemPosition();
				// A negative position (NO_POSITION, as on an empty list) is not stored, so an
				// earlier value survives.
				if (scrollPosition >= 0) {
					// "section4" gives 4; a non-numeric suffix throws NumberFormatException.
					final int section = Integer.valueOf(tagValue.substring(7));
					// Guards rows that detach after mData has shrunk.
					if (section < mData.size()) {
						final HorizontalGallerySectionData sectionData = mData.get(section);
						sectionData.setScrollPositionX(scrollPosition);
					}
				}
			}
		}
	}

	/**
	 * Utils.
	 **/

	private void parseData(FREArray freSections) throws JSONException, FREWrongThreadException, FREInvalidObjectException, FREASErrorException, FRETypeMismatchException, FRENoSuchNameException {
		if (mData == null) {
			mData = new ArrayList<>();
		}

		// The list is reused instead of replaced, so references from getData see the new contents.
		mData.clear();

		//Store data for each gallery section in list.
		final long sectionCount = freSections.getLength();
		for (long i = 0; i < sectionCount; i++) {
			final FREObject freSection = freSections.getObjectAt(i);
			final HorizontalGallerySectionData sectionData = getSectionData(freSection);

			if (sectionData != null) {
				if (sectionData.getHeader() != null) {
					sectionData.getHeader().setSection((int) i);
				}

				if (sectionData.getFooter() != null) {
					sectionData.getFooter().setSection((int) i);
				}

				// Each section's header, footer and model get the array position, so later clicks
				// and tags map back to it.
				sectionData.setIndex((int) i);
				mData.add(sectionData);
			}
		}
	}

	private HorizontalGallerySectionData getSectionData(final FREObject freSection) throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException, JSONException {
		//Read gallery data from FREObject.
		final FREObject freData = freSection.getProperty("dataRaw");
		List<GalleryItemData> sectionItems = new ArrayList<>();
		// An array means plain image sources with no labels; anything else is read as a JSON
		// string. mHasLabels is shared by the whole controller, so the last parsed section decides
		// it.
		if (freData instanceof FREArray) {
			mHasLabels = false;
			readImagesFromFREArray((FREArray) freData, sectionItems);
		} else {
			parseJSON(freData, sectionItems);
		}

		return HorizontalGallerySectionData.fromFREObject(freSection, mExtContext, sectionItems);
	}

	private void readImagesFromFREArray(FREArray freData, List<GalleryItemData> sectionItems) {
		// Each string becomes an item with an image source only.
		String[] data = FREObjectUtils.getArrayOfString(freData);

		for (String imageSource : data) {
			final GalleryItemData galleryItemData = new GalleryItemData(imageSource);
			sectionItems.add(galleryItemData);
		}
	}

	private void parseJSON(FREObject dataRaw, List<GalleryItemData> sectionItems) throws JSONException {
		// A section whose data string is null has no items; the other sections stay.
		final String dataRawJSON = FREObjectUtils.getString(dataRaw);
		if (dataRawJSON != null) {
			final JSONArray json = new JSONArray(dataRawJSON);

			// Whether labels exist is decided by the first item only. If the first item has the
			// label field, every item must have it, or getString throws. An empty array has no
			// labels.
			final JSONObject firstItem = json.optJSONObject(0);
			mHasLabels = firstItem != null && firstItem.has(mLabelField);

			final int numItems = json.length();
			for (int j = 0; j < numItems; j++) {
				// Each element must be a JSON object with the image field, or the cast or
				// getString throws and setData clears everything.
				final JSONObject jsonObject = (JSONObject) json.get(j);
				final String imageSource = jsonObject.getString(mImageField);
				final String label = (mHasLabels) ? jsonObject.getString(mLabelField) : null;

				final List<GalleryCellBackgroundData> backgrounds = getItemBackgrounds(jsonObject);
				final List<GalleryCellOverlayData> overlays = getItemOverlays(jsonObject);

				// boldLabel is optional and defaults to false.
				final GalleryItemData galleryItemData = new GalleryItemData(imageSource, label, backgrounds, overlays, jsonObject.optBoolean("boldLabel", false));
				sectionItems.add(galleryItemData);
			}
		}
	}

	private void clearGalleryData() {
		//Clear section data.
		mHasLabels = false;

		if (mData != null) {
			mData.clear();
		}
		// mAdapter is set in the constructor, so it is never null here, even before any data.
		mAdapter.notifyDataSetChanged();
		mRecyclerView.invalidate();
	}

	/**
	 * Gallery cell events.
	 **/

	@Override
	protected void buttonTouchDown() {
		// Pressing a cell button also drops focus and the keyboard.
		clearFocus();
	}

}
