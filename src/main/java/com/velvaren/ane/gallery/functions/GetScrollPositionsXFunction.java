/*
 * Fetches the horizontal controller's list of horizontal scroll positions and returns them to
 * ActionScript as one colon-separated String.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

import java.util.List;

public class GetScrollPositionsXFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;

        try {
            List<Integer> scrollPositions = ((NativeGalleryExtensionContext) context).getHorizontalController().getScrollPositionsX();

            // A null list returns null, while an empty list returns an empty string.
            if (scrollPositions != null) {
                String positionsString = "";

                // A separator goes before every entry except the first, so [0, 120, 45] becomes
                // "0:120:45". Any exception, such as one from a null entry, is printed and null is
                // returned.
                for (int i=0; i < scrollPositions.size(); i++) {

                    if (i > 0) {
                        positionsString += ":";
                    }

                    positionsString += scrollPositions.get(i).toString();
                }

                result = FREObject.newObject(positionsString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
