/*
 * Builds the header row shown above a gallery section inside a RecyclerView: a title, optional
 * groups of buttons aligned left, right or centre, an optional text field and an optional
 * one-pixel divider. The constructor creates a RelativeLayout root and two horizontal button
 * groups once, and update() clears and rebuilds them from a GallerySupplementaryViewData on every
 * bind. Buttons go through addButtonView, which places each one in the left group, the right group
 * or the root, and may schedule an image overlay. The controller supplies the vertical cell gap,
 * unit conversion, overlay images and the activity context.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaren.ane.gallery.IGalleryController;
import com.velvaren.ane.gallery.model.GallerySupplementaryButtonData;
import com.velvaren.ane.gallery.model.GallerySupplementaryButtonOverlayData;
import com.velvaren.ane.gallery.model.GallerySupplementaryViewData;

import java.util.List;

public class SupplementaryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Source of the cell vertical gap, dp conversion, named overlay drawables and the extension's
     * activity; it is shared by every builder method here.
     */
    private IGalleryController mController;
    /**
     * Replaced with a new TextView on each bind that has a title; a bind without a title leaves
     * the previous instance here, though it is no longer attached to mView.
     */
    private TextView mTitleView;
    /**
     * Root RelativeLayout that every title, group, centred button, text field and divider is added
     * to.
     */
    private RelativeLayout mView;
    private LinearLayout mLeftButtons;
    private LinearLayout mRightButtons;

    /**
     * Clipping is disabled on the root so overlays and negative-margin dividers can draw outside a
     * child's bounds. mView must be assigned before getLinearLayout runs, because that method
     * takes its context from mView.
     */
    SupplementaryViewHolder(LinearLayout view, IGalleryController controller) {
        super(view);
        RelativeLayout supplementary = new RelativeLayout(view.getContext());
        supplementary.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        supplementary.setClipChildren(false);
        supplementary.setClipToPadding(false);
        view.addView(supplementary);

        mView = supplementary;
        mController = controller;

        mLeftButtons = getLinearLayout();
        mRightButtons = getLinearLayout();
    }

    public void update(GallerySupplementaryViewData data) {

        // Everything is rebuilt on each bind because recycled holders still carry the previous
        // row's views and divider padding. The button groups are emptied before mView is cleared
        // so they can be re-added below.
        mLeftButtons.removeAllViews();
        mRightButtons.removeAllViews();
        mView.removeAllViews();
        mView.setPadding(0, 0, 0, 0);

        if (data != null) {
            this.addTitle(data);

            // Buttons are added in reverse list order, so the last button in the list is placed
            // first in its group and the first button in the list ends up last.
            List<GallerySupplementaryButtonData> buttonsList = data.getButtons();
            if (buttonsList != null && buttonsList.size() > 0) {
                for (int i = buttonsList.size() - 1; i >= 0; i--) {
                    addButtonView(buttonsList.get(i), data.getSection());
                }
            }
            // Each group is attached only if it received buttons, pinned to the parent's left or
            // right edge.
            showButtons(mLeftButtons, RelativeLayout.ALIGN_PARENT_LEFT);
            showButtons(mRightButtons, RelativeLayout.ALIGN_PARENT_RIGHT);

            // The text field goes into the right group, so it appears only when at least one
            // right-aligned button exists. It is also sized from the first button in the list.
            if (mRightButtons.getChildCount() > 0 && data.getTextInputId() != null) {
                this.addTextInput(data, this.itemView.getContext());
            }

            // A negative divider colour means no divider.
            if (data.getDividerColor() >= 0) {
                addDivider(data.getDividerColor(), data.getSection());
            }
        }
    }

    /**
     * Height follows the button rule: fontSize × heightFactor in sp, else 48 sp. For example,
     * fontSize 16 and heightFactor 2 give 32 sp, which is 64 px at density 2 with a font scale of
     * 1.
     */
    private void addTextInput(final GallerySupplementaryViewData data, Context context) {
        final int width = mController.convertToDp((int) data.getTextInputWidth());

        GallerySupplementaryButtonData btnData = data.getButtons().get(0);
        final int height = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            btnData.getFontSize() > 0 ? btnData.getFontSize() * btnData.getHeightFactor() : 48,
            context.getResources().getDisplayMetrics()
        );

        final EditText input = new EditText(context);
        input.setText(data.getTextInputText());
        input.setHint(data.getTextInputPlaceholder());
        input.setBackground(data.getTextInputBackground());
        input.setSingleLine();
        input.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        // TODO: Change hard coding
        input.setHintTextColor(Color.parseColor("#999999"));
        input.setTextColor(Color.parseColor("#333333"));

        // Typed text is written back into the data object when focus leaves the field. Because
        // update() rebuilds the row from data, this keeps the value across rebinds.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    data.setTextInputText(input.getText().toString());
                }
            }
        });

        float scale = context.getResources().getDisplayMetrics().density;
        // Ten dp of horizontal padding, for example 30 px at density 3.
        input.setPadding((int) (10 * scale), 0, (int) (10 * scale), 0);

        RelativeLayout rl = new RelativeLayout(context);
        rl.setClipChildren(false);
        rl.addView(input);
        // The wrapper is tagged with the input id so it can be found from the view tree.
        rl.setTag(data.getTextInputId());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, getButtonGap(mRightButtons, scale), 0);
        // Inserted at index 0, so it sits before the right-aligned buttons. Its right margin is
        // the usual gap, because the group already holds at least one button.
        mRightButtons.addView(rl, 0, layoutParams);
    }

    private void addTitle(GallerySupplementaryViewData data) {
        // Without a title, nothing is added and the buttons lay out alone.
        if (data.getTitle() == null) { return; }

        mTitleView = new TextView(mView.getContext());
        mTitleView.setText(data.getTitle());

        if (data.getTitleColor() >= 0) {
            // A negative colour leaves the default. Otherwise the int is written as six uppercase
            // hex digits, for example 0x3366CC becomes "#3366CC".
            String hexColor = "#" + String.format("%06X", data.getTitleColor());
            mTitleView.setTextColor(Color.parseColor(hexColor));
        }

        if (data.getTitleSize() > 0) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getTitleSize());
        }

        if (data.titleIsBold()) {
            mTitleView.setTypeface(null, Typeface.BOLD);
        }

        // The first section gets no top margin; later sections get three quarters of the cell gap,
        // for example 15 px for a 20 px gap.
        int topMargin = (data.getSection() == 0) ? 0 : (int) (mController.getCellVerticalGap() * 0.75);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topMargin, 0, 0);
        mView.addView(mTitleView, layoutParams);
    }

    /**
     * Wraps the button in its own RelativeLayout so an overlay can be positioned relative to it,
     * then attaches the wrapper according to btnData's align value.
     */
    private void addButtonView(final GallerySupplementaryButtonData btnData, final int section) {
        Context context = mController.getExtensionContext().getActivity().getApplicationContext();

        // Create container
        final RelativeLayout btnContainer = new RelativeLayout(context);
        btnContainer.setClipChildren(false);

        // Screen density for dp conversions
        float scale = context.getResources().getDisplayMetrics().density;

        // The button
        final View btn = IdentifiedButton.fromData(btnData, scale, mController, 1);

        float defaultSize = 48;
        float btnHeight = (btnData.getFontSize() > 0) ? btnData.getFontSize() * btnData.getHeightFactor() : defaultSize;
        // Uses the same sp height rule as the text field, so fields and buttons in one row line
        // up.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, btnHeight, context.getResources().getDisplayMetrics());

        // width always wrap_content
        RelativeLayout.LayoutParams btnContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
        btnContainer.addView(btn, btnContainerLayoutParams);

        // Button alignment
        String align = btnData.getAlign();
        // A missing alignment defaults to left. A value other than left, right or center attaches
        // the container nowhere.
        if (align == null) { align = "left"; }

        int topMargin = (section == 0) ? 0 : (int) (mController.getCellVerticalGap() * 0.75);

        if (align.equals("left")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            // The leading gap is zero for the first child of a group and 10 dp for later ones. See
            // getButtonGap.
            layoutParams.setMargins(getButtonGap(mLeftButtons, scale), topMargin, 0, 0);
            mLeftButtons.addView(btnContainer, layoutParams);
        }
        else if (align.equals("right")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            layoutParams.setMargins(getButtonGap(mRightButtons, scale), topMargin, 0, 0);
            mRightButtons.addView(btnContainer, layoutParams);
        }
        else if (align.equals("center")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
            // Centred buttons bypass the groups and are placed directly in the root, centred in
            // it.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, topMargin, 0, 0);
            mView.addView(btnContainer, layoutParams);
        }

        // buttonOverlay optional
        if (btnData.getOverlay() != null) {
            // get image
            final Drawable overlayDrawable;
            // The overlay image may be a ready Drawable or a name that the controller resolves.
            // Any other type, or an unresolved name, skips the overlay.
            if (btnData.getOverlay().getImage() instanceof Drawable) {
                overlayDrawable = (Drawable) btnData.getOverlay().getImage();
            } else if (btnData.getOverlay().getImage() instanceof String) {
                String imageName = (String) btnData.getOverlay().getImage();
                overlayDrawable = mController.getOverlay(imageName);
            } else {
                overlayDrawable = null;
            }

            // check if image exists
            if (overlayDrawable != null) {
                // Removing the state-list animator stops pressing the button from animating its
                // elevation, which could otherwise lift it above the overlay drawn in the same
                // container.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) btn.setStateListAnimator(null);

                int overlayWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
                int overlayHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // An explicit size is used only when both width and height are positive; otherwise
                // the overlay wraps its content.
                if(btnData.getOverlay().getWidth() > 0 && btnData.getOverlay().getHeight() > 0) {
                    overlayWidth = (int) btnData.getOverlay().getWidth();
                    overlayHeight = (int) btnData.getOverlay().getHeight();
                }
                final RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(overlayWidth, overlayHeight);

                int[] overlayAlign = btnData.getOverlay().getAlign();
                for (final int alignValue : overlayAlign) {
                    this.addAlignRule(alignValue, overlayLayoutParams, btn.getId());
                }

                // The overlay is added 100 ms later, giving the button time to be laid out so that
                // btn.getWidth() reports its width. A fractional margin depends on that width.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        float marginLeft = btnData.getOverlay().getMarginLeft();
                        // A margin of ±0.5 means centre on the button instead of using an offset.
                        // A magnitude strictly between 0 and 1 is a fraction of the button width,
                        // for example 0.25 on a 200 px button gives 50 px. Other values are
                        // pixels.
                        if(isOneHalf(marginLeft)) {
                            overlayLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, btn.getId());
                        }
                        else{
                            if(Math.abs(marginLeft) > 0 && Math.abs(marginLeft) < 1){
                                marginLeft = btn.getWidth() * marginLeft;
                            }
                            overlayLayoutParams.leftMargin = (int) marginLeft;
                        }

                        float marginTop = btnData.getOverlay().getMarginTop();
                        if(isOneHalf(marginTop)) {
                            overlayLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, btn.getId());
                        }
                        else{
                            if(Math.abs(marginTop) > 0 && Math.abs(marginTop) < 1){
                                // The vertical fraction is also scaled by the button's width, not
                                // its height.
                                marginTop = btn.getWidth() * marginTop;
                            }
                            overlayLayoutParams.topMargin = (int) marginTop;
                        }

                        overlayLayoutParams.rightMargin = (int) btnData.getOverlay().getMarginRight();
                        overlayLayoutParams.bottomMargin = (int) btnData.getOverlay().getMarginBottom();

                        ImageView overlayImageView = new ImageView(context);
                        overlayImageView.setImageDrawable(overlayDrawable);
                        // For a wrap_content overlay, the size is set by scaling the view by
                        // 1/imageScale, so an imageScale of 2 draws the image at half size.
                        if(overlayLayoutParams.width < 0) { //wrap_content
                            overlayImageView.setScaleX(1/btnData.getOverlay().getImageScale());
                            overlayImageView.setScaleY(1/btnData.getOverlay().getImageScale());
                        }
                        btnContainer.addView(overlayImageView, overlayLayoutParams);
                    }
                }, 100);
            }
        }
    }

    /**
     * Returns 10 dp when the group already has a child and 0 otherwise, so only items after the
     * first get a gap. For example, density 3 gives 30 px.
     */
    private int getButtonGap(LinearLayout view, float scale) {
        int gap = 0;
        if (view.getChildCount() > 0) {
            // TODO: This should come from data
            gap = (int) (10 * scale);
        }
        return gap;
    }

    /**
     * Maps an overlay alignment constant to the matching RelativeLayout rule anchored to the
     * button's id. Unknown values add no rule.
     */
    private void addAlignRule(int value, RelativeLayout.LayoutParams layoutParams, int btnId) {

        switch (value) {
            case GallerySupplementaryButtonOverlayData.ALIGN_LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, btnId);
                break;
            case GallerySupplementaryButtonOverlayData.ALIGN_RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, btnId);
                break;
            case GallerySupplementaryButtonOverlayData.ALIGN_TOP:
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, btnId);
                break;
            case GallerySupplementaryButtonOverlayData.ALIGN_BOTTOM:
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, btnId);
                break;
            default:
                break;
        }
    }

    private void showButtons(LinearLayout view, int align) {
        if (view.getChildCount() > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(align);

            this.mView.addView(view, layoutParams);
        }
    }

    /**
     * The colour's top byte is masked off before formatting, so the divider is always opaque.
     */
    private void addDivider(int color, int section) {
        // TODO: This could come as data
        View divider = new View( this.mView.getContext());

        String aColorString = String.format( "%06X", (0xFFFFFF & color ));
        divider.setBackgroundColor(Color.parseColor("#" + aColorString));

        // For the first section, an invisible full-size view serves as an anchor, because it ends
        // where the root's bottom padding begins. The divider is aligned to that view's bottom
        // with a negative margin. With a 20 px gap, the padding is 20 px and the margin is -10 px,
        // so the line sits in the middle of the padding.
        if (section == 0) {
            // Add empty view in the background
            View dummy = new View( this.mView.getContext());
            // The anchor needs an id because ALIGN_BOTTOM refers to views by id.
            int dummyId = 25;
            dummy.setId(dummyId);
            dummy.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams dummyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.mView.addView(dummy, dummyParams);

            // Add top divider section
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, dummy.getId());
            layoutParams.bottomMargin = -mController.getCellVerticalGap() / 2;

            this.mView.setPadding(0, 0, 0, mController.getCellVerticalGap());
            this.mView.addView(divider, layoutParams);
        }
        else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            // Later sections draw the divider along the top edge and need no extra padding.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            this.mView.setPadding(0, 0, 0, 0);
            this.mView.addView(divider, layoutParams);
        }

    }

    private LinearLayout getLinearLayout() {
        LinearLayout layout = new LinearLayout(this.mView.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setClipChildren(false);

        return layout;
    }

    /**
     * Compares the magnitude, so both 0.5 and -0.5 count. The epsilon absorbs float rounding in
     * the margin values.
     */
    private Boolean isOneHalf(float number){
        float epsilon = 0.0001f;
        return Math.abs(number) > (0.5f - epsilon) && Math.abs(number) < (0.5f + epsilon);
    }
}
