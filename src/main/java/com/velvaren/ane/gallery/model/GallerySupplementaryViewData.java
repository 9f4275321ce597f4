/*
 * Converts an ActionScript header or footer description, received as an FREObject through the AIR
 * native extension API, into a Java holder for a title and its format, a divider color, an
 * optional text input and a list of buttons. fromFREObject reads each property through
 * FREObjectUtils, whose helpers turn missing or mistyped values into defaults instead of errors.
 * It hands each button entry to GallerySupplementaryButtonData.fromFREObject. After parsing, only
 * the section index and the current input text change, through their setters.
 */
package com.velvaren.ane.gallery.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class GallerySupplementaryViewData {

	private String mTitle;
	private int mTitleSize;
	private int mTitleColor;
	private boolean mTitleIsBold;
	
	/**
	 * Stays null, not empty, when the source has no buttons array or an empty one, so callers must
	 * check for null.
	 */
	private List<GallerySupplementaryButtonData> mButtons;
	
	private String mTextInputId;
	private String mTextInputPlaceholder;
	/**
	 * fromFREObject never fills this; it starts null and only setTextInputText sets it.
	 */
	private String mTextInputText;
	private Drawable mTextInputBackground;
	private float mTextInputWidth;
	
	private int mDividerColor;
	
	private int mSection;

	/**
	 * Returns null when freData is null, which is how an absent header or footer is signalled.
	 * Exceptions from getProperty called directly on freData or freInput propagate to the caller,
	 * while those raised inside FREObjectUtils helpers are swallowed.
	 */
	public static GallerySupplementaryViewData fromFREObject(FREObject freData, FREContext freContext)
			throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException {

		// Check if header or footer has been specified.
		if (freData == null) {
			return null;
		}

		GallerySupplementaryViewData data = new GallerySupplementaryViewData();
		
		// The section starts at 0 and setSection can change it. The divider color below is stored
		// unchecked, so a missing dividerColor leaves -1.
		data.setSection(0);

		// Title.
		data.mTitle = FREObjectUtils.getStringProperty(freData, "title");

		// Divider.
		data.mDividerColor = FREObjectUtils.getIntProperty(freData, "dividerColor");
		
		// Title format.
		FREObject freTitleFormat = freData.getProperty("titleFormat");
		// titleFormat values only replace the zero defaults when valid. Size must be positive, and
		// color must be non-negative because getIntProperty returns -1 on failure; for example a
		// format with no color yields -1, fails the check, and mTitleColor stays 0.
		if (freTitleFormat != null) {
			int titleFontSize = FREObjectUtils.getIntProperty(freTitleFormat, "size");
			if (titleFontSize > 0) {
				data.mTitleSize = titleFontSize;
			}
			int titleColor = FREObjectUtils.getIntProperty(freTitleFormat, "color");
			if (titleColor >= 0) {
				data.mTitleColor = titleColor;
			}
			data.mTitleIsBold = FREObjectUtils.getBooleanProperty(freTitleFormat, "bold");
		}

		FREObject freInput = freData.getProperty("textInput");
		if (freInput != null) {

			// Input.
			data.mTextInputId = FREObjectUtils.getStringProperty(freInput, "id");
			data.mTextInputPlaceholder = FREObjectUtils.getStringProperty(freInput, "placeholder");

			// The bitmap is null when the property is absent or is not BitmapData. A non-null
			// scale9Grid makes the drawable a nine-patch named inputBg; otherwise it is a plain
			// bitmap drawable.
			Bitmap bg = FREObjectUtils.getImageProperty(freInput, "background");
			FREObject scale9Grid = freInput.getProperty("scale9Grid");
			data.mTextInputBackground = FREObjectUtils.getDrawableFromBitmap(freContext, "inputBg", bg, scale9Grid);
			// Width is 0 when the property is missing or unreadable.
			data.mTextInputWidth = FREObjectUtils.getFloatProperty(freInput, "width");
		}

		// Buttons.
		FREObject freButtons = freData.getProperty("buttons");
		// The instanceof test already rejects null, and non-array values are ignored.
		if (freButtons != null && (freButtons instanceof FREArray)) {
			FREArray freButtonsArr = (FREArray) freButtons;
			long numButtons = freButtonsArr.getLength();
			if (numButtons > 0) {
				// The long length is cast to int only for the initial capacity.
				final List<GallerySupplementaryButtonData> buttons = new ArrayList<GallerySupplementaryButtonData>((int) numButtons);
				for (long i = 0; i < numButtons; i++) {
					FREObject freButton = freButtonsArr.getObjectAt(i);
					GallerySupplementaryButtonData buttonData = GallerySupplementaryButtonData.fromFREObject(freButton, freContext);
					// Entries the button parser turns into null are dropped, so the list can be
					// shorter than the source array.
					if (buttonData != null) {
						buttons.add(buttonData);
					}
				}

				data.mButtons = buttons;
			}
		}

		return data;
	}

	public String getTitle() {
		return mTitle;
	}

	public int getTitleSize() {
		return mTitleSize;
	}

	public int getTitleColor() {
		return mTitleColor;
	}

	public boolean titleIsBold() {
		return mTitleIsBold;
	}

	public List<GallerySupplementaryButtonData> getButtons() {
		return mButtons;
	}

	public String getTextInputId() {
		return mTextInputId;
	}

	public String getTextInputPlaceholder() {
		return mTextInputPlaceholder;
	}
	
	public void setTextInputText(String text) {
		mTextInputText = text;
	}

	public String getTextInputText() {
		return mTextInputText;
	}

	public Drawable getTextInputBackground() {
		return mTextInputBackground;
	}

	public float getTextInputWidth() {
		return mTextInputWidth;
	}

	public int getDividerColor() {
		return mDividerColor;
	}

	public int getSection() {
		return mSection;
	}

	public void setSection(int section) {
		mSection = section;
	}

}
