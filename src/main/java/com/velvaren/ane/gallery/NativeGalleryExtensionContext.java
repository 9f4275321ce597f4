/*
 * Connects the AIR native-extension bridge to a single gallery controller held per context.
 * getFunctions maps each name the ActionScript side calls to its own FREFunction handler. init
 * picks a grid or horizontal controller from a GalleryType and makes it the active one. The three
 * getters expose that controller, either through its shared interface or as its concrete type. All
 * controller fields start null, so the getters return null until init has run; dispose shuts down
 * the active controller and clears every reference.
 */
package com.velvaren.ane.gallery;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.velvaren.ane.gallery.functions.AddCellImageBackgroundFunction;
import com.velvaren.ane.gallery.functions.AddCellImageOverlayFunction;
import com.velvaren.ane.gallery.functions.FadeInCellImageOverlayAtFunction;
import com.velvaren.ane.gallery.functions.FadeInFunction;
import com.velvaren.ane.gallery.functions.FadeOutFunction;
import com.velvaren.ane.gallery.functions.GetCurrentBannerIndexFunction;
import com.velvaren.ane.gallery.functions.GetInputTextFunction;
import com.velvaren.ane.gallery.functions.GetScaleFactorFunction;
import com.velvaren.ane.gallery.functions.GetScrollPositionYFunction;
import com.velvaren.ane.gallery.functions.GetScrollPositionsXFunction;
import com.velvaren.ane.gallery.functions.HideFunction;
import com.velvaren.ane.gallery.functions.InitFunction;
import com.velvaren.ane.gallery.functions.InsertCellAtFunction;
import com.velvaren.ane.gallery.functions.InvalidateFunction;
import com.velvaren.ane.gallery.functions.RemoveCellAtFunction;
import com.velvaren.ane.gallery.functions.ScrollToNextBannerFunction;
import com.velvaren.ane.gallery.functions.ScrollToNextPageFunction;
import com.velvaren.ane.gallery.functions.SetBackgroundColorFunction;
import com.velvaren.ane.gallery.functions.SetBannersFunction;
import com.velvaren.ane.gallery.functions.SetCellHorizontalGapFunction;
import com.velvaren.ane.gallery.functions.SetCellImagePaddingFunction;
import com.velvaren.ane.gallery.functions.SetCellImagePlaceholderFunction;
import com.velvaren.ane.gallery.functions.SetCellImageRatioFunction;
import com.velvaren.ane.gallery.functions.SetCellImageWidthSpanFunction;
import com.velvaren.ane.gallery.functions.SetCellVerticalGapFunction;
import com.velvaren.ane.gallery.functions.SetColumnsPhoneFunction;
import com.velvaren.ane.gallery.functions.SetColumnsTabletFunction;
import com.velvaren.ane.gallery.functions.SetCoverOverlayVisibleFunction;
import com.velvaren.ane.gallery.functions.SetCustomCellContentAtFunction;
import com.velvaren.ane.gallery.functions.SetDataFunction;
import com.velvaren.ane.gallery.functions.SetFooterFunction;
import com.velvaren.ane.gallery.functions.SetHeaderFunction;
import com.velvaren.ane.gallery.functions.SetHeightFunction;
import com.velvaren.ane.gallery.functions.SetLabelTextFormatFunction;
import com.velvaren.ane.gallery.functions.SetLabelsInsideCellsFunction;
import com.velvaren.ane.gallery.functions.SetOverlayFunction;
import com.velvaren.ane.gallery.functions.SetPaddingFunction;
import com.velvaren.ane.gallery.functions.SetScrollPositionYFunction;
import com.velvaren.ane.gallery.functions.SetSectionGapFunction;
import com.velvaren.ane.gallery.functions.SetViewFrameFunction;
import com.velvaren.ane.gallery.functions.SetWidthFunction;
import com.velvaren.ane.gallery.functions.SetXFunction;
import com.velvaren.ane.gallery.functions.SetYFunction;
import com.velvaren.ane.gallery.functions.ShowFunction;
import com.velvaren.ane.gallery.functions.UpdateCellImageOverlayAtFunction;
import com.velvaren.ane.gallery.functions.UpdateCellImageOverlayAtIndicesFunction;
import com.velvaren.ane.gallery.functions.UpdateDataForCellAtFunction;
import com.velvaren.ane.gallery.functions.UpdateDataForSectionAtFunction;

import java.util.HashMap;
import java.util.Map;

public class NativeGalleryExtensionContext extends FREContext {

    /**
     * Chooses which controller init builds. Only GRID is tested explicitly; every other value,
     * including null, takes the horizontal branch.
     */
    public enum GalleryType {
        GRID,
        HORIZONTAL
    }

    /**
     * The controller that dispose shuts down. After init it refers to the same object as whichever
     * typed field below that call assigned, and it is null before init and after dispose.
     */
    private IGalleryController mActiveController;
    /**
     * Concrete-typed reference to the grid controller, assigned only by init when the type is
     * GRID, so getGridController can return it without a cast.
     */
    private NativeGalleryController mGridController;
    /**
     * Concrete-typed reference to the horizontal controller, assigned only by init when the type
     * is not GRID.
     */
    private HorizontalGalleryController mHorizontalController;

    /**
     * Builds a new HashMap on every call, with one new handler instance per entry. Keys are
     * matched exactly and case-sensitively against the names the ActionScript side uses, so a name
     * not registered here cannot be invoked. Because all keys are distinct, the order of the puts
     * does not matter; a repeated key would silently replace the earlier handler.
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functions = new HashMap<>();

        // Registering init here only makes it callable. Whether other handlers reach a controller
        // before it runs depends on the null-returning getters below.
        functions.put("init", new InitFunction());
        functions.put("show", new ShowFunction());
        functions.put("hide", new HideFunction());
        functions.put("setData", new SetDataFunction());
        functions.put("setViewFrame", new SetViewFrameFunction());
        functions.put("setX", new SetXFunction());
        functions.put("setY", new SetYFunction());
        functions.put("setWidth", new SetWidthFunction());
        functions.put("setHeight", new SetHeightFunction());
        functions.put("setColumnsPhone", new SetColumnsPhoneFunction());
        functions.put("setColumnsTablet", new SetColumnsTabletFunction());
        functions.put("setPadding", new SetPaddingFunction());
        functions.put("setCellHorizontalGap", new SetCellHorizontalGapFunction());
        functions.put("setCellVerticalGap", new SetCellVerticalGapFunction());
        functions.put("setCellImagePadding", new SetCellImagePaddingFunction());
        functions.put("addCellImageBackground", new AddCellImageBackgroundFunction());
        functions.put("addCellImageOverlay", new AddCellImageOverlayFunction());
        functions.put("setCellImagePlaceholder", new SetCellImagePlaceholderFunction());
        functions.put("setLabelTextFormat", new SetLabelTextFormatFunction());
        functions.put("setBackgroundColor", new SetBackgroundColorFunction());
        functions.put("fadeIn", new FadeInFunction());
        functions.put("fadeOut", new FadeOutFunction());
        functions.put("updateCellImageOverlayAt", new UpdateCellImageOverlayAtFunction());
        functions.put("setHeader", new SetHeaderFunction());
        functions.put("setFooter", new SetFooterFunction());
        functions.put("setOverlay", new SetOverlayFunction());
        functions.put("setBanners", new SetBannersFunction());
        functions.put("scrollToNextBanner", new ScrollToNextBannerFunction());
        functions.put("setScrollPositionY", new SetScrollPositionYFunction());
        functions.put("getScrollPositionY", new GetScrollPositionYFunction());
        functions.put("getScrollPositionsX", new GetScrollPositionsXFunction());
        functions.put("removeCellAt", new RemoveCellAtFunction());
        functions.put("getScaleFactor", new GetScaleFactorFunction());
        functions.put("updateDataForCellAt", new UpdateDataForCellAtFunction());
        functions.put("insertCellAt", new InsertCellAtFunction());
        functions.put("setCustomCellContentAt", new SetCustomCellContentAtFunction());
        functions.put("invalidate", new InvalidateFunction());
        functions.put("setCoverOverlayVisible", new SetCoverOverlayVisibleFunction());
        functions.put("setLabelsInsideCells", new SetLabelsInsideCellsFunction());
        functions.put("updateCellImageOverlayAtIndices", new UpdateCellImageOverlayAtIndicesFunction());
        functions.put("fadeInCellImageOverlayAt", new FadeInCellImageOverlayAtFunction());
        functions.put("getCurrentBannerIndex", new GetCurrentBannerIndexFunction());
        functions.put("setCellImageRatio", new SetCellImageRatioFunction());
        functions.put("setCellImageWidthSpan", new SetCellImageWidthSpanFunction());
        functions.put("setSectionGap", new SetSectionGapFunction());
        functions.put("getInputText", new GetInputTextFunction());
        functions.put("scrollToNextPage", new ScrollToNextPageFunction());
        functions.put("updateDataForSectionAt", new UpdateDataForSectionAtFunction());

        return functions;
    }

    /**
     * Runs when the runtime disposes the context. If init never ran, mActiveController is null and
     * nothing happens; the typed fields are then null too, because init always sets the active one
     * together with one of them.
     */
    @Override
    public void dispose() {
        if (mActiveController != null) {
            // Any exception from the controller's own teardown is printed and swallowed. This
            // keeps disposal from throwing into the runtime and still lets the references below be
            // cleared.
            try {
                mActiveController.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing all three fields after the try means the getters return null from now on
            // rather than a disposed controller.
            mActiveController = null;
            mGridController = null;
            mHorizontalController = null;
        }
    }

    /**
     * Passes this context into the new controller's constructor and then points mActiveController
     * at it, so later calls through getActiveController reach the newly built instance.
     */
    public void init(GalleryType type) {
        // Compared with ==, so a null type does not throw. For example, init(null) evaluates this
        // test as false and builds a HorizontalGalleryController.
        if (type == GalleryType.GRID) {
            mGridController = new NativeGalleryController(this);
            mActiveController = mGridController;
        } else {
            mHorizontalController = new HorizontalGalleryController(this);
            mActiveController = mHorizontalController;
        }
    }

    /**
     * Returns null unless init was last given GRID, or after dispose.
     */
    public NativeGalleryController getGridController() {
        return mGridController;
    }

    /**
     * Returns null unless init was called with a type other than GRID, or after dispose.
     */
    public HorizontalGalleryController getHorizontalController() {
        return mHorizontalController;
    }

    /**
     * Returns the grid or horizontal controller behind the common IGalleryController interface, or
     * null before init and after dispose.
     */
    public IGalleryController getActiveController() {
        return mActiveController;
    }
}
