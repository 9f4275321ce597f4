/*
 * Drives the grid gallery through an AirHost using the names the AIR side calls, then checks the
 * Android views by walking the view tree, and checks the events the host recorded. Each test
 * builds its own host from GridBannersTest.grid(), configures it with setter calls, then calls
 * show and settle before reading the controller's RecyclerView. Touches are synthetic MotionEvents
 * sent to the window's decor view, so they pass through normal touch dispatch, including any
 * overlay laid on top of the gallery. The helpers at the end find views by predicate, read window
 * coordinates, and build taps and drags.
 */
package com.velvaren.ane.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velvaren.ane.AirHost;
import com.velvaren.ane.gallery.views.GalleryCellView;
import com.velvaren.ane.gallery.views.GalleryOverlayView;
import com.velvaren.ane.gallery.views.IIdentifiedButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Grid jobs 9, 10, 13 and 14: header and footer, overlay panel, taps and cover, scale factor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridSupplementaryTest {

    @Test
    public void headerAndFooterShowTitleButtonsDividerAndSendButtonEvents() {
        AirHost host = GridBannersTest.grid();
        // The vertical gap of 10 shows up below as the bottom padding of the header's first child,
        // but only while the header has a divider colour.
        host.call("setCellVerticalGap", 10);
        // The bitmap is registered under the name "badge" so the edit button's overlay can refer
        // to it by that name; the drawable shown is later checked to be the very object the
        // controller holds for that name.
        host.call("addCellImageOverlay", "badge", AirHost.bitmapData(10, 10, Color.YELLOW), null);
        // Colours are given without alpha and come back opaque: title colour 0x00FF00 is read as
        // 0xFF00FF00, and divider colour 0xFF0000 as 0xFFFF0000.
        host.call("setHeader", AirHost.object("title", "Photos", "dividerColor", 0xFF0000,
                "titleFormat", AirHost.object("size", 20, "color", 0x00FF00, "bold", true),
                "buttons", AirHost.array(
                        AirHost.object("id", "edit", "label", "Edit", "align", "left", "isEnabled", true,
                                "overlay", AirHost.object("image", "badge", "align", AirHost.array(0, 2),
                                        "scaleFactor", 1.0)),
                        AirHost.object("id", "share", "label", "Share", "align", "right", "isEnabled", true),
                        AirHost.object("id", "add", "icon", AirHost.bitmapData(20, 20, Color.BLUE),
                                "align", "center", "isEnabled", true))));
        host.call("setFooter", AirHost.object("title", "More",
                "buttons", AirHost.array(AirHost.object("id", "load", "label", "Load", "isEnabled", true))));
        host.call("setData", AirHost.array(AirHost.png(8, 8, Color.RED), AirHost.png(8, 8, Color.RED),
                AirHost.png(8, 8, Color.RED)));
        host.call("show");
        host.settle();
        NativeGalleryController controller = GridBannersTest.controller(host);
        ViewGroup gallery = controller.mRecyclerView;

        // The header is the RecyclerView's first child and the footer its last.
        ViewGroup header = (ViewGroup) gallery.getChildAt(0);
        // The title is the TextView that is not an identified button, because labelled buttons can
        // themselves be TextViews in the tree.
        TextView title = (TextView) find(header, v -> v instanceof TextView && !(v instanceof IIdentifiedButton)).get(0);
        assertEquals("Photos", title.getText().toString());
        assertEquals(20f, title.getTextSize(), 0.01f);
        assertEquals(0xFF00FF00, title.getCurrentTextColor());
        assertTrue(title.getTypeface().isBold());
        // A divider is recognised as a view one pixel high with a plain colour background.
        List<View> dividers = find(header, v -> v.getBackground() instanceof ColorDrawable && v.getHeight() == 1);
        assertEquals(0xFFFF0000, ((ColorDrawable) dividers.get(0).getBackground()).getColor());
        assertEquals(10, header.getChildAt(0).getPaddingBottom());

        View edit = button(gallery, "edit");
        View share = button(gallery, "share");
        View add = button(gallery, "add");
        // The asserts take the header as 320 px wide: a left button starts at x 0, a right button
        // ends at 320, and a centred button's middle is at 160, within 1 px.
        assertEquals(0, x(edit));
        assertEquals(320, x(share) + share.getWidth());
        assertEquals(160, x(add) + add.getWidth() / 2, 1);
        // The button overlay is the second child of the button's parent, and with align 0,2 it
        // shares the button's left edge.
        ImageView badge = (ImageView) ((ViewGroup) edit.getParent()).getChildAt(1);
        assertSame(controller.getOverlay("badge"), badge.getDrawable());
        assertEquals(x(edit), x(badge));

        ViewGroup footer = (ViewGroup) gallery.getChildAt(gallery.getChildCount() - 1);
        assertEquals(1, find(footer, v -> v instanceof TextView && "More".equals(((TextView) v).getText().toString())).size());
        // The footer must sit below child 1, the first row after the header.
        assertTrue(y(footer) > y(gallery.getChildAt(1)));

        View root = host.activity.getWindow().getDecorView();
        // A press with no move gives down then upInside; share is released 200 px lower, outside
        // the button, so it gives upOutside. The footer's load button reports like a header
        // button.
        press(root, edit, 0, 0);
        press(root, share, 0, 200);
        press(root, button(gallery, "load"), 0, 0);
        assertEquals(Arrays.asList("buttonEvent down:edit", "buttonEvent upInside:edit",
                "buttonEvent down:share", "buttonEvent upOutside:share",
                "buttonEvent down:load", "buttonEvent upInside:load"), host.events());

        // A new header for the shown gallery replaces the old one.
        host.call("setHeader", AirHost.object("title", "Albums"));
        host.settle();
        // After the replacement, child 0 shows "Albums" and no edit button remains anywhere in the
        // gallery.
        assertEquals(1, find(gallery.getChildAt(0), v -> v instanceof TextView
                && "Albums".equals(((TextView) v).getText().toString())).size());
        assertTrue(find(gallery, v -> v instanceof IIdentifiedButton
                && "edit".equals(((IIdentifiedButton) v).getIdentifier())).isEmpty());
        // Without a divider the header has no room below for one.
        assertEquals(0, ((ViewGroup) gallery.getChildAt(0)).getChildAt(0).getPaddingBottom());

        // Taking both away while shown leaves just the rows.
        host.call("setHeader", (Object) null);
        host.call("setFooter", (Object) null);
        host.settle();
        // With header and footer gone, the three images leave two children and no TextView at all.
        assertEquals(2, gallery.getChildCount());
        assertTrue(find(gallery, v -> v instanceof TextView).isEmpty());
    }

    @Test
    public void footerWithoutHeaderOrRowsStillShowsItsContent() {
        AirHost host = GridBannersTest.grid();
        host.call("setFooter", AirHost.object("title", "Nothing here yet"));
        host.call("setData", AirHost.array());
        host.call("show");
        host.settle();

        ViewGroup gallery = GridBannersTest.controller(host).mRecyclerView;
        // With an empty data array and only a footer, the single child is the footer itself.
        assertEquals(1, gallery.getChildCount());
        assertEquals(1, find(gallery, v -> v instanceof TextView
                && "Nothing here yet".equals(((TextView) v).getText().toString())).size());
    }

    @Test
    public void overlayPutsImageAndTextOverTheGalleryAndTakesItsTouches() {
        AirHost host = GridBannersTest.grid();
        host.call("setData", AirHost.array(GridBannersTest.images(12)));
        host.call("show");
        host.settle();
        View root = host.activity.getWindow().getDecorView();

        // The overlay colour keeps its alpha as given (half-opaque black). Per the asserts below,
        // the text item's x 0.5 and width 0.5 come out as 160 on the 320 px overlay and y 0.25 as
        // 80, while height 40 and the image's values stay in pixels.
        host.call("setOverlay", 0x80000000, AirHost.array(
                AirHost.object("isImage", true, "x", 10, "y", 20, "width", 100, "height", 50,
                        "image", AirHost.bitmapData(4, 4, Color.RED)),
                AirHost.object("isImage", true, "x", 0, "y", 0, "width", 10, "height", 10),
                AirHost.object("isText", true, "x", 0.5, "y", 0.25, "width", 0.5, "height", 40, "text", "Locked",
                        "textFormat", AirHost.object("size", 12, "color", 0x0000FF, "bold", true))));
        host.settle();
        // The overlay is attached straight to the decor view and covers the whole 320 by 470
        // window, not just the gallery.
        GalleryOverlayView overlay = (GalleryOverlayView) find(root, v -> v instanceof GalleryOverlayView).get(0);
        assertSame(root, overlay.getParent());
        assertEquals(320, overlay.getWidth());
        assertEquals(470, overlay.getHeight());
        assertEquals(0x80000000, ((ColorDrawable) overlay.getBackground()).getColor());
        RoundedImageView image = (RoundedImageView) overlay.getChildAt(0);
        assertEquals(Arrays.asList(10, 20, 100, 50), Arrays.asList(x(image), y(image), image.getWidth(), image.getHeight()));
        TextView text = (TextView) overlay.getChildAt(1);
        assertEquals("Locked", text.getText().toString());
        assertEquals(Arrays.asList(160, 80, 160, 40), Arrays.asList(x(text), y(text), text.getWidth(), text.getHeight()));
        assertEquals(0xFF0000FF, text.getCurrentTextColor());

        // While the overlay is up, neither a tap on a cell nor a drag reaches the gallery: no
        // event is recorded and the scroll position stays 0.
        View cell = find(root, v -> v instanceof GalleryCellView).get(0);
        press(root, cell, 0, 0);
        // Dragging from y 400 up to y 100 moves the finger 300 px upward, which should scroll the
        // grid forward once nothing covers it.
        drag(root, 100, 400, 100);
        host.settle();
        assertEquals(0, scrollPosition(host));
        assertEquals(Arrays.asList(), host.events());

        // A null item list removes the overlay from its parent, after which the same tap gives
        // "itemClick 0" and the same drag scrolls.
        host.call("setOverlay", 0, null);
        host.settle();
        assertNull(overlay.getParent());
        press(root, cell, 0, 0);
        assertEquals(Arrays.asList("itemClick 0"), host.events());
        drag(root, 100, 400, 100);
        host.settle();
        assertTrue(scrollPosition(host) > 0);
    }

    @Test
    public void cellTapSendsItsIndexAndTheCoverTakesTapsWhileVisible() {
        AirHost host = GridBannersTest.grid();
        host.call("setHeader", AirHost.object("title", "Photos"));
        host.call("setData", AirHost.array(GridBannersTest.images(12)));
        host.call("show");
        host.settle();
        View root = host.activity.getWindow().getDecorView();
        // The cell is picked by its item index 3, not by its position among the views.
        View cell = find(root, v -> v instanceof GalleryCellView && ((GalleryCellView) v).getIndex() == 3).get(0);

        press(root, cell, 0, 0);
        host.call("setCoverOverlayVisible", true);
        host.settle();
        press(root, cell, 0, 0);
        host.call("setCoverOverlayVisible", false);
        host.settle();
        press(root, cell, 0, 0);

        // While the cover is visible, the tap becomes "coverOverlayTap " with an empty payload
        // after the space, and the cell's click is not reported; once the cover is hidden the cell
        // reports again.
        assertEquals(Arrays.asList("itemClick 3", "coverOverlayTap ", "itemClick 3"), host.events());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void scaleFactorIsTheDisplayDensity() throws Exception {
        AirHost host = GridBannersTest.grid();
        // The xhdpi qualifier gives a display density of 2.0, which is the value returned.
        assertEquals(2.0, host.call("getScaleFactor").getAsDouble(), 0.0);
    }

    // --- helpers -----------------------------------------------------------------------------

    private static int scrollPosition(AirHost host) {
        try {
            return host.call("getScrollPositionY").getAsInt();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the first identified button with this id anywhere under root, failing the test with
     * the id in the message if there is none.
     */
    private static View button(View root, String id) {
        List<View> found = find(root, v -> v instanceof IIdentifiedButton && id.equals(((IIdentifiedButton) v).getIdentifier()));
        assertTrue("no button " + id, !found.isEmpty());
        return found.get(0);
    }

    /**
     * Pre-order walk that includes the starting view itself, so each parent comes before its
     * children in the result.
     */
    private static List<View> find(View view, java.util.function.Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), test));
            }
        }
        return found;
    }

    /**
     * Uses window coordinates so that views under different parents can be compared in one frame.
     */
    private static int x(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    private static int y(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /** A finger down on the middle of the view and up again dx, dy away, sent to the window. */
    private static void press(View root, View target, int dx, int dy) {
        // The press starts at the view's centre; dx and dy only move the release point.
        float x = x(target) + target.getWidth() / 2f;
        float y = y(target) + target.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, x, y, time, time);
        touch(root, MotionEvent.ACTION_UP, x + dx, y + dy, time, time + 50);
        // Idling the main looper runs the click and event work posted during dispatch before the
        // caller reads events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends ten equal moves, then the release. For fromY 400 and toY 100 the moves land at 370,
     * 340 and so on down to 100, 10 ms apart, with the up at 110 ms. It does not idle the looper,
     * so callers settle afterwards.
     */
    private static void drag(View root, float x, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, x, fromY, time, time);
        for (int i = 1; i <= 10; i++) {
            touch(root, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, time, time + i * 10);
        }
        touch(root, MotionEvent.ACTION_UP, x, toY, time, time + 110);
    }

    private static void touch(View root, int action, float x, float y, long downTime, long time) {
        // Every event of one gesture shares the down time, and each is recycled once it has been
        // dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }
}
