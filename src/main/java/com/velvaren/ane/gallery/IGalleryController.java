/*
 * Contract between the gallery views and the controller: visibility and fading, frame and padding
 * geometry, cell and label sizing, image loading and the cached overlays and backgrounds, scroll
 * position, and status events back to the extension context.
 */
package com.velvaren.ane.gallery;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.bumptech.glide.RequestBuilder;
import com.velvaren.ane.gallery.model.GalleryBackgroundImageData;
import com.velvaren.ane.gallery.model.GalleryBannersData;
import com.velvaren.ane.gallery.model.GalleryItemData;

import org.json.JSONException;

/**
 * Extending both listener interfaces lets one controller be set directly as the click and touch
 * listener on its cells.
 */
public interface IGalleryController extends View.OnTouchListener, View.OnClickListener {

    void invalidate();
    void dispose() throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException;
    void show();
    void hide();
    void fadeIn(double duration);
    void fadeOut(double duration);

    void setX(float x);
    void setY(float y);
    void setWidth(float value);
    void setHeight(float value);
    void setPadding(int left, int top, int right, int bottom);
    void setViewFrame(final float x, final float y, final float width, final float height);

    float getCellImagePadding();
    boolean getLabelsInsideCells();

    void setColumnsPhone(int value);
    void setColumnsTablet(int value);

    void setCellImageRatio(float cellImageRatio);
    void setLabelsInsideCells(boolean value);
    void addCellImageOverlay(Drawable drawable, String cellOverlayID);
    void setCellImagePlaceholder(Bitmap placeholder);
    void setCellImagePadding(float cellImagePadding);

    void setCellHorizontalGap(int value);
    int getCellHorizontalGap();
    int getCellVerticalGap();

    /**
     * In HorizontalGalleryController a null argument clears the data and an FREArray of sections
     * replaces it.
     */
    void setData(FREObject data) throws JSONException, FREWrongThreadException, FREInvalidObjectException;

    int getPaddingTop();
    int getPaddingLeft();
    int getPaddingRight();
    int getPaddingBottom();

    void setBackgroundColor(int color);
    /**
     * Returns a Glide request for the item's bitmap; the caller chooses the target.
     */
    RequestBuilder<Bitmap> getImageRequest(GalleryItemData data);

    void addCellImageBackground(GalleryBackgroundImageData backgroundImage);

    Drawable getOverlay(String cellOverlayID);

    GalleryBannersData getBanners();
    Drawable getBackground(String item);
    int getFrameWidth();
    int getCellWidth();

    void setLabelTextFormat(String labelFontName, int labelFontSize, int labelFontColor, boolean labelBold);

    boolean isLabelBold();

    int getLabelAreaHeight();
    boolean hasLabels();
    int getLabelFontSize();
    int getLabelColor();

    /**
     * Takes a vertical scroll position, while horizontal positions are tracked per section.
     */
    void setScrollPositionY(final int scrollPositionY);

    int getScrollPositionY();

    FREContext getExtensionContext();
    ObjectAnimator getFadeAnimation(final Object target, final float from, final float to, final double duration);
    /**
     * Same as the overload above, with a delay before the fade starts.
     */
    ObjectAnimator getFadeAnimation(final Object target, final float from, final float to, final double duration, final double startDelay);

    int getCellHeight();
    /**
     * Lets the caller state whether labels count toward the height instead of using the current
     * setting.
     */
    int getCellHeight(boolean hasLabels);
    int getCellImageHeight();
    BitmapDrawable getCellImagePlaceholder();

    ViewGroup getRootView();
    /**
     * HorizontalGalleryController multiplies the value by densityDpi / 160.
     */
    int convertToDp(int pixels);
    /**
     * In HorizontalGalleryController, code names the event and level carries its value, such as an
     * item index or section.
     */
    void dispatchEvent(String code, String level);

    void setCoverOverlayVisible(boolean value);
}
