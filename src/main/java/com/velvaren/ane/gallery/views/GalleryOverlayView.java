/*
 * Builds an overlay panel from an array of ActionScript objects received through the AIR native
 * extension API and attaches it to the controller's root view. update() first clears existing
 * children. Given null, it detaches the panel; otherwise it sets a background from a packed ARGB
 * value and adds one image or text view per object. createView reads each object's flags and
 * frame, delegates to getImageView or getTextView, and setViewLayoutParams places the result.
 * mHasViews records whether the last update produced any child.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryController;
import com.velvaren.ane.gallery.utils.FREObjectUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class GalleryOverlayView extends RelativeLayout
{
    private NativeGalleryController mController;
    /**
     * True only if the last update() added at least one child; every update resets it first.
     */
    private boolean mHasViews = false;

    public GalleryOverlayView(Context context, NativeGalleryController controller)
    {
        super(context);
        mController = controller;
    }

    public void update(long colorBasis, FREArray views)
            throws FREWrongThreadException, FREInvalidObjectException, FREASErrorException,
            FRETypeMismatchException, FRENoSuchNameException
    {
        // Captured before the children are cleared. The null case uses it to detach this panel,
        // and the non-null case uses it to tell whether the panel already sits in the root view.
        ViewParent parent = getParent();

        removeAllViews();
        mHasViews = false;

        if (views == null)
        {
            if (parent != null)
            {
                if (parent instanceof ViewGroup)
                {
                    ((ViewGroup) parent).removeView(this);
                }
            }
        }
        else
        {
            String background= getARGB(colorBasis);
            this.setBackgroundColor(Color.parseColor(background));

            long length = views.getLength();

            for (long i = 0; i < length; i++)
            {
                FREObject overlayObject = views.getObjectAt(i);
                View createdView = createView(overlayObject);

                if (createdView != null)
                {
                    mHasViews = true;
                    this.addView(createdView);
                }
            }

            // Adds the panel only when the root view isn't already its parent, so repeated updates
            // don't attach it twice.
            if (parent == null || parent != mController.getRootView())
            {
                mController.getRootView().addView(this);
            }
        }
    }

    private View createView(FREObject vo)
            throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException,
            FRENoSuchNameException, FRETypeMismatchException
    {
        View view = null;

        if (vo != null)
        {
            // Objects that are neither image nor text produce no view, and update() skips them.
            // When both flags are set, the image branch wins.
            boolean isImage = FREObjectUtils.getBooleanProperty(vo, "isImage");
            boolean isText = FREObjectUtils.getBooleanProperty(vo, "isText");

            if (isImage || isText)
            {
                Rect frame = getViewFrame(vo);

                if (isImage)
                {
                    view = getImageView(vo, frame);
                }
                else
                {
                    view = getTextView(vo);
                }

                if (view != null) setViewLayoutParams(view, frame);
            }
        }
        return view;
    }

    private void setViewLayoutParams(View view, Rect frame)
    {
        // The frame stores width in right and height in bottom (see getViewFrame). These size the
        // view, while left and top become its x and y.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(frame.right, frame.bottom);

        view.setX(frame.left);
        view.setY(frame.top);

        view.setLayoutParams(params);
    }

    private View getImageView(FREObject vo, Rect frame)
            throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException,
            FRENoSuchNameException, FRETypeMismatchException
    {
        RoundedImageView view = null;
        Bitmap bmp = FREObjectUtils.getImageProperty(vo, "image");

        if (bmp != null)
        {
            // The scale9 grid property is handed to the helper with the bitmap. If no drawable
            // comes back, the method returns null.
            FREObject scale9Grid = vo.getProperty("imageScale9Grid");
            Drawable draw = FREObjectUtils.getDrawableFromBitmap(mController.getExtensionContext(), "", bmp, scale9Grid);

            if (draw != null)
            {
                view = new RoundedImageView(getContext());
                view.setImageDrawable(draw);

                float radius = FREObjectUtils.getFloatProperty(vo, "imageBorderRadius");

                // Example: a radius of 0.5 on a frame 40 pixels high gives 20-pixel corners.
                if (radius > 0)
                {
                    // imageBorderRadius is relative to the view height
                    view.setCornerRadius(frame.bottom * radius);
                }

                boolean repeat = FREObjectUtils.getBooleanProperty(vo, "imageRepeat");
                boolean fill = FREObjectUtils.getBooleanProperty(vo, "imageFill");

                // Repeat takes priority over fill: it tiles the drawable in both axes with FIT_XY.
                // Fill alone uses CENTER_CROP, and with neither flag the view's default scale type
                // stays.
                if (repeat)
                {
                    view.setTileModeX(Shader.TileMode.REPEAT);
                    view.setTileModeY(Shader.TileMode.REPEAT);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                else if (fill)
                {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }

        return view;
    }

    private View getTextView(FREObject vo)
            throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException,
            FRENoSuchNameException, FRETypeMismatchException
    {
        TextView label = new TextView(getContext());
        FREObject textFormatVo = vo.getProperty("textFormat");

        if (textFormatVo != null)
        {
            int size = FREObjectUtils.getIntProperty(textFormatVo, "size");

            // Sizes of 0 or less keep the TextView default; positive sizes are applied as
            // scale-independent pixels.
            if (size > 0)
            {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }

            int color = FREObjectUtils.getIntProperty(textFormatVo, "color");

            // Negative colours leave the default text colour. Example: 0xff0000 becomes "#ff0000",
            // which carries no alpha, so parseColor treats it as opaque.
            if (color >= 0)
            {
                // pad to six hex digits so that parseColor accepts dark colors
                String textColor = String.format("#%06x", color);
                label.setTextColor(Color.parseColor(textColor));
            }

            boolean isBold = FREObjectUtils.getBooleanProperty(textFormatVo, "bold");

            if (isBold)
            {
                label.setTypeface(null, Typeface.BOLD);
            }
        }

        String text = FREObjectUtils.getStringProperty(vo, "text");
        label.setText(text);
        // Centres the text within whatever frame setViewLayoutParams later gives the label.
        label.setGravity(Gravity.CENTER);

        return label;
    }

    private Rect getViewFrame(FREObject vo)
    {
        float x = FREObjectUtils.getFloatProperty(vo, "x");
        float y = FREObjectUtils.getFloatProperty(vo, "y");
        float w = FREObjectUtils.getFloatProperty(vo, "width");
        float h = FREObjectUtils.getFloatProperty(vo, "height");
        float frameWidth = mController.getFrameWidth();

        // Values strictly between 0 and 1 are treated as fractions and scaled by the frame width;
        // 0, 1 and larger values are used as pixels. Example: with a 1000-pixel frame, x = 0.25
        // becomes 250. All four values, y and height included, scale by the width.
        if (x > 0 && x < 1)
        {
            x *= frameWidth;
        }

        if (y > 0 && y < 1)
        {
            y *= frameWidth;
        }

        if (w > 0 && w < 1)
        {
            w *= frameWidth;
        }

        if (h > 0 && h < 1)
        {
            h *= frameWidth;
        }

        // The casts truncate toward zero, and the Rect holds width and height in its right and
        // bottom fields rather than edge coordinates.
        return new Rect((int)x, (int)y, (int)w, (int)h);
    }

    // 0xAARRGGBB => #AARRGGBB hex format
    private String getARGB(long colorBasis)
    {
        // Each channel is masked to 0-255 before conversion. Example: 0x80FF0000 gives a=80, r=ff,
        // g=00, b=00, which yields "#80ff0000".
        String b = getHexFromLong(colorBasis & 0xFF);
        String g = getHexFromLong((colorBasis >> 8) & 0xFF);
        String r = getHexFromLong((colorBasis >> 16) & 0xFF);
        String a = getHexFromLong((colorBasis >> 24) & 0xFF);

        return "#" + a + r + g + b;
    }

    private String getHexFromLong(long l)
    {
        String result = Long.toHexString(l);

        // Single-digit values get a leading zero so every channel takes exactly two hex digits, as
        // parseColor needs for an eight-digit string.
        if (result.length() == 1)
        {
            result = "0" + result;
        }

        return result;
    }

    public boolean hasViews()
    {
        return mHasViews;
    }
}
