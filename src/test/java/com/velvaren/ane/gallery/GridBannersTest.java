/*
 * Robolectric tests for the grid gallery's banner strip and its vertical scroll position, each
 * driven through AirHost the way the AIR app calls the extension. grid() gives every test a 320 by
 * 470 frame; banners are PNG paths passed to setBanners. The tests read back the strip, the
 * centred banner, its image pixels and the status events sent. The helpers find the centred banner
 * and the top row by geometry, so they rely on that 320 px frame width.
 */
package com.velvaren.ane.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvaren.ane.AirHost;
import com.velvaren.ane.gallery.views.SnappyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** Grid jobs 11 and 12: banners, and the vertical scroll position. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridBannersTest {

    @Test
    public void severalBannersSnapOneOnCycleAndReportTapsTouchesAndScrolling() throws Exception {
        AirHost host = grid();
        host.call("setBanners", AirHost.array(AirHost.png(200, 100, Color.RED), AirHost.png(200, 100, Color.GREEN),
                AirHost.png(200, 100, Color.BLUE)), true, true, 200.0, 100.0);
        host.call("setData", AirHost.array(images(20)));
        host.call("show");
        host.settle();
        // The banner strip is taken as the first child of the gallery's list, and it must be the
        // snapping kind.
        RecyclerView strip = (RecyclerView) controller(host).mRecyclerView.getChildAt(0);
        assertTrue(strip instanceof SnappyRecyclerView);
        assertEquals(1f, strip.getAlpha(), 0f);

        // Each step centres the next banner in the 320 px frame; after the third the first is back.
        int[] expected = {0, 1, 2, 0};
        for (int step = 0; step < expected.length; step++) {
            if (step > 0) {
                host.call("scrollToNextBanner");
                host.settle();
            }
            View centred = centredBanner(strip);
            // Positions are taken modulo 3 because the cycling strip can show banners at adapter
            // positions past the third; only the index among the three banners is compared.
            assertEquals(expected[step], strip.getChildAdapterPosition(centred) % 3);
            assertEquals(expected[step], host.call("getCurrentBannerIndex").getAsInt());
            // The centred banner's first child is its ImageView, and pixel (1, 1) must be the
            // colour of the banner at that index.
            assertEquals(new int[] {Color.RED, Color.GREEN, Color.BLUE}[expected[step]], pixel((ImageView) ((ViewGroup) centred).getChildAt(0)));
        }

        View root = host.activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        // A tap at x 160, the frame's middle, hits the centred banner, which is index 0 again
        // after the cycle above.
        touch(root, MotionEvent.ACTION_DOWN, 160, 50, time, time);
        touch(root, MotionEvent.ACTION_UP, 160, 50, time, time + 50);
        host.settle();
        time = SystemClock.uptimeMillis();
        // A drag from x 200 to 150 over 120 ms moves the finger leftwards and is expected to move
        // the strip on by exactly one banner.
        touch(root, MotionEvent.ACTION_DOWN, 200, 50, time, time);
        for (int i = 1; i <= 5; i++) {
            touch(root, MotionEvent.ACTION_MOVE, 200 - i * 10, 50, time, time + i * 20);
        }
        touch(root, MotionEvent.ACTION_UP, 150, 50, time, time + 120);
        host.settle();
        assertEquals(1, host.call("getCurrentBannerIndex").getAsInt());

        // Scrolling the gallery down 300 px and back takes the banners out of view and into it
        // again, reported as exitView then enterView.
        controller(host).mRecyclerView.scrollBy(0, 300);
        host.settle();
        controller(host).mRecyclerView.scrollBy(0, -300);
        host.settle();
        assertEquals(Arrays.asList("bannerClick 0", "bannerEvent down", "bannerEvent up",
                "bannerEvent exitView", "bannerEvent enterView"), host.events());

        // An empty banner array leaves no current banner, reported as -1.
        host.call("setBanners", AirHost.array(), true, true, 200.0, 100.0);
        host.settle();
        assertEquals(-1, host.call("getCurrentBannerIndex").getAsInt());
        host.call("setBanners", AirHost.array(AirHost.png(200, 100, Color.RED), AirHost.png(200, 100, Color.GREEN)),
                true, true, 200.0, 100.0);
        // The strip is read again after the two new banners and the scroll reset; the reported
        // index must match whichever banner is centred, modulo 2.
        host.call("setScrollPositionY", 0);
        host.settle();
        strip = (RecyclerView) controller(host).mRecyclerView.getChildAt(0);
        assertEquals(strip.getChildAdapterPosition(centredBanner(strip)) % 2, host.call("getCurrentBannerIndex").getAsInt());
    }

    /** With a header, the exit point is read from the summed scroll, which banners set twice must count once. */
    @Test
    public void bannersSetAgainCountEachScrollOnce() {
        AirHost host = grid();
        host.call("setHeader", AirHost.object("title", "Photos"));
        for (int i = 0; i < 2; i++) {
            host.call("setBanners", AirHost.array(AirHost.png(200, 100, Color.RED), AirHost.png(200, 100, Color.GREEN)),
                    false, false, 200.0, 100.0);
        }
        host.call("setData", AirHost.array(images(20)));
        host.call("show");
        host.settle();

        // The banners leave the view past a quarter of their height plus the header's 40.
        controller(host).mRecyclerView.scrollBy(0, 40);
        host.settle();
        // After 40 px the summed scroll is 40, below the exit point of 100 / 4 + 40 = 65, so no
        // event yet; counted twice it would be 80 and already past.
        assertEquals(Arrays.asList(), host.events());
        controller(host).mRecyclerView.scrollBy(0, 40);
        host.settle();
        // At 80 px the exit point of 65 is passed, giving exactly one exitView.
        assertEquals(Arrays.asList("bannerEvent exitView"), host.events());
    }

    @Test
    public void oneBannerShowsItsImageAboveTheRowsAndItsTapReportsIndexZero() {
        AirHost host = grid();
        host.call("setHeader", AirHost.object("title", "Photos"));
        host.call("setBanners", AirHost.array(AirHost.png(320, 100, Color.RED)), false, false, 0.0, 0.0);
        host.call("setData", AirHost.array(images(4)));
        host.call("show");
        host.settle();
        host.call("scrollToNextBanner");
        host.settle();

        ViewGroup gallery = controller(host).mRecyclerView;
        // Child 0 is the header and child 1 the banner; the first row of cells, child 2, must
        // start right at the banner's bottom.
        RelativeLayout banner = (RelativeLayout) gallery.getChildAt(1);
        ImageView image = (ImageView) banner.getChildAt(0);
        assertEquals(Color.RED, pixel(image));
        assertEquals(320, image.getWidth());
        assertEquals(banner.getBottom(), gallery.getChildAt(2).getTop());

        image.performClick();
        assertEquals(Arrays.asList("bannerClick 0"), host.events());
    }

    @Test
    public void scrollPositionSetWhileHiddenIsAppliedOnShowAndReportsTheFirstVisibleRow() throws Exception {
        AirHost host = grid();
        host.call("setData", AirHost.array(images(20)));
        // The position is set before show, while nothing is laid out; show must then scroll so
        // that row 4 is at the top edge.
        host.call("setScrollPositionY", 4);
        host.call("show");
        host.settle();
        assertEquals(4, host.call("getScrollPositionY").getAsInt());
        assertEquals(4, firstRowIndex(host));

        host.call("setScrollPositionY", 1);
        host.settle();
        assertEquals(1, host.call("getScrollPositionY").getAsInt());

        // Hidden again, the gallery keeps its rows where they are until it is shown.
        host.call("hide");
        host.call("setScrollPositionY", 0);
        host.settle();
        // While hidden the rows stay at row 1 even though 0 was asked; the pending position is
        // applied on the next show.
        assertEquals(1, firstRowIndex(host));
        host.call("show");
        host.settle();
        assertEquals(0, host.call("getScrollPositionY").getAsInt());
        assertEquals(0, firstRowIndex(host));
    }

    // --- helpers -----------------------------------------------------------------------------

    static AirHost grid() {
        AirHost host = new AirHost(new NativeGalleryExtension());
        host.call("init", "grid");
        // 320 px wide, so the frame's middle that centredBanner looks for is x 160.
        host.call("setViewFrame", 0.0, 0.0, 320.0, 470.0);
        return host;
    }

    static NativeGalleryController controller(AirHost host) {
        return ((NativeGalleryExtensionContext) host.context).getGridController();
    }

    static Object[] images(int count) {
        Object[] images = new Object[count];
        Arrays.fill(images, AirHost.png(8, 8, Color.GRAY));
        return images;
    }

    /** The banner whose middle is the frame's middle. */
    private static View centredBanner(RecyclerView strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // Exact pixel match: only a banner whose middle lies at x 160, half the 320 px frame,
            // counts as centred.
            if (child.getLeft() + child.getWidth() / 2 == 160) {
                return child;
            }
        }
        throw new AssertionError("no banner is centred");
    }

    /** The adapter position of the row at the top edge of the gallery. */
    private static int firstRowIndex(AirHost host) {
        RecyclerView gallery = controller(host).mRecyclerView;
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View row = gallery.getChildAt(i);
            // The row spanning y 0: its top at or above the gallery's top edge and its bottom
            // below it.
            if (row.getTop() <= 0 && row.getBottom() > 0) {
                return gallery.getChildAdapterPosition(row);
            }
        }
        throw new AssertionError("no row at the top edge");
    }

    private static int pixel(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static void touch(View root, int action, float x, float y, long downTime, long time) {
        // Events go to the decor view, so they pass through normal touch dispatch down to whatever
        // view lies at (x, y).
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }
}
