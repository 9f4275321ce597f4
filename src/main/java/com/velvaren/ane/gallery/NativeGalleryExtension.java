/*
 * Entry point the AIR runtime loads for the gallery extension. Each createContext call builds a
 * new context and keeps only the latest one, and dispose disposes that one and drops the
 * reference.
 */
package com.velvaren.ane.gallery;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NativeGalleryExtension implements FREExtension {
	//--------------------------------------------------------------------------
	//
	//  Constants
	//
	//--------------------------------------------------------------------------

	public static final String TAG = "NativeGallery";

	//--------------------------------------------------------------------------
	//
	//  Member Variables
	//
	//--------------------------------------------------------------------------

	private NativeGalleryExtensionContext mContext;

	//--------------------------------------------------------------------------
	//
	//  Overriden Methods
	//
	//--------------------------------------------------------------------------

	@Override
	public void initialize() {}

	@Override
	public FREContext createContext(String contextType) {
		mContext = new NativeGalleryExtensionContext();
		return mContext;
	}

	@Override
	public void dispose() {
		// Contexts replaced by later createContext calls are not disposed here.
		if (mContext != null) {
			mContext.dispose();
			mContext = null;
		}
	}
}
