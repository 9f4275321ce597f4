/*
 * Builds one gallery cell as a RelativeLayout and manages its layers. It holds a main image, an
 * optional label, background images beneath the main image, and overlay images above the image but
 * below the label. It also holds custom content: buttons, drawables or remote images. Layer views
 * are tracked in lists, and each refresh or update removes them from the layout before new ones
 * are added. Sizes and positions come from the controller's cell dimensions and padding, and
 * fractional custom values are scaled against the padded cell width. When a remote overlay has no
 * height, a listener id keyed in a SparseArray finds its view again after the bitmap loads, and
 * the height is set then.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvaren.ane.gallery.IGalleryController;
import com.velvaren.ane.gallery.model.GalleryCellBackgroundData;
import com.velvaren.ane.gallery.model.GalleryCellCustomContent;
import com.velvaren.ane.gallery.model.GalleryCellOverlayData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GalleryCellView extends RelativeLayout {

	/**
	 * Static, so listener ids stay unique across all cells and none of them collides in
	 * mListenerToImageView.
	 */
	private static int sListenerCounter = 0;
	private ImageView mImageView;
	private TextView mLabel;
	private IGalleryController mController;
	private List<ImageView> mBackgrounds;
	private List<ImageView> mOverlays;
	private List<View> mCustomContents;
	private boolean mHasLabels;
	private int mCellWidth;
	private int mCellHeight;
	private int mIndex = -1;
	private int mSection = -1;
	/**
	 * Maps an overlay listener id to the view whose height waits on its bitmap, and the entry is
	 * removed once the load finishes or fails.
	 */
	private SparseArray<ImageView> mListenerToImageView;

	public GalleryCellView(Context context, IGalleryController controller, boolean hasLabels) {
		super(context);

		mController = controller;
		mCellWidth = controller.getCellWidth();
		mCellHeight = controller.getCellImageHeight();
		mListenerToImageView = new SparseArray<ImageView>();
		mHasLabels = hasLabels;

		// Make sure anything drawn outside the cell bounds can be rendered
		setClipChildren(false);

		init();
	}

	private void init() {
		mImageView = new ImageView(getContext());
		// Id 1 is the anchor that an inside label uses in its ALIGN_LEFT and ALIGN_BOTTOM rules.
		mImageView.setId(1);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		int padding = (int)mController.getCellImagePadding();
		if(padding > 0) {
			mImageView.setX(padding);
			mImageView.setY(padding);
		}
		// The padding is applied once as an x and y offset and twice in the size, which centres
		// the image. With a 200-pixel cell and 10 padding the image is 180 wide at x = 10.
		mImageView.setLayoutParams(new RelativeLayout.LayoutParams(mCellWidth - (padding * 2), mCellHeight - (padding * 2)));
		mImageView.setAdjustViewBounds(false);
		addView(mImageView);

		if(mHasLabels) {
			RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int marginLeft = 0;
			int marginTop = 0;
			int marginBottom = 0;
			int fontSize = 16;

			if (mController.getLabelFontSize() > 0)
				fontSize = mController.getLabelFontSize();

			if (mController.getLabelsInsideCells()) {
				labelLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
				labelLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
				marginLeft = padding + mController.convertToDp(12);
				marginBottom = -mController.convertToDp(4);
			} else {
				labelLayoutParams.addRule(ALIGN_PARENT_TOP);
				labelLayoutParams.addRule(CENTER_HORIZONTAL);
				// The outside label goes below the image. With the default font size of 16 the top
				// margin is the cell height plus 18dp.
				marginTop = mCellHeight + mController.convertToDp((fontSize + 20) / 2);
			}

			labelLayoutParams.setMargins(marginLeft, marginTop, 0, marginBottom);
			mLabel = new TextView(getContext());

			if (mController.getLabelsInsideCells()) {
				float density = getContext().getResources().getDisplayMetrics().density;
				mLabel.setShadowLayer(0.5f * density, 1.f * density, 1.f * density, Color.parseColor("#7D000000"));
			}

			mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

			// Only positive values change the colour, and 0xFF0000 gives "#ff0000". A value of 0
			// keeps the TextView's default colour.
			if (mController.getLabelColor() > 0) {
				String colorHexValue = String.format("#%06x", mController.getLabelColor());
				mLabel.setTextColor(Color.parseColor(colorHexValue));
			}

			if (mController.isLabelBold()) {
				mLabel.setTypeface(null, Typeface.BOLD);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				mLabel.setTextAlignment(TEXT_ALIGNMENT_CENTER);
			}

			addView(mLabel, labelLayoutParams);
		}
	}

	/**
	 * Removes all backgrounds, overlays and custom content before the cell is shown or hidden
	 * again, so a recycled cell starts with no layers from its previous use.
	 */
	public void update(boolean visible) {
		mImageView.setVisibility(visible ? VISIBLE : GONE);

		showLabel(visible);

		reuseImageViews(mBackgrounds);
		reuseImageViews(mOverlays);
		removeCustomContents();

		// A hidden cell keeps a 1x1 image instead of its full size; showing it restores the size.
		int padding = (int)mController.getCellImagePadding();
		mImageView.setLayoutParams(visible
				? new RelativeLayout.LayoutParams(mCellWidth - (padding * 2), mCellHeight - (padding * 2))
				: new RelativeLayout.LayoutParams(1, 1));
	}

	public void showLabel(boolean visible) {
		if(mLabel != null) {
			mLabel.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	public void addBackgrounds(List<GalleryCellBackgroundData> backgrounds) {
		reuseImageViews(mBackgrounds);

		if(backgrounds != null) {
			mBackgrounds = initializeImageViewList(mBackgrounds);

			// The list is walked in reverse and each view is inserted at child index 0. So
			// backgrounds[0] ends up at the bottom of the stack, and every background sits below
			// the main image.
			for (int i = backgrounds.size() - 1; i >= 0; i--) {
				GalleryCellBackgroundData bgData = backgrounds.get(i);
				String source = bgData.getSource();
				Drawable drawable = mController.getBackground(source);
				ImageView backgroundView = setImageView(source, drawable, 0, false, null);

				if (backgroundView != null) {
					// The translation is applied only when the background is rotated.
					if (bgData.getRotation() != 0) {
						backgroundView.setRotation(bgData.getRotation());

						if (bgData.getTranslationX() != 0)
							backgroundView.setX(bgData.getTranslationX());

						if (bgData.getTranslationY() != 0)
							backgroundView.setY(bgData.getTranslationY());
					}

					mBackgrounds.add(backgroundView);

					backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
					backgroundView.setClickable(false);

					RelativeLayout.LayoutParams layout = getBackgroundLayoutParams(bgData.isFullCover(), bgData.insidePadding());
					int padding = (int)mController.getCellImagePadding();

					// The padding offset is added to any translation already set.
					if(bgData.insidePadding()) {
						backgroundView.setX(backgroundView.getX() + padding);
						backgroundView.setY(backgroundView.getY() + padding);
					}

					addView(backgroundView, 0, layout);
				}
			}
		}
	}

	public void addOverlays(List<GalleryCellOverlayData> overlays) {
		reuseImageViews(mOverlays);

		if(overlays != null) {
			mOverlays = initializeImageViewList(mOverlays);

			for (GalleryCellOverlayData overlay : overlays) {
				addOverlay(overlay, 0);
			}
		}
	}

	/**
	 * Adds one overlay to the ones already present without clearing them first.
	 */
	public void fadeInOverlay(GalleryCellOverlayData overlay, double duration) {

		mOverlays = initializeImageViewList(mOverlays);

		addOverlay(overlay, duration);
	}

	private void addOverlay(final GalleryCellOverlayData overlay, double fadeAnimDuration) {
		final String source = overlay.getSource();
        float height = overlay.getHeight();
        boolean  heightEmpty = height == 0;
        RequestListener<Bitmap> listener = null; 
        Drawable drawable = mController.getOverlay(source);
        final int listenerId = sListenerCounter++;
        // Remote or absolute-path sources load asynchronously, so the height can only come from
        // the bitmap after it arrives.
        if(heightEmpty && (source.startsWith("http") || source.startsWith("/"))) {
            listener = new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e,
                                            Object model,
                                            Target<Bitmap> target,
                                            boolean isFirstResource) {
                        mListenerToImageView.remove(listenerId);
                        return false;
                }

                 @Override
                public boolean onResourceReady(Bitmap bitmap,
                                               Object model,
                                               Target<Bitmap > target,
                                               DataSource dataSource,
                                               boolean isFirstResource) {
                   
                    ImageView view = mListenerToImageView.get(listenerId);
                    // The view may still be unregistered, or it may have been removed by a later
                    // refresh, and in both cases it is left as it is.
                    if(view == null || view.getParent() == null) {
                        return false;
                    }

                    mListenerToImageView.remove(listenerId);
                    // The height follows the bitmap's aspect ratio. With a 200x50 bitmap and an
                    // overlay width of 100, the height is 25.
                    float h = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                    ViewGroup.LayoutParams p = view.getLayoutParams();
                    p.height = (int)(overlay.getWidth() * h);
                    view.setLayoutParams(p);
                    return false;
                }
            };
        }
        ImageView overlayView = setImageView(source, drawable, overlay.getBorderRadius(), overlay.repeat(), listener);

		if(overlayView != null) {
            // The view is registered after setImageView has started the load. A callback that runs
            // before this sees null and leaves the height as it is.
            if(listener != null) {
              mListenerToImageView.put(listenerId,overlayView);
            }

            // A local bitmap gives its height from the aspect ratio at once. Any other drawable,
            // or a remote image still loading, gets a height of 1 until the load finishes.
            if(heightEmpty) {
                if(drawable instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
                    float h = (float)bmp.getHeight() / (float)bmp.getWidth();
                    height = overlay.getWidth() * h;
                } else {
                    height = 1;
                }
            }
			overlayView.setX(overlay.getX());
			overlayView.setY(overlay.getY());
			overlayView.setLayoutParams(new RelativeLayout.LayoutParams((int) overlay.getWidth(), (int) height));
			overlayView.setEnabled(false);
			overlayView.setClickable(false);

			if(fadeAnimDuration > 0) {
				mController.getFadeAnimation(overlayView, 0, 1, fadeAnimDuration);
			}

			// If we have label the overlay should be below it but above everything else
			int index = getChildCount();
			if(mLabel != null) {
				index = indexOfChild(mLabel);
			}

			// An overlay wider than the cell is wrapped in a FrameLayout with FIT_START, so the
			// image is drawn from its start. The FrameLayout parent is also how reuseImageViews
			// knows to remove the wrapper.
			if(overlay.getWidth() > mController.getCellWidth()) {
				FrameLayout container = new FrameLayout(getContext());
				overlayView.setLayoutParams(new FrameLayout.LayoutParams((int)overlay.getWidth(), (int)height));
				overlayView.setScaleType(ImageView.ScaleType.FIT_START);

				container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				container.addView(overlayView);

				mOverlays.add(overlayView);
				addView(container, index);
			}
			else {
				mOverlays.add(overlayView);

				// A tappable overlay sits at 0,0 inside a container padded by 8dp on each side.
				// The container is shifted back by that padding, so the image stays in place and
				// the touch area grows.
				if (overlay.getIsTappable()) {
					overlayView.setX(0);
					overlayView.setY(0);
					overlayView.setLayoutParams(new FrameLayout.LayoutParams((int) overlay.getWidth(), (int) height));

					int padding = mController.convertToDp(8);

					FrameLayout container = new FrameLayout(getContext());
					container.setX(overlay.getX() - padding);
					container.setY(overlay.getY() - padding);
					container.setClickable(true);
					container.setPadding(padding, padding, padding, padding);
					container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					container.addView(overlayView);
					addView(container, index);

					container.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The event carries the cell index and the overlay source, as
							// "index,source".
							mController.dispatchEvent("overlayTap", String.format("%d,%s", mIndex, source));
						}
					});
				} else {
					addView(overlayView, index);
				}
			}
		}
	}

	/**
	 * Returns at once, and Glide sets the bitmap later. Until then the transparent placeholder
	 * shows, and dontTransform keeps the bitmap free of any scaling transformation.
	 */
	private ImageView loadImageFile(String source, RequestListener<Bitmap> listener) {
		ImageView imageView = new ImageView(getContext());
		Glide.with(getContext())
			.asBitmap()
			.apply(new RequestOptions().placeholder(new ColorDrawable(Color.TRANSPARENT)).dontTransform())
			.load(source)
			.listener(listener)
			.into(imageView);
		return imageView;
	}

	public void setLabel(String text, boolean bold) {
		if (mLabel != null) {

			if (text == null) {
				text = "";
			}

			mLabel.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
			mLabel.setText(text);
		}
	}

	public void updateCustomContent(List<GalleryCellCustomContent> content) {
		// The list must exist before the loop, because addCustomContentView adds each view to it.
		removeCustomContents();

		if(content != null) {

			if(mCustomContents == null) {
				mCustomContents = new ArrayList<View>();
			}

			for(GalleryCellCustomContent c : content) {
				addCustomContentView(c);
			}
		}
	}

	private void addCustomContentView(GalleryCellCustomContent properties) {
		RelativeLayout.LayoutParams layout = null;
		View view = null;

		if(properties.getButton() != null) {
			float density = getContext().getResources().getDisplayMetrics().density;
			View button = IdentifiedButton.fromData(properties.getButton(), density, mController, 133);
			layout = layoutCustomView(button, properties, true);
			// Buttons ignore the custom width and height. The height is three times the button's
			// font size in sp, or 48sp when no font size is set, and the width wraps the content.
			layout.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
					properties.getButton().getFontSize() > 0 ? properties.getButton().getFontSize() * 3 : 48,
					mController.getExtensionContext().getActivity().getResources().getDisplayMetrics());
			layout.width = LayoutParams.WRAP_CONTENT;
			view = button;
		}
		else if(properties.getImage() != null) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageDrawable(properties.getImage());
			layout = layoutCustomView(imageView, properties, false);
			float height = properties.getHeight();

			// When only a width is given, the height follows the drawable's aspect ratio, and this
			// works only for BitmapDrawable.
			if(layout.width > 0 && height == 0) {
				Drawable drawable = imageView.getDrawable();

				if(drawable instanceof BitmapDrawable) {
					Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
					float h = (float)bmp.getHeight() / (float)bmp.getWidth();
					layout.height = (int)(h * layout.width);
				}
			}

			view = imageView;
		}
		else if(properties.getImageSource() != null) {
			view = loadImageFile(properties.getImageSource(), null);
			layout = layoutCustomView(view, properties, false);
		}

		if(view != null) {
			addView(view, layout);
			mCustomContents.add(view);
		}
	}

	private RelativeLayout.LayoutParams layoutCustomView(View view, GalleryCellCustomContent properties, boolean ignoreSize) {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(0, 0);
		setCustomViewPosition(view, properties, layout, "x");
		setCustomViewPosition(view, properties, layout, "y");

		if(!ignoreSize) {
			setCustomViewSize(view, properties, layout, "x");
			setCustomViewSize(view, properties, layout, "y");
		}

		return layout;
	}

	/**
	 * A value of ±0.5 centres the view on that axis. Values between 0 and 1 are fractions of the
	 * padded cell width, and both axes use the width. Any other value is taken as pixels, and the
	 * image padding is added in every case except centring. With width 200, padding 10 and x 0.25,
	 * x is 180 × 0.25 + 10 = 55.
	 */
	private void setCustomViewPosition(View view, GalleryCellCustomContent properties, RelativeLayout.LayoutParams layout, String axis) {
		boolean isHorizontal = axis.equals("x");
		float prop = isHorizontal ? properties.getX() : properties.getY();

		if(isOneHalf(prop)) {
			layout.addRule(isHorizontal ? CENTER_HORIZONTAL : CENTER_VERTICAL);
		} else {
			float size = prop;

			if (prop > 0 && prop < 1) {
				float realObjectSize = mController.getCellWidth() - mController.getCellImagePadding() * 2;
				size = realObjectSize * prop;
			}

			size += mController.getCellImagePadding();

			if (isHorizontal)
				view.setX(size);
			else
				view.setY(size);
		}
	}

	private void setCustomViewSize(View view, GalleryCellCustomContent properties, RelativeLayout.LayoutParams layout, String axis) {
		boolean isHorizontal = axis.equals("x");
		float size = isHorizontal ? properties.getWidth() : properties.getHeight();

		// Values in (0, 1] are fractions of the padded cell width, so 1 means the full inner
		// width. Larger values are pixels, and 0 stays a size of 0.
		if(size > 0 && size <= 1) {
			float realObjectSize = mController.getCellWidth() - mController.getCellImagePadding() * 2;
			size = realObjectSize * size;
		}

		if(isHorizontal) {
			layout.width = (int)size;
		} else {
			layout.height = (int)size;
		}
	}

	private void removeCustomContents() {
		if(mCustomContents != null) {
			for(View v : mCustomContents) {
				removeView(v);
			}

			mCustomContents.clear();
		}
	}

	private void reuseImageViews(List<ImageView> views) {
		if (views != null) {
			for (ImageView view : views) {
				// A wrapped overlay's FrameLayout is removed from this cell first, and then the
				// image is detached from its own parent. This leaves the image free to be added
				// again.
				if(view.getParent() instanceof FrameLayout) {
					removeView((FrameLayout)view.getParent());
				}

				((ViewGroup) view.getParent()).removeView(view);
			}

			views.clear();
		}
	}

	private List<ImageView> initializeImageViewList(List<ImageView> views) {
		return views == null ? new ArrayList<ImageView>() : views;
	}

	private RelativeLayout.LayoutParams getBackgroundLayoutParams(boolean fillFullCell, boolean insidePadding) {
		int width = mCellWidth;
		// fillFullCell uses the controller's full cell height, and the default uses the image
		// height.
		int height = fillFullCell ? mController.getCellHeight() : mCellHeight;

		if(insidePadding) {
			width -= (mController.getCellImagePadding() * 2);
			height -= (mController.getCellImagePadding() * 2);
		}

		return new RelativeLayout.LayoutParams(width, height);
	}

	private ImageView setImageView(String source, Drawable drawable, float borderRadius, boolean tile, RequestListener<Bitmap> listener) {
		ImageView imageView = null;

		// Sources that start with "http" or "/" are loaded through Glide. Any other source needs a
		// drawable from the controller, and with neither the result is null and the caller skips
		// it.
		if (source.startsWith("http") || source.startsWith("/")) {
			imageView = loadImageFile(source, listener);
		} else if(drawable != null) {
			if (borderRadius > 0 || tile) {
				imageView = new RoundedImageView(getContext());
			} else {
				imageView = new ImageView(getContext());
			}

			if (drawable instanceof NinePatchDrawable) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}

			if (borderRadius > 0) {
				((RoundedImageView) imageView).setCornerRadius(drawable.getMinimumHeight() * borderRadius);
			}

			if(tile) {
				((RoundedImageView)imageView).setTileModeX(Shader.TileMode.REPEAT);
				((RoundedImageView)imageView).setTileModeY(Shader.TileMode.REPEAT);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}

			imageView.setImageDrawable(drawable);
		}

		return imageView;
	}

	public ImageView getImageView() {
		return mImageView;
	}

	public int getIndex() { return mIndex; }

	public void setIndex(int index) { mIndex = index; }

	public void setSection(int section) { mSection = section; }

	public int getSection() {
		return mSection;
	}

	/**
	 * Compares the absolute value, so both 0.5 and -0.5 count as one half, within 0.0001.
	 */
	private Boolean isOneHalf(float value) {
		float epsilon = 0.0001f;
		float min = 0.5f - epsilon;
		float max = 0.5f + epsilon;
		float magnitude = Math.abs(value);
		return magnitude > min && magnitude < max;
	}
}
