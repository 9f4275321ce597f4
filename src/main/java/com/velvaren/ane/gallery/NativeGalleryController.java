/*
 * Keeps the gallery's items in rows of getNumColumns() items each (phone or tablet count) and
 * drives a GalleryItemAdapter on a RecyclerView from them. Rows are built from an FREArray of
 * image sources or a JSON string, and rebuilt whenever a cell is added or removed. The public
 * methods edit items, overlays, custom content, header, footer and banners, then notify the
 * adapter, often only while the view is visible; show() rebinds everything the first time. A flat
 * item index maps to row index / columns and column index % columns. Scroll and click callbacks
 * turn into "bannerEvent", "itemClick" and "bannerClick" events.
 */
package com.velvaren.ane.gallery;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.layouts.PrefetchLinearLayoutManager;
import com.velvaren.ane.gallery.model.GalleryBannersData;
import com.velvaren.ane.gallery.model.GalleryCellBackgroundData;
import com.velvaren.ane.gallery.model.GalleryCellCustomContent;
import com.velvaren.ane.gallery.model.GalleryCellOverlayData;
import com.velvaren.ane.gallery.model.GalleryItemData;
import com.velvaren.ane.gallery.model.GalleryRowData;
import com.velvaren.ane.gallery.model.GallerySupplementaryViewData;
import com.velvaren.ane.gallery.model.VerticalSpaceItemDecoration;
import com.velvaren.ane.gallery.utils.FREObjectUtils;
import com.velvaren.ane.gallery.views.GalleryCellView;
import com.velvaren.ane.gallery.views.GalleryItemAdapter;
import com.velvaren.ane.gallery.views.GalleryOverlayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeGalleryController extends BaseGalleryController {
	//--------------------------------------------------------------------------
	//
	//  Member variables
	//
	//--------------------------------------------------------------------------

	private List<GalleryRowData> mData;
	/**
	 * Replaced by a new instance on every setData call, so references to an older adapter go
	 * stale.
	 */
	private GalleryItemAdapter mAdapter;
	/**
	 * Null when there are no banners; while set, the banner sits at adapter position 0, or 1 after
	 * a header.
	 */
	private GalleryBannersData mBanners;
	private GallerySupplementaryViewData mHeader;
	private GallerySupplementaryViewData mFooter;
	/**
	 * Also feeds the banner exit threshold in onScrolled when a header exists.
	 */
	private int mVerticalGap;
	/**
	 * Kept so setCellVerticalGap can remove the previous decoration before adding its replacement.
	 */
	private VerticalSpaceItemDecoration mVerticalSpaceItemDecor;
	private GalleryOverlayView mOverlay;
	/**
	 * Keyed by flat item index, cleared by setData, and never left holding an empty list.
	 */
	private Map<Integer, List<GalleryCellCustomContent>> mCellContents;
    /**
     * Running sum of dy since banners with more than one image were last set; used as the scroll
     * offset when a header exists.
     */
    private int mTotalScrollY;
    /**
     * Last reported banner state, so each crossing of the threshold sends exactly one enter or
     * exit event.
     */
    private boolean mBannersOutOfView;

	//--------------------------------------------------------------------------
	//
	//  Constructor
	//
	//--------------------------------------------------------------------------

	public NativeGalleryController(NativeGalleryExtensionContext extContext) {
		super(extContext);

        mIsViewVisible = false;
		mVerticalGap = 0;
		mCellContents = new HashMap<Integer, List<GalleryCellCustomContent>>();

		// Inflated without a parent; the view is attached elsewhere.
		mRecyclerView = (RecyclerView) LayoutInflater.from(mAppContext).inflate(R.layout.recycler_view, null);
		mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setClipChildren(false);
        mRecyclerView.setClipToPadding(false);

		PrefetchLinearLayoutManager layoutManager = new PrefetchLinearLayoutManager(mAppContext);
		mRecyclerView.setLayoutManager(layoutManager);

		// Not attached to the RecyclerView here; only setData calls setAdapter.
		mAdapter = new GalleryItemAdapter(mAppContext, this);
	}

	//--------------------------------------------------------------------------
	//
	//  Public Methods
	//
	//--------------------------------------------------------------------------

    @Override
    public void show() {
        // Read before super.show() so it reflects visibility as it was before this call.
        boolean initalShow = !mIsViewVisible;
        super.show();

        // Changes made while hidden were not pushed to the rows, so they are bound again.
        if (initalShow) {
            mAdapter.notifyDataSetChanged();
        }

        // A pending scroll position is applied only on the first show and only when it is zero or
        // more.
        if (initalShow && mPendingScrollPositionY >= 0) {
            setScrollPositionY(mPendingScrollPositionY);
        }
    }

	public int getCurrentBannerIndex() {
	    // Without a visible view or banners there is no current banner to report, so -1 stands for
	    // "none".
	    if (!mIsViewVisible || mAdapter == null || mBanners == null) {
	        return -1;
        }

	    return mAdapter.getCurrentBannerIndex();
    }

	/**
	 * Flattens every row except the removed item and re-packs the rest, so later items move back
	 * one slot. With 3 columns and 7 items, removing index 1 leaves rows [0,2,3] and [4,5,6].
	 */
	public void removeCellAt(int index) throws JSONException {
		int numItems = getNumItems();
		if (mData == null || index < 0 || index >= numItems) {
			return;
		}

		// A lone item needs no re-packing; clearing the rows is enough.
		if (numItems == 1) {
			mData.clear();
			mAdapter.notifyDataSetChanged();
		} else {
			List<GalleryItemData> updatedData = new ArrayList<>();

			int i = 0;
			for (GalleryRowData rowData : mData) {
				List<GalleryItemData> items = rowData.getItems();
				for (GalleryItemData item : items) {
					if (i++ == index) {
						continue;
					}

					updatedData.add(item);
				}
			}

			updateData(updatedData);
			mAdapter.notifyDataSetChanged();
			mRecyclerView.invalidate();
		}
	}

	public void setHeader(FREObject freData)
	throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException {
		mHeader = GallerySupplementaryViewData.fromFREObject(freData, mExtContext);

        if (mIsViewVisible) {
            // A header that comes or goes moves every row, so all positions are bound again.
            mAdapter.notifyDataSetChanged();
        }
	}

	public void setFooter(FREObject freData)
			throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException {
		mFooter = GallerySupplementaryViewData.fromFREObject(freData, mExtContext);

        if (mIsViewVisible) {
            mAdapter.notifyDataSetChanged();
        }
	}

	public void updateCellImageOverlayAt(int index, FREObject freOverlay) throws JSONException {
		if (mData == null || index >= getNumItems()) {
			return;
		}

		// With 3 columns, index 7 is row 2, column 1.
		int row = index / getNumColumns();
		int column = index % getNumColumns();
		GalleryRowData rowData = mData.get(row);

		if (column < rowData.getItems().size()) {
			GalleryItemData item = rowData.getItems().get(column);

			// A null argument or a null string leaves overlays null, which clears the cell's
			// overlays.
			List<GalleryCellOverlayData> overlays = null;
			if (freOverlay != null) {
				String jsonString = FREObjectUtils.getString(freOverlay);
				if (jsonString != null) {
					JSONArray jsonOverlays = new JSONArray(jsonString);
					overlays = getItemOverlaysFromArray(jsonOverlays);
				}
			}

            item.setOverlays(overlays);
            // Unlike the other overlay methods, this pushes to the adapter whether or not the view
            // is visible.
            mAdapter.updateOverlayAt(index, overlays);
		}
	}

	public void updateCellImageOverlayAtIndices(FREArray freIndices, FREArray freOverlays) throws JSONException {
		if (mData == null) {
			return;
		}

		int[] indices = FREObjectUtils.getArrayOfInt(freIndices);
		int numItems = getNumItems();
		// Without an overlay array, every valid index has its overlays cleared.
		if (freOverlays == null) {
			for (int index : indices) {
				if (index < 0 || index >= numItems) {
					continue;
				}

				int row = index / getNumColumns();
				int column = index % getNumColumns();
				GalleryRowData rowData = mData.get(row);

				if (column < rowData.getItems().size()) {
					GalleryItemData item = rowData.getItems().get(column);
					item.setOverlays(null);
				}

                if (mIsViewVisible) {
                    mAdapter.updateOverlayAt(index, null);
                }
			}
		} else {
			String[] overlaysRaw = FREObjectUtils.getArrayOfString(freOverlays);
			// i tracks the position in indices and is raised before any skip, so overlaysRaw[i]
			// stays paired with indices[i] even when an index is skipped.
			int i = -1;
			for (int index : indices) {
				i++;

				if (index < 0 || index >= numItems) {
					continue;
				}

				int row = index / getNumColumns();
				int column = index % getNumColumns();

				GalleryRowData rowData = mData.get(row);
				if (column >= rowData.getItems().size()) {
				    continue;
                }

                GalleryItemData item = rowData.getItems().get(column);

                // "-" clears the overlays of the cell
                String overlaysJsonString = overlaysRaw[i];
                if (overlaysJsonString.equals("-")) {
                    item.setOverlays(null);
                } else {
                    // Any string other than "-" must be a JSON array, or the JSONArray constructor
                    // throws.
                    JSONArray jsonArray = new JSONArray(overlaysJsonString);
                    List<GalleryCellOverlayData> overlays = getItemOverlaysFromArray(jsonArray);
                    item.setOverlays(overlays);
                }

                if (mIsViewVisible) {
                    mAdapter.updateOverlayAt(index, item.getOverlays());
                }
			}
		}
	}

	/**
	 * Appends one overlay to the cell's existing ones; only the new overlay is faded in by the
	 * adapter.
	 */
	public void fadeInCellImageOverlayAt(JSONObject overlayJson, int index, double duration) throws JSONException {
		if (mData == null || index < 0 || index >= getNumItems()) {
			return;
		}

		int row = index / getNumColumns();
		int column = index % getNumColumns();
		GalleryRowData rowData = mData.get(row);

		if (column < rowData.getItems().size()) {
			GalleryItemData item = rowData.getItems().get(column);
			GalleryCellOverlayData overlay = GalleryCellOverlayData.fromJSON(overlayJson, this);
			// The new overlay is appended to the item's own list, which is made here when the item
			// has none yet.
			List<GalleryCellOverlayData> updatedOverlays = item.getOverlays();
			if (updatedOverlays == null) {
				updatedOverlays = new ArrayList<>();
				item.setOverlays(updatedOverlays);
			}

			updatedOverlays.add(overlay);
            if (mIsViewVisible) {
                mAdapter.fadeInOverlayAt(index, overlay, duration);
            }
		}
	}

	@Override
	public void setData(FREObject dataRaw) throws JSONException {
		// Custom contents belong to the old items' indices, so they are dropped before the new
		// data is parsed.
		if (mCellContents != null) {
			mCellContents.clear();
		}

		parseData(dataRaw);

		// A fresh adapter is attached after parsing, so it binds against the new rows.
		mAdapter = new GalleryItemAdapter(mAppContext, this);
		mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Replaces one item in place without re-packing rows.
	 */
	public void updateDataForCellAt(int index, String data, boolean isJson) throws JSONException {
		GalleryItemData itemData = getGalleryItemData(data, isJson);
		int row = index / getNumColumns();
		int column = index % getNumColumns();

		GalleryRowData rowData = mData.get(row);
		if (column < rowData.getItems().size()) {
			rowData.getItems().set(column, itemData);
			// Adapter position of a row is its row index plus one for a header and one for
			// banners; with 3 columns, index 4 is row 1, and with both present it becomes position
			// 3.
			if(getHeader() != null){row++;}
			if(getBanners() != null){row++;}
			mAdapter.notifyItemChanged(row);
		}
	}

	/**
	 * Flattens all items, inserts at index and re-packs the rows. index must be between 0 and the
	 * current item count, or ArrayList.add throws.
	 */
	public void insertCellAt(int index, String data, boolean isJson) throws JSONException {
		GalleryItemData itemData = getGalleryItemData(data, isJson);

		List<GalleryItemData> updatedData = new ArrayList<GalleryItemData>();

		for (GalleryRowData rowData : mData) {
			List<GalleryItemData> items = rowData.getItems();
			for (GalleryItemData item : items) {
				updatedData.add(item);
			}
		}

		updatedData.add(index, itemData);
		updateData(updatedData);
        if (mIsViewVisible) {
            mAdapter.notifyDataSetChanged();
            mRecyclerView.invalidate();
        }
	}

	public void setCustomCellContentAt(int index, FREArray freContents)
		throws FREWrongThreadException, FREInvalidObjectException, FREASErrorException, FRETypeMismatchException, FRENoSuchNameException {

		List<GalleryCellCustomContent> contents = null;
		// A null array removes the cell's contents.
		if (mCellContents.containsKey(index) && freContents == null) {
			mCellContents.remove(index);
		} else if (freContents != null) {
			contents = new ArrayList<>();
			for (long i = 0; i < freContents.getLength(); i++) {
				FREObject freContent = freContents.getObjectAt(i);
				GalleryCellCustomContent content = GalleryCellCustomContent.fromFREObject(freContent, this);
				if (content != null) {
					contents.add(content);
				}
			}

			// An array whose entries all fail to parse also removes the entry, so the map never
			// holds empty lists.
			if (contents.size() > 0) {
				mCellContents.put(index, contents);
			} else {
				mCellContents.remove(index);
			}
		}

        // The adapter receives null when the array was null, and an empty list when nothing
        // parsed.
        if (mIsViewVisible) {
            mAdapter.updateCellContentAt(index, contents);
        }
	}

	public List<GalleryRowData> getData() {
		// Returns the live list, not a copy.
		return mData;
	}

	public void setOverlay(long color, FREArray freViews)
			throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException {
		// Created on first use and reused for later calls.
		if (mOverlay == null) {
			mOverlay = new GalleryOverlayView(mAppContext, this);
		}

		mOverlay.update(color, freViews);
		// While the overlay shows views, it takes the touches that land on it and the
		// RecyclerView's touches are taken by this controller, so cells underneath do not react.
		setTouchesEnabled(!mOverlay.hasViews());
		mOverlay.setClickable(mOverlay.hasViews());

		// Positioned and sized to the RecyclerView's current bounds only while it shows views.
		if (mOverlay.hasViews()) {
			mOverlay.setX(mRecyclerView.getX());
			mOverlay.setY(mRecyclerView.getY());
			mOverlay.setLayoutParams(
					new FrameLayout.LayoutParams(mRecyclerView.getWidth(), mRecyclerView.getHeight())
			);
		}
	}

	public void setBanners(FREArray freBanners, boolean snapToItems, boolean cyclical, double width, double height) throws FREWrongThreadException, FREInvalidObjectException {
        // Captured before mBanners is overwritten so the adapter can be told of an insert, change
        // or removal.
        boolean hadBanner = mBanners != null;
		mBanners = GalleryBannersData.parse(freBanners, snapToItems, cyclical, width, height);

		// Scroll tracking, used for banner enter/exit events, is only needed when more than one
		// banner image can be shown. The listener is removed first, so banners set again add it
		// only once.
		if (mBanners != null && mBanners.getImages().length > 1) {
            mTotalScrollY = 0;
			mRecyclerView.removeOnScrollListener(this);
			mRecyclerView.addOnScrollListener(this);
		} else {
			mRecyclerView.removeOnScrollListener(this);
		}

		if (mIsViewVisible) {
			// The header, when present, takes position 0, pushing the banner to 1.
			int bannerPosition = mHeader != null ? 1 : 0;
			if (mBanners == null) {
				if (hadBanner) {
					mAdapter.notifyItemRemoved(bannerPosition);
				}
			} else {
				if (hadBanner) {
					mAdapter.notifyItemChanged(bannerPosition);
				} else {
					mAdapter.notifyItemInserted(bannerPosition);
				}
			}
        }
	}

	public void scrollToNextBanner() {
		// Needs more than one image, matching the condition that turns on scroll tracking.
		if (mBanners != null && mBanners.getImages().length > 1) {
            mAdapter.scrollToNextBanner();
		}
	}

    @Override
    public GalleryBannersData getBanners() {
        return mBanners;
    }

	@Override
	public void setCoverOverlayVisible(boolean value) {
		// Adds or removes the cover only when its parent state differs from value, so repeated
		// calls do nothing. addView throws for a view that already has a parent.
		ViewGroup parent = (ViewGroup) mCoverOverlay.getParent();
		if (parent != null && !value) {
			parent.removeView(mCoverOverlay);
		} else if (parent == null && value) {
			getRootView().addView(mCoverOverlay);
		}
	}

	@Override
	public int getCellVerticalGap() {
		return mVerticalGap;
	}

	public void setCellVerticalGap(int value) {
		mVerticalGap = value;

		// Without removing the old decoration, gaps from each call would add up.
		if (mVerticalSpaceItemDecor != null) {
			mRecyclerView.removeItemDecoration(mVerticalSpaceItemDecor);
		}

		mVerticalSpaceItemDecor = new VerticalSpaceItemDecoration(mVerticalGap);
		mRecyclerView.addItemDecoration(mVerticalSpaceItemDecor);
	}

	@Override
	public int getCellWidth() {
		// Splits the width left after paddings and the gaps between columns evenly, with integer
		// division. Width 1000, paddings 20 and 20, 3 columns and gap 10 give (1000-40-20)/3 =
		// 313.
		if (mRecyclerView == null) {
			return 0;
		}

		ViewGroup.LayoutParams layout = mRecyclerView.getLayoutParams();
		int cols = getNumColumns();
		return (layout.width - mPaddingLeft - mPaddingRight - ((cols - 1) * mHorizontalGap)) / cols;
	}

	public int getNumColumns() { return mIsTablet ? mColumnsTablet : mColumnsPhone; }

	@Override
	public boolean hasLabels() { return mHasLabels; }

	@Override
	public void setBackgroundColor(int value) {
		// Negative values mean transparent; others are formatted as six hex digits, so 255 becomes
		// "#0000ff".
		if (value < 0) {
			mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
		} else {
			String color = String.format("#%06x", value);
			mRecyclerView.setBackgroundColor(Color.parseColor(color));
		}
	}

	public String getLabelFontName() { return mLabelFontName; }

	public boolean isTablet() { return mIsTablet; }

	public boolean isDisposed() { return mDisposed; }

	public GallerySupplementaryViewData getHeader() { return mHeader; }
	public GallerySupplementaryViewData getFooter() { return mFooter; }

	public List<GalleryCellCustomContent> getCustomContent(int index) {
		// Null when the cell has no custom content.
		return mCellContents.containsKey(index) ? mCellContents.get(index) : null;
	}

	//--------------------------------------------------------------------------
	//
	//  Overriden Public Methods
	//
	//--------------------------------------------------------------------------

	@Override
	public void dispose()
			throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException {
		// After the base dispose, the RecyclerView is dropped and the overlay is emptied by
		// updating it with no color and no views.
		super.dispose();

		mRecyclerView = null;
		if (mOverlay != null) {
			mOverlay.update(0L, null);
			mOverlay = null;
		}
	}

	//--------------------------------------------------------------------------
	//
	//  Overriden Protected Methods
	//
	//--------------------------------------------------------------------------

	@Override
	protected void fade(double duration, float fromAlpha, float toAlpha) {
		super.fade(duration, fromAlpha, toAlpha);

		// The overlay joins the fade only while it shows views, using the same alpha range and
		// duration.
		if (mOverlay != null && mOverlay.hasViews()) {
			mAnimations.add(getFadeAnimation(mOverlay, fromAlpha, toAlpha, duration));
			mOverlay.invalidate();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		// Only cell views with a non-negative index send "itemClick", carrying the index as a
		// string.
		if (view instanceof GalleryCellView) {
			GalleryCellView cell = (GalleryCellView)view;
			int itemIndex = cell.getIndex();
			if (itemIndex >= 0) {
				dispatchEvent("itemClick", String.valueOf(itemIndex));
			}
		}
	}

    public void bannerClicked(int index) {
        dispatchEvent("bannerClick", String.valueOf(index));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Summed on every call so the header case has an offset of its own.
        mTotalScrollY += dy;

        // Without a header the RecyclerView's own offset is used; with one, the accumulated sum.
        int offsetY = mHeader == null ? recyclerView.computeVerticalScrollOffset() : mTotalScrollY;
        // A quarter of the banner height plus top padding; with a header the gap and 40 more are
        // added. Banner height 400 and padding 10 give 110, and with a header and gap 8, 158.
        float threshold = (mAdapter.getBannerHeight() * 0.25f) + mPaddingTop;
        if (mHeader != null) {
            // header view height
            threshold += mVerticalGap + 40.0f;
        }

        // Events fire only when the offset crosses the threshold, not on every scroll.
        if (offsetY > threshold) {
            if (!mBannersOutOfView) {
                mBannersOutOfView = true;
                dispatchEvent("bannerEvent", "exitView");
            }
        } else {
            if (mBannersOutOfView) {
                mBannersOutOfView = false;
                dispatchEvent("bannerEvent", "enterView");
            }
        }
    }

	//--------------------------------------------------------------------------
	//
	//  Private Methods
	//
	//--------------------------------------------------------------------------

	private GalleryItemData getGalleryItemData(String data, boolean isJson) throws JSONException {
		GalleryItemData itemData;
		// The JSON path reads fields like parseJSON, and the label field only when the last parse
		// found labels.
		if (isJson) {
			JSONObject item = new JSONObject(data);
			String imageSource = item.getString(mImageField);
			String labelText = null;
			if (mHasLabels) {
				labelText = item.getString(mLabelField);
			}

			List<GalleryCellBackgroundData> backgrounds = getItemBackgrounds(item);
			List<GalleryCellOverlayData> overlays = getItemOverlays(item);

			itemData = new GalleryItemData(imageSource, labelText, backgrounds, overlays, item.optBoolean("boldLabel", false));
		} else {
			// The raw string is passed the same way readImagesFromFREArray passes image sources.
			itemData = new GalleryItemData(data);
		}

		return itemData;
	}

	/**
	 * Assumes every row except the last is full: 3 rows with 4 columns and 2 items in the last
	 * give 2*4+2 = 10.
	 */
	private int getNumItems() {
		int count = 0;
		if (mData == null || mData.size() == 0) {
		    return count;
        }

        if (mData.size() == 1) {
            count = mData.get(0).getItems().size();
        } else {
            int rows = mData.size() - 1;
            GalleryRowData lastRow = mData.get(rows);
            int columns = getNumColumns();
            count = (rows * columns) + lastRow.getItems().size();
        }

		return count;
	}

	private void parseData(FREObject dataRaw) throws JSONException {
		// The list is reused and emptied rather than replaced.
		if (mData == null) {
			mData = new ArrayList<>();
		}

		mData.clear();

		// A plain array means image sources only, so labels are turned off.
		if (dataRaw instanceof FREArray) {
			mHasLabels = false;
			readImagesFromFREArray((FREArray) dataRaw);
		} else {
			parseJSON(dataRaw);
		}
	}

	/**
	 * Packs the flat list into rows of getNumColumns() items; 7 items with 3 columns give rows of
	 * 3, 3 and 1.
	 */
	private void updateData(List<GalleryItemData> updatedData) {
		mData.clear();

		int cols = getNumColumns();
		int numItems = updatedData.size();
		for (int i = 0; i < numItems; ) {
			List<GalleryItemData> items = new ArrayList<GalleryItemData>();
			GalleryRowData row = new GalleryRowData(items);
			for (int j = 0; j < cols && i < numItems; i++, j++) {
				items.add(updatedData.get(i));
			}

			mData.add(row);
		}
	}

	/**
	 * Same row packing as updateData, with one item per image source.
	 */
	private void readImagesFromFREArray(FREArray dataRaw) {
		String[] imageSources = FREObjectUtils.getArrayOfString(dataRaw);

		int cols = getNumColumns();
		int numItems = imageSources.length;
		for (int i = 0; i < numItems; ) {
			List<GalleryItemData> items = new ArrayList<GalleryItemData>();
			GalleryRowData row = new GalleryRowData(items);
			for (int j = 0; j < cols && i < numItems; i++, j++) {
				String imageSource = imageSources[i];
				items.add(new GalleryItemData(imageSource));
			}

			mData.add(row);
		}
	}

	private void parseJSON(FREObject dataRaw) throws JSONException {
		String jsonString = FREObjectUtils.getString(dataRaw);
		// A null string empties the gallery, tells the current adapter to cancel its delayed
		// handlers and rebind, then redraws.
		if (jsonString == null) {
			mHasLabels = false;
			mData.clear();
			mAdapter.removeDelayedHandlers();
			mAdapter.notifyDataSetChanged();
			mRecyclerView.invalidate();
		} else {
			JSONArray json = new JSONArray(jsonString);
			// Whether labels exist is decided only by the first item. Every later item then needs
			// the label field, or getString throws. An empty array has no labels.
			JSONObject item = json.optJSONObject(0);
			mHasLabels = item != null && item.has(mLabelField);

			int cols = getNumColumns();
			int numItems = json.length();
			for (int i = 0; i < numItems; ) {
				List<GalleryItemData> items = new ArrayList<GalleryItemData>();
				GalleryRowData row = new GalleryRowData(items);
				for (int j = 0; j < cols && i < numItems; i++, j++) {
					// Each element must be a JSON object, or the cast throws.
					JSONObject jsonObject = (JSONObject) json.get(i);
					String imageSource = jsonObject.getString(mImageField);
					String labelText = null;
					if (mHasLabels) {
						labelText = jsonObject.getString(mLabelField);
					}

					List<GalleryCellBackgroundData> backgrounds = getItemBackgrounds(jsonObject);
					List<GalleryCellOverlayData> overlays = getItemOverlays(jsonObject);

					items.add(
							new GalleryItemData(imageSource, labelText, backgrounds, overlays, jsonObject.optBoolean("boldLabel", false)));
				}

				mData.add(row);
			}
		}
	}

	private void setTouchesEnabled(boolean value) {
		// A null listener restores normal touch handling; setting this controller lets it take the
		// RecyclerView's touches.
		mRecyclerView.setOnTouchListener(value ? null : this);
	}
}
