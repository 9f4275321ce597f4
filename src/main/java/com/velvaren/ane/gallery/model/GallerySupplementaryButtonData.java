/*
 * Describes a supplementary button: label text and shadow styling, alignment, padding, enabled
 * state, an optional icon, an overlay, and a background with a pressed look. fromFREObject reads
 * these from an ActionScript object and turns the bitmaps into drawables while parsing. The
 * background becomes a state list that shows a darkened copy while pressed. Values are exposed
 * only through getters; there are no setters.
 */
package com.velvaren.ane.gallery.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class GallerySupplementaryButtonData
{
	private String   mIdentifier;
	private String   mLabel;
	private boolean  mLabelBold;
	private int      mLabelColor;
	private int      mLabelShadowColor;
	private float    mLabelShadowAlpha;
	private float    mLabelShadowRadius;
	private float    mLabelShadowOffsetX;
	private float    mLabelShadowOffsetY;
	private boolean  mHasLabelShadow;
	private float    mHeightFactor;
	private int	     mFontSize;
	private String   mAlign;
	private boolean  mIsEnabled;
	private int		 mPaddingLeft;
	private int		 mPaddingRight;

	/**
	 * Null when the object has no overlay or when parsing the overlay failed in any way.
	 */
	private GallerySupplementaryButtonOverlayData mOverlay;

	private Drawable mIcon = null;
	private Drawable mBackground = null;


	/**
	 * Returns null only for a null object; otherwise every property is read, and a missing icon or
	 * background image leaves that drawable null. The overlay and scale9Grid lookups catch their
	 * own exceptions, so a failure there yields null and the rest of the parse continues.
	 */
	public static GallerySupplementaryButtonData fromFREObject(FREObject freData, FREContext extCtx)
	{
		GallerySupplementaryButtonData result = null;

		if (freData != null) {

			result = new GallerySupplementaryButtonData();
			result.mIdentifier = FREObjectUtils.getStringProperty(freData, "id");
			result.mLabel      = FREObjectUtils.getStringProperty(freData, "label");
			result.mLabelColor = FREObjectUtils.getIntProperty(freData, "labelColor");
			result.mFontSize   = FREObjectUtils.getIntProperty(freData, "fontSize");
			result.mAlign      = FREObjectUtils.getStringProperty(freData, "align");
			result.mIsEnabled  = FREObjectUtils.getBooleanProperty(freData, "isEnabled");
			result.mOverlay    = getOverlay(freData, extCtx);
			result.mPaddingLeft  = FREObjectUtils.getIntProperty(freData, "paddingLeft");
			result.mPaddingRight = FREObjectUtils.getIntProperty(freData, "paddingRight");

			result.mLabelShadowColor = FREObjectUtils.getIntProperty(freData, "labelShadowColor");
			result.mLabelShadowAlpha = FREObjectUtils.getFloatProperty(freData, "labelShadowAlpha");
			result.mLabelShadowRadius = FREObjectUtils.getFloatProperty(freData, "labelShadowRadius");
			result.mLabelShadowOffsetX = FREObjectUtils.getFloatProperty(freData, "labelShadowOffsetX");
			result.mLabelShadowOffsetY = FREObjectUtils.getFloatProperty(freData, "labelShadowOffsetY");
			result.mHasLabelShadow  = FREObjectUtils.getBooleanProperty(freData, "hasLabelShadow");
			result.mLabelBold       = FREObjectUtils.getBooleanProperty(freData, "labelBold");
			result.mHeightFactor    = FREObjectUtils.getFloatProperty(freData, "heightFactor");

			Bitmap iconBmp = FREObjectUtils.getImageProperty(freData, "icon");
			if (iconBmp != null) {
				result.mIcon = FREObjectUtils.getDrawableFromBitmap(extCtx, "", iconBmp, null);
				// The bounds are set to the bitmap's own pixel size, so the icon draws unscaled
				// unless a caller sets other bounds.
				result.getIcon().setBounds(0, 0, iconBmp.getWidth(), iconBmp.getHeight());
			}

			FREObject freScale9Grid = null;
			// When scale9Grid cannot be read it stays null, and both background drawables are then
			// built without a grid.
			try {freScale9Grid = freData.getProperty("scale9Grid"); } catch (Exception e) { e.printStackTrace(); }
			Bitmap backgroundBmp = FREObjectUtils.getImageProperty(freData, "background");
			if (backgroundBmp != null) {
				// A darkened copy is made for the pressed state. In the StateListDrawable the
				// pressed entry must be added first, because the first matching state wins and the
				// wildcard matches every state, pressed included.
				Bitmap darkBackgroundBmp = darkenBitmap(backgroundBmp);

				// create selector depending on button state
				StateListDrawable drawable = new StateListDrawable();
				// highlighted (touched)
				drawable.addState(new int[]{ android.R.attr.state_pressed }, FREObjectUtils.getDrawableFromBitmap(extCtx, "", darkBackgroundBmp, freScale9Grid));
				// not active
				drawable.addState(StateSet.WILD_CARD, FREObjectUtils.getDrawableFromBitmap(extCtx, "", backgroundBmp, freScale9Grid));

				result.mBackground = drawable;
			}
		}

		return result;
	}


	/**
	 * Any failure, a missing overlay property included, is printed and turned into null, so a bad
	 * overlay never stops the button itself from being parsed.
	 */
	private static GallerySupplementaryButtonOverlayData getOverlay(FREObject freData, FREContext extCtx) {
		GallerySupplementaryButtonOverlayData overlay;
		try {
			FREObject freOverlay = freData.getProperty("overlay");
			overlay = GallerySupplementaryButtonOverlayData.parse(freOverlay, extCtx);
		} catch (Exception e) {
			e.printStackTrace();
			overlay = null;
		}
		return overlay;
	}


	public int getLabelColor()
	{
		return this.mLabelColor;
	}


	public boolean isEnabled()
	{
		return this.mIsEnabled;
	}


	public String getIdentifier()
	{
		return this.mIdentifier;
	}


	public String getLabel()
	{
		return this.mLabel;
	}


	public Drawable getBackground()
	{
		return this.mBackground;
	}


	public Drawable getIcon()
	{
		return this.mIcon;
	}


	public String getAlign()
	{
		return this.mAlign;
	}


	/**
	 * Each colour channel is multiplied by 0x99/0xFF (0.6) with nothing added, while alpha is
	 * kept; for example, a white pixel becomes 0x999999.
	 */
	static Bitmap darkenBitmap(Bitmap source)
	{
		// The result is a new ARGB_8888 bitmap of the same size; the source bitmap is only read.
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// With flags 0 the paint does no anti-aliasing or filtering, and the identity matrix draws
		// the source at the origin at 1:1.
		Paint  paint  = new Paint(0);
		LightingColorFilter filter = new LightingColorFilter(0xFF999999, 0x00000000);
		paint.setColorFilter(filter);
		canvas.drawBitmap(source, new Matrix(), paint);

		return result;
	}


	public GallerySupplementaryButtonOverlayData getOverlay()
	{
		return mOverlay;
	}


	public int getPaddingLeft()
	{
		return mPaddingLeft;
	}


	public int getPaddingRight()
	{
		return mPaddingRight;
	}


	public int getFontSize()
	{
		return mFontSize;
	}


	public boolean isLabelBold() { return this.mLabelBold; }
	public int getLabelShadowColor() { return this.mLabelShadowColor; }
	public float getLabelShadowAlpha() { return this.mLabelShadowAlpha; }
	public float getLabelShadowRadius() { return this.mLabelShadowRadius; }
	public float getLabelShadowOffsetX() { return this.mLabelShadowOffsetX; }
	public float getLabelShadowOffsetY() { return this.mLabelShadowOffsetY; }
	public boolean hasLabelShadow() { return this.mHasLabelShadow; }
	public float getHeightFactor() { return this.mHeightFactor; }
}
