/*
 * Base controller for a native image grid that an Adobe AIR extension lays over the app's
 * activity. It holds the layout and label settings and derives cell sizes from getCellWidth, which
 * subclasses supply. It attaches or detaches mRecyclerView on the window's root view, moves and
 * sizes it together with a cover overlay, and fades it with tracked animators. It builds Glide
 * image requests and parses per-item backgrounds and overlays from JSON. Taps and button touches
 * go back to ActionScript as status events. mRecyclerView is never created here, so a subclass
 * must build it before show, the frame setters or the padding setter run.
 */
package com.velvaren.ane.gallery;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvaren.ane.gallery.model.GalleryBackgroundImageData;
import com.velvaren.ane.gallery.model.GalleryBannersData;
import com.velvaren.ane.gallery.model.GalleryCellBackgroundData;
import com.velvaren.ane.gallery.model.GalleryCellOverlayData;
import com.velvaren.ane.gallery.model.GalleryItemData;
import com.velvaren.ane.gallery.views.IIdentifiedButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGalleryController extends RecyclerView.OnScrollListener implements IGalleryController
{	
	protected Context mAppContext;
	protected String mImageField;
	protected String mLabelField;
	protected String mOverlaysField;
	protected String mBackgroundsField;
	/**
	 * Item index to scroll to once the view is shown again; -1 means none is pending.
	 */
	protected int mPendingScrollPositionY;
	
	protected int mColumnsPhone;
	protected int mColumnsTablet;
	/**
	 * Image height as a multiple of cell width; 1 gives square images.
	 */
	protected float mCellImageRatio;
	/**
	 * Padding in pixels, possibly derived from a fraction of the cell width by
	 * setCellImagePadding.
	 */
	protected float mCellImagePadding;
	protected boolean mHasLabels;
	protected boolean mLabelsInsideCells;
	protected int mPaddingTop;
	protected int mPaddingBottom;
	protected int mPaddingLeft;
	protected int mPaddingRight;
	protected int mHorizontalGap;
	
	protected boolean mDisposed;
	/**
	 * Set once at construction from the physical screen diagonal.
	 */
	protected boolean mIsTablet;
	/**
	 * True while mRecyclerView is attached to the root view; show and hide test it so the view is
	 * never added or removed twice.
	 */
	protected boolean mIsViewVisible;
	
	protected String mLabelFontName;
	protected int mLabelFontSize;
	protected int mLabelColor;
	protected boolean mLabelBold;
	
	protected BitmapDrawable mPlaceholderDrawable;
	protected Bitmap mPlaceholder;
	protected RecyclerView mRecyclerView;
	protected Map<String, Drawable> mOverlays;
	protected Map<String, GalleryBackgroundImageData> mBackgrounds;
	protected View mCoverOverlay;
	protected NativeGalleryExtensionContext mExtContext;
	/**
	 * Fade animators still running; they are cancelled before each new fade and on dispose.
	 */
	protected List<ObjectAnimator> mAnimations;
	
	public BaseGalleryController(NativeGalleryExtensionContext extContext)
	{
		mExtContext = extContext;
		mAppContext = extContext.getActivity().getApplicationContext();
		
		mImageField = "image";
		mLabelField = "label";
		mOverlaysField = "stickers";
		mBackgroundsField = "backgrounds";
		mPendingScrollPositionY = -1;
		
		mColumnsPhone = 2;
		mColumnsTablet = 3;
		mPaddingTop = 0;
		mPaddingBottom = 0;
		mPaddingRight = 0;
		mPaddingLeft = 0;
		mHorizontalGap = 0;
		mCellImageRatio = 1;
		mLabelFontName = null;
		mLabelFontSize = 16;
		mLabelColor = 0;
		mPlaceholder = null;
		mOverlays = new HashMap<>();
		mBackgrounds = new HashMap<>();
		
		// Gets the same position and size as mRecyclerView in every frame setter; a tap on it
		// dispatches coverOverlayTap.
		mCoverOverlay = new View(mAppContext);
		mCoverOverlay.setOnClickListener(this);
		
		// Needs mExtContext, which is assigned above.
		determineDeviceType();
		
		mAnimations = new ArrayList<>();
	}
	
	public void invalidate()
	{
		if(mIsViewVisible)
		{
			mRecyclerView.invalidate();
		}
	}
	
	public void show()
	{
		if(mIsViewVisible == false)
		{
			mIsViewVisible = true;
			getRootView().addView(mRecyclerView);
		}
	}
	
	public void hide()
	{
		if(mIsViewVisible)
		{
			mIsViewVisible = false;
			getRootView().removeView(mRecyclerView);
		}
	}
	
	public void fadeIn(double duration)
	{
		// Attaches the view first so the fade is visible, and starts from the current alpha so an
		// interrupted fade continues without a jump.
		if(!mIsViewVisible) show();
		fade(duration, mRecyclerView.getAlpha(), 1.0f);
	}
	
	public void fadeOut(double duration)
	{
		// Only animates to alpha 0; the view stays attached, so hide must be called separately to
		// detach it.
		if(mIsViewVisible)
			fade(duration, mRecyclerView.getAlpha(), 0.0f);
	}
	
	public void setScrollPositionY(int position)
	{
		if(mRecyclerView != null)
		{
			// Scrolls by item index; while hidden, the position is only stored in
			// mPendingScrollPositionY.
			if(mIsViewVisible)
			{
				mPendingScrollPositionY = -1;
				mRecyclerView.getLayoutManager().scrollToPosition(position);
			}
			else
			{
				mPendingScrollPositionY = position;
			}
		}
	}
	
	public int getScrollPositionY()
	{
		// Returns the first visible item index, not a pixel offset; the layout manager must be a
		// LinearLayoutManager or a subclass, or the cast throws.
		return mRecyclerView != null
			? ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition()
			: 0;
	}
	
	public void setX(float x)
	{
		mCoverOverlay.setX(x);
		mRecyclerView.setX(x);
	}
	
	public void setY(float y)
	{
		mCoverOverlay.setY(y);
		mRecyclerView.setY(y);
	}
	
	public void setWidth(float width)
	{
		// The same LayoutParams object is shared by both views, so they always keep an equal size.
		ViewGroup.LayoutParams layout = mRecyclerView.getLayoutParams();
		layout.width = (int)width;
		mRecyclerView.setLayoutParams(layout);
		mCoverOverlay.setLayoutParams(layout);
	}
	
	public void setHeight(float height)
	{
		ViewGroup.LayoutParams layout = mRecyclerView.getLayoutParams();
		layout.height = (int)height;
		mRecyclerView.setLayoutParams(layout);
		mCoverOverlay.setLayoutParams(layout);
	}
	
	public void setViewFrame(float x, float y, float width, float height)
	{
		mRecyclerView.setX(x);
		mRecyclerView.setY(y);
		// Fresh FrameLayout params replace whatever params both views had before.
		mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams((int)width, (int)height));
		mCoverOverlay.setX(x);
		mCoverOverlay.setY(y);
		mCoverOverlay.setLayoutParams(new FrameLayout.LayoutParams((int)width, (int)height));
	}
	
	public void setPadding(int top, int left, int bottom, int right)
	{
		mPaddingTop = top;
		mPaddingLeft = left;
		mPaddingBottom = bottom;
		mPaddingRight = right;
		
		// Android's setPadding takes left, top, right, bottom, not this method's top, left,
		// bottom, right order.
		mRecyclerView.setPadding(left, top, right, bottom);
	}
	
	public void setCellImagePlaceholder(Bitmap image)
	{
		if(mPlaceholder != null)
		{
			// The previous bitmap is recycled, so the caller must not use it afterwards; passing
			// null clears both the bitmap and its drawable.
			mPlaceholder.recycle();
		}
		
		mPlaceholder = image;
		mPlaceholderDrawable = null;
		
		if(mPlaceholder != null)
		{
			mPlaceholderDrawable = new BitmapDrawable(mAppContext.getResources(), mPlaceholder);
		}
	}
	
	public BitmapDrawable getCellImagePlaceholder()
	{
		return mPlaceholderDrawable;
	}
	
	public void addCellImageOverlay(Drawable image, String name)
	{
		// A repeated name replaces the earlier overlay.
		mOverlays.put(name, image);
	}
	
	public void addCellImageBackground(GalleryBackgroundImageData data)
	{
		mBackgrounds.put(data.name, data);
	}

	public void setColumnsPhone(int columnsPhone)
	{
		mColumnsPhone = columnsPhone;
	}
	
	public void setColumnsTablet(int columnsTablet)
	{
		mColumnsTablet = columnsTablet;
	}

	public int getLabelFontSize()
	{
		return mLabelFontSize;
	}

	public int getLabelColor()
	{
		return mLabelColor;
	}
	
	public boolean isLabelBold()
	{
		return mLabelBold;
	}

	public void setLabelsInsideCells(boolean value)
	{
		mLabelsInsideCells = value;
	}

	public boolean getLabelsInsideCells()
	{
		return mLabelsInsideCells;
	}

	public int getCellHorizontalGap()
	{
		return mHorizontalGap;
	}

	public void setCellHorizontalGap(int value)
	{
		mHorizontalGap = value;
	}
	
	public int getPaddingLeft()
	{
		return mPaddingLeft;
	}

	public int getPaddingRight()
	{
		return mPaddingRight;
	}

	public int getPaddingTop()
	{
		return mPaddingTop;
	}

	public int getPaddingBottom()
	{
		return mPaddingBottom;
	}

	/**
	 * For example, a 300 px cell with ratio 1.5 gives 450.
	 */
	public int getCellImageHeight()
	{
		return (int)(getCellWidth() * mCellImageRatio);
	}
	
	public void setCellImageRatio(float value)
	{
		mCellImageRatio = value;
	}

	public void setCellImagePadding(float cellImagePadding)
	{
		// Values strictly between 0 and 0.1 are fractions of the cell width: 300 px times 0.02
		// gives 6. Zero and values of 0.1 or more are taken as pixels. The width is read now, so a
		// later width change does not update the result.
		if(cellImagePadding > 0f && cellImagePadding < 0.1f)
		{
			// Map values like 0.02 to percentage of cell size
			mCellImagePadding = (float)Math.ceil(getCellWidth() * cellImagePadding);
		}
		else
		{
			mCellImagePadding = cellImagePadding;
		}
	}

	public float getCellImagePadding()
	{
		return mCellImagePadding;
	}

	public int getCellHeight()
	{
		// Label height is only added when labels sit below the image rather than inside it.
		return getCellHeight(mHasLabels && !mLabelsInsideCells);
	}
	
	public int getCellHeight(boolean hasLabels)
	{
		int baseHeight = (int)(getCellWidth() * mCellImageRatio);
		return ((hasLabels) ? getLabelAreaHeight() : 0) + baseHeight;
	}

	public int getLabelAreaHeight()
	{
		// Font size plus 40, scaled like dp: font 16 at 320 dpi gives 56 × 2 = 112.
		return convertToDp(40 + mLabelFontSize);
	}
	
	public int getFrameWidth()
	{
		return mRecyclerView.getLayoutParams().width;
	}

	public void setLabelTextFormat(String fontName, int fontSize, int colorHex, boolean bold)
	{
		mLabelFontName = fontName;
		mLabelFontSize = fontSize;
		mLabelColor = colorHex;
		mLabelBold = bold;
	}

	public ObjectAnimator getFadeAnimation(Object target, float fromAlpha, float toAlpha, double duration)
	{
		return getFadeAnimation(target, fromAlpha, toAlpha, duration, 0);
	}
	
	public ObjectAnimator getFadeAnimation(Object target, float fromAlpha, float toAlpha, double duration, double delay)
	{
		// Seconds become milliseconds, so 0.25 gives 250 ms; the animator starts at once.
		ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha).setDuration((long) (duration * 1000));
		if(delay > 0)
		{
			anim.setStartDelay((long)(delay * 1000));
		}
		anim.start();
		
		return anim;
	}
	
	public Drawable getBackground(String name)
	{
		GalleryBackgroundImageData bg = mBackgrounds.get(name);
		// Unknown names give null.
		return bg != null ? bg.getDrawable() : null;
	}
	
	public Drawable getOverlay(String name)
	{
		return mOverlays.get(name);
	}
	
	public FREContext getExtensionContext()
	{
		return mExtContext;
	}

	public ViewGroup getRootView()
	{
		return (ViewGroup)mExtContext.getActivity().getWindow().getDecorView().getRootView();
	}
	
	public RequestBuilder<Bitmap> getImageRequest(final GalleryItemData data)
	{
		RequestOptions opts = null;
		if(mPlaceholderDrawable != null) opts = new RequestOptions().placeholder(mPlaceholderDrawable);
		RequestBuilder<Bitmap> res = Glide.with(mAppContext).asBitmap();
		if(opts != null) res = res.apply(opts);
		res = res.load(data.getImageSource());
		// getBanners returns null in this class, so the 150 ms crossfade is always added unless a
		// subclass returns banners while a placeholder is set.
		if(mPlaceholderDrawable == null ||
			getBanners() == null)
			res = res.transition(BitmapTransitionOptions.withCrossFade(150));
		return res;
	}
	
	public GalleryBannersData getBanners()
	{
		return null;
	}
	
	public void dispatchEvent(String type, String text)
	{
		if(mExtContext != null)
		{
			// After dispose mExtContext is null, so events are silently dropped.
			mExtContext.dispatchStatusEventAsync(type, text);
		}
	}
	
	public int convertToDp(int input)
	{
		// The scale is densityDpi / 160; at 480 dpi an input of 10 gives 30, truncated to an int.
		float densityDpi = mAppContext.getResources().getDisplayMetrics().densityDpi;
		float scale = (densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return (int)(input * scale);
	}

	public void dispose() throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException
	{
		mDisposed = true;
		// hide runs before mExtContext is cleared because getRootView reaches the activity through
		// it.
		hide();
		mExtContext = null;
		mOverlays = null;
		mBackgrounds = null;
		
		// mAnimations itself stays non-null, so a later fade call does not fail on it.
		for(ObjectAnimator anim : mAnimations) anim.cancel();
		mAnimations.clear();
		mPlaceholder = null;
	}

	public void onClick(View view)
	{
		if(view == mCoverOverlay)
		{
			dispatchEvent("coverOverlayTap", "");
		}
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		// Consumes every touch delivered to the recycler view itself.
		if(view == mRecyclerView) return true;
		
		if(view instanceof IIdentifiedButton)
		{
			final String btnId = ((IIdentifiedButton)view).getIdentifier();
			String action = null;
			
			// Only DOWN and UP give an action; other actions leave it null and dispatch nothing.
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					action = "down";
					buttonTouchDown();
					break;
				case MotionEvent.ACTION_UP:
					// Event coordinates are relative to the view, so the bounds start at 0,0; on a
					// 100×40 button, a release at (120, 10) is upOutside.
					Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
					final boolean withinBounds = bounds.contains((int)event.getX(), (int)event.getY());
					if(withinBounds)
					{
						action = "upInside";
					}
					else
					{
						action = "upOutside";
					}
					break;
			}
			
			if(action != null)
			{
				// The payload is action and identifier joined by a colon, for example
				// "upInside:btn1".
				dispatchEvent("buttonEvent", String.format("%s:%s", action, btnId));
			}
		}
		
		// Returning false leaves the view's own touch handling in place.
		return false;
	}
	
	/**
	 * Hook called on every button touch-down; empty here.
	 */
	protected void buttonTouchDown() { }

	protected void fade(double duration, float fromAlpha, float toAlpha)
	{
		// Cancels earlier fades so two animators never drive alpha at once.
		for(ObjectAnimator anim : mAnimations) anim.cancel();
		mAnimations.clear();
		
		mAnimations.add(getFadeAnimation(mRecyclerView, fromAlpha, toAlpha, duration));
		
		mRecyclerView.invalidate();
	}
	
	protected List<GalleryCellBackgroundData> getItemBackgrounds(JSONObject item) throws JSONException
	{
		List<GalleryCellBackgroundData> result = null;
		// Returns null, not an empty list, when the field is absent; callers must handle null.
		if(item.has(mBackgroundsField))
		{
			final JSONArray backgrounds = item.getJSONArray(mBackgroundsField);
			result = new ArrayList<>(backgrounds.length());
			for(int i = 0; i < backgrounds.length(); i++)
			{
				JSONObject bg = backgrounds.getJSONObject(i);
				String source = bg.getString("source");
				float rotation = 0;
				float tx = 0;
				float ty = 0;
				
				if(bg.has("rotation"))
				{
					// JSON rotation is in radians and becomes degrees, so π/2 gives 90. tx and ty
					// are read only when rotation is present; otherwise they stay 0.
					rotation = (float)(bg.getDouble("rotation") * 180.0 / Math.PI);
					tx = (float)bg.optDouble("tx", 0);
					ty = (float)bg.optDouble("ty", 0);
				}
				
				boolean insidePadding = bg.optBoolean("insidePadding", false);

				result.add(new GalleryCellBackgroundData(
					source, 
					rotation, 
					bg.optBoolean("fullCover", false),
					tx,
					ty,
					insidePadding
				));
			}
		}
		return result;
	}
	
	protected List<GalleryCellOverlayData> getItemOverlays(JSONObject item) throws JSONException
	{
		List<GalleryCellOverlayData> result = null;
		// Also null when the field is absent.
		if(item.has(mOverlaysField))
		{
			final JSONArray overlays = item.getJSONArray(mOverlaysField);
			result = getItemOverlaysFromArray(overlays);
		}
		return result;
	}

	protected List<GalleryCellOverlayData> getItemOverlaysFromArray(final JSONArray overlays) throws JSONException {
		List<GalleryCellOverlayData> result = new ArrayList<>(overlays.length());
		for(int i = 0; i < overlays.length(); i++)
		{
			final JSONObject overlay = overlays.getJSONObject(i);
			// Each overlay's parsing is handed this controller along with its JSON object.
			result.add(GalleryCellOverlayData.fromJSON(overlay, this));
		}
		return result;
	}

	private void determineDeviceType()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		mExtContext.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Pixels over dpi give inches: 1080×1920 at 400 dpi gives 2.7 × 4.8, a diagonal of about
		// 5.5, so the device counts as a phone; 6.5 or more counts as a tablet.
		float yInches = metrics.heightPixels / metrics.ydpi;
	    float xInches = metrics.widthPixels / metrics.xdpi;
		double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
		mIsTablet = diagonalInches >= 6.5;
	}
}
