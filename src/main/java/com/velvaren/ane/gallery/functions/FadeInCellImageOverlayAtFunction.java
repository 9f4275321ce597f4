/*
 * Parses an overlay description as JSON and has the grid controller fade it in on the cell at the
 * given index over the given duration, returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

import org.json.JSONObject;

public class FadeInCellImageOverlayAtFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {

        try {
            int cellIndex = FREObjectUtils.getInt(args[0]);
            double fadeDuration = FREObjectUtils.getDouble(args[2]);

            String overlayJSONString = FREObjectUtils.getString(args[1]);
            // A malformed string makes JSONObject throw; the catch-all prints it and the fade is
            // skipped.
            JSONObject json = new JSONObject(overlayJSONString);

            ((NativeGalleryExtensionContext) context).getGridController().fadeInCellImageOverlayAt(json, cellIndex, fadeDuration);
        } catch(Exception error) {
            error.printStackTrace();
        }

        return null;
    }
}
