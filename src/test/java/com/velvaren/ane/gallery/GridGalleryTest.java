/*
 * Robolectric tests of the grid gallery driven through AirHost as the AIR app would call it,
 * checking views, rendered pixels and status events. Each test calls start() to make a fresh host
 * and grid controller for a given frame, feeds it PNG paths or JSON item strings, shows it and
 * waits in settleUntilLoaded for the cells to bind and load. The helpers find shown cells by
 * index, render views to bitmaps and search view trees, so the assertions read what is on screen
 * rather than controller state.
 */
package com.velvaren.ane.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREObject;
import com.sun.net.httpserver.HttpServer;
import com.velvaren.ane.AirHost;
import com.velvaren.ane.gallery.views.GalleryCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The grid gallery (jobs 2 to 8) run as the AIR app runs it: data, visibility, layout, cell art,
 * stickers, cell edits and custom cell content, checked on the views, pixels and events it gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridGalleryTest {

    /**
     * Solid-colour 8x8 PNGs written once when the class loads; their paths serve as image sources,
     * bare or inside JSON items.
     */
    private static final String RED = AirHost.png(8, 8, Color.RED);
    private static final String GREEN = AirHost.png(8, 8, Color.GREEN);
    private static final String BLUE = AirHost.png(8, 8, Color.BLUE);
    private static final String YELLOW = AirHost.png(8, 8, Color.YELLOW);

    private AirHost host;
    private NativeGalleryController grid;

    @Test
    public void setDataShowsRowsOfLoadedCellsWithLabelsAndAnEmptyListOrNullClearsThem() {
        start(600, 900);
        host.call("setData", AirHost.array(RED, GREEN, BLUE));
        host.call("show");
        settleUntilLoaded(3);

        // A 600 px frame gives 2 columns here, so three items make two rows, and each row is a
        // ViewGroup of cells.
        assertEquals(2, grid.getNumColumns());
        assertEquals(2, grid.mRecyclerView.getChildCount());
        assertEquals(2, ((ViewGroup) grid.mRecyclerView.getChildAt(0)).getChildCount());
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            GalleryCellView cell = cell(i);
            // 600 / 2 = 300 px per cell, with no gap or padding in the way, and cells are square
            // when no image ratio is set.
            assertEquals(300, cell.getWidth());
            assertEquals(300, cell.getHeight());
            assertEquals(colors[i], imageColor(cell));
        }
        // The third item opens the second row at x 0, y 300.
        assertEquals(i(0, 300), i(cell(2).getLeft(), rowOf(cell(2)).getTop()));

        // A JSON string of objects is accepted as data too; labels add getLabelAreaHeight under
        // the image, and boldLabel gives a bold typeface.
        host.call("setData", "[{\"image\":\"" + RED + "\",\"label\":\"Rose\"},"
                + "{\"image\":\"" + GREEN + "\",\"label\":\"Fern\",\"boldLabel\":true}]");
        settleUntilLoaded(2);
        assertEquals(300 + grid.getLabelAreaHeight(), cell(0).getHeight());
        assertEquals("Rose", label(cell(0)).getText().toString());
        Typeface plain = label(cell(0)).getTypeface();
        // A plain label's typeface may be null, which counts as not bold.
        assertTrue(plain == null || !plain.isBold());
        assertEquals("Fern", label(cell(1)).getText().toString());
        assertTrue(label(cell(1)).getTypeface().isBold());
        assertEquals(Color.GREEN, imageColor(cell(1)));

        // An empty JSON array and a null argument both clear every row.
        host.call("setData", "[]");
        host.settle();
        assertEquals(0, grid.mRecyclerView.getChildCount());
        // Data is set again between the two clears, so the null case starts from a filled grid.
        host.call("setData", AirHost.array(RED));
        settleUntilLoaded(1);

        host.call("setData", (Object) null);
        host.settle();
        assertEquals(0, grid.mRecyclerView.getChildCount());
    }

    @Test
    public void showHideFadeAndInvalidate() {
        start(600, 900);
        View gallery = grid.mRecyclerView;
        host.call("show");
        host.settle();
        // show attaches the gallery list to the controller's root view.
        assertSame(grid.getRootView(), gallery.getParent());

        // Drawing once clears the dirty flag, so invalidate can be seen to set it again.
        gallery.draw(new Canvas(Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888)));
        assertFalse(gallery.isDirty());
        host.call("invalidate");
        assertTrue(gallery.isDirty());

        // Robolectric runs an animator to its end at the next frame, so its length is read here.
        host.call("fadeOut", 0.5);
        // The alpha is still 1 right after fadeOut; the 0.5 s argument becomes a 500 ms animator.
        assertEquals(1f, gallery.getAlpha(), 0f);
        assertEquals(500, grid.mAnimations.get(0).getDuration());
        idle(10);
        assertEquals(0f, gallery.getAlpha(), 0f);
        // A faded-out gallery stays attached; only hide detaches it.
        assertSame(grid.getRootView(), gallery.getParent());

        host.call("hide");
        assertNull(gallery.getParent());
        // fadeIn re-attaches a hidden gallery at once and then animates its alpha up over 250 ms.
        host.call("fadeIn", 0.25);
        assertSame(grid.getRootView(), gallery.getParent());
        assertEquals(250, grid.mAnimations.get(0).getDuration());
        idle(10);
        assertEquals(1f, gallery.getAlpha(), 0f);
    }

    @Test
    public void layoutSettersChangeWhatIsDrawn() {
        start(600, 900);
        host.call("setX", 10.0);
        host.call("setY", 20.0);
        host.call("setWidth", 700.0);
        host.call("setHeight", 800.0);
        // Padding is given as top, left, bottom, right, as the getter check below shows: 5 top, 30
        // left, 15 bottom, 40 right.
        host.call("setPadding", 5, 30, 15, 40);
        host.call("setColumnsPhone", 3);
        host.call("setColumnsTablet", 5);
        host.call("setCellHorizontalGap", 15);
        host.call("setCellVerticalGap", 12);
        // The image is half as high as the cell is wide, and padding 10 insets it on every side.
        host.call("setCellImageRatio", 0.5);
        host.call("setCellImagePadding", 10.0);
        // The colour is passed as RGB without alpha and comes out opaque, 0xFF336699.
        host.call("setBackgroundColor", 0x336699);
        host.call("setLabelTextFormat", "Arial", 20, 0xFF0000, true);
        String items = "[{\"image\":\"" + RED + "\",\"label\":\"a\"},{\"image\":\"" + RED + "\",\"label\":\"b\"},"
                + "{\"image\":\"" + RED + "\",\"label\":\"c\"},{\"image\":\"" + RED + "\",\"label\":\"d\"}]";
        host.call("setData", items);
        host.call("show");
        settleUntilLoaded(4);

        View gallery = grid.mRecyclerView;
        assertEquals(i(10, 20, 700, 800), i((int) gallery.getX(), (int) gallery.getY(), gallery.getWidth(), gallery.getHeight()));
        assertEquals(i(30, 5, 40, 15), i(gallery.getPaddingLeft(), gallery.getPaddingTop(), gallery.getPaddingRight(), gallery.getPaddingBottom()));
        assertEquals(0xFF336699, ((ColorDrawable) gallery.getBackground()).getColor());

        // (700 - 30 - 40 - 2 gaps of 15) / 3 columns = 200 wide; image 200 * 0.5 = 100 high, plus labels below
        int labelArea = 40 + 20;
        assertEquals(i(200, 100 + labelArea), i(cell(0).getWidth(), cell(0).getHeight()));
        assertEquals(i(30, 5), i(rowOf(cell(0)).getLeft(), rowOf(cell(0)).getTop()));
        // The second column starts at padding 30 + width 200 + gap 15 = 215.
        assertEquals(215, cell(1).getLeft());
        assertEquals(rowOf(cell(0)).getBottom() + 12, rowOf(cell(3)).getTop());
        View image = cell(0).getImageView();
        // Inset by padding 10: at (10, 10), 200 - 20 = 180 wide and 100 - 20 = 80 high.
        assertEquals(i(10, 10, 180, 80), i((int) image.getX(), (int) image.getY(), image.getWidth(), image.getHeight()));
        TextView label = label(cell(0));
        assertEquals(20f, label.getTextSize(), 0f);
        assertEquals(Color.RED, label.getCurrentTextColor());
        assertTrue(label.getTypeface().isBold());
        assertTrue(label.getTop() >= 100);

        // With labels inside, a cell is only the 100 px image high and the label sits within it;
        // data is set again so the cells bind with the new layout.
        host.call("setLabelsInsideCells", true);
        host.call("setData", items);
        settleUntilLoaded(4);
        assertEquals(100, cell(0).getHeight());
        assertTrue(label(cell(0)).getBottom() <= 100);

        host.call("setCoverOverlayVisible", true);
        // A visible cover overlay follows setViewFrame exactly like the gallery.
        host.call("setViewFrame", 5.0, 6.0, 310.0, 440.0);
        host.settle();
        for (View view : new View[] {gallery, grid.mCoverOverlay}) {
            assertEquals(i(5, 6, 310, 440), i((int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()));
        }
        host.call("setCoverOverlayVisible", false);
        cell(1).performClick();
        assertTrue(host.events().contains("itemClick 1"));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void aTabletUsesTheTabletColumnCount() {
        start(600, 900);
        host.call("setColumnsPhone", 4);
        host.call("setColumnsTablet", 3);
        host.call("setData", AirHost.array(RED, RED, RED, RED));
        host.call("show");
        settleUntilLoaded(4);

        assertEquals(2, grid.mRecyclerView.getChildCount());
        assertEquals(i(200, 0), i(cell(3).getWidth(), cell(3).getLeft()));
    }

    @Test
    public void insertRemoveAndUpdateCellsKeepIndicesRight() {
        start(600, 900);
        host.call("setData", AirHost.array(RED, GREEN, BLUE));
        host.call("show");
        settleUntilLoaded(3);

        // Inserting at 1 shifts the later items, so blue, once index 2, now reports its tap as
        // index 3.
        host.call("insertCellAt", 1, YELLOW, false);
        settleUntilLoaded(4);
        assertColors(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE);
        cell(3).performClick();
        assertTrue(host.events().contains("itemClick 3"));

        host.call("removeCellAt", 0);
        settleUntilLoaded(3);
        assertColors(Color.YELLOW, Color.GREEN, Color.BLUE);

        // An update takes either a JSON object or a bare path; both new images show once settled.
        host.call("updateDataForCellAt", 2, "{\"image\":\"" + RED + "\"}", true);
        host.call("updateDataForCellAt", 0, GREEN, false);
        settleUntilLoaded(3);
        assertColors(Color.GREEN, Color.GREEN, Color.RED);

        // A cell inserted while hidden shows once the gallery is shown again.
        host.call("hide");
        host.call("insertCellAt", 0, BLUE, false);
        host.call("show");
        settleUntilLoaded(4);
        assertColors(Color.BLUE, Color.GREEN, Color.GREEN, Color.RED);
    }

    /** Once a fault: a short row's switched-off cell kept a 1x1 image and a wrapped height. */
    @Test
    public void trailingCellsOfAShortRowAreRestoredWhenTheirHolderBindsAFullRow() {
        start(600, 900);
        host.call("setCellImagePadding", 10.0);
        host.call("setData", AirHost.array(RED, GREEN, BLUE));
        host.call("show");
        settleUntilLoaded(3);
        // The blue cell is alone in the second row, so that row's second cell keeps its image
        // GONE.
        GalleryCellView trailing = (GalleryCellView) ((ViewGroup) rowOf(cell(2))).getChildAt(1);
        assertEquals(View.GONE, trailing.getImageView().getVisibility());

        // Appending yellow fills that row; the same cell view must now be full size: 300 high,
        // image 300 - 2 * 10 = 280 square.
        host.call("insertCellAt", 3, YELLOW, false);
        settleUntilLoaded(4);
        View image = trailing.getImageView();
        // cell() finds it again under its new index, so it is the bound, visible one.
        assertSame(trailing, cell(trailing.getIndex()));
        assertEquals(i(300, 280, 280), i(trailing.getHeight(), image.getWidth(), image.getHeight()));
    }

    @Test
    public void cellsDrawThePlaceholderStickersAndBackgroundsMadeFromBitmapData() throws Exception {
        start(600, 900);
        // Padding 20 leaves the image at 20..280 in the 300 px cell; pixel (5, 5) lies in that
        // padding, where the paper background shows.
        host.call("setCellImagePadding", 20.0);
        host.call("setCellImagePlaceholder", AirHost.bitmapData(4, 4, Color.GRAY));
        // Overlays and backgrounds are registered by name from BitmapData, and one name may be
        // used in both; the last argument is the stretch grid, null for plain images.
        host.call("addCellImageOverlay", "dot", AirHost.bitmapData(4, 4, Color.BLUE), null);
        host.call("addCellImageOverlay", "frame", frame(), frameGrid());
        host.call("addCellImageBackground", "paper", AirHost.bitmapData(4, 4, Color.YELLOW), null);
        host.call("addCellImageBackground", "frame", frame(), frameGrid());
        // The image path does not exist, so each cell shows the grey placeholder; stickers give x,
        // y, w, h in cell pixels.
        host.call("setData", "[{\"image\":\"/missing.png\",\"backgrounds\":[{\"source\":\"paper\"}],\"stickers\":["
                + "{\"source\":\"dot\",\"x\":40,\"y\":40,\"w\":30,\"h\":30},{\"source\":\"frame\",\"x\":100,\"y\":100,\"w\":100,\"h\":100}]},"
                + "{\"image\":\"/missing.png\",\"backgrounds\":[{\"source\":\"frame\"}]}]");
        host.call("show");
        host.settle();

        Bitmap drawn = render(cell(0));
        assertEquals(Color.YELLOW, drawn.getPixel(5, 5));
        // Inside the image area, which shows the placeholder because the image cannot load.
        assertEquals(Color.GRAY, drawn.getPixel(250, 250));
        // Inside the dot sticker, which covers 40 to 70.
        assertEquals(Color.BLUE, drawn.getPixel(55, 55));
        // the frame's stretchable middle fills the sticker; its top rows keep their height
        assertEquals(Color.GREEN, drawn.getPixel(150, 150));
        // y 101 falls in the frame's top three rows, which keep their size above the stretched
        // middle, so it stays red.
        assertEquals(Color.RED, drawn.getPixel(150, 101));
        drawn = render(cell(1));
        // As a background the frame spans the whole cell: red at the corner, and the green middle
        // stretched down to y 298, since the two bottom rows keep 2 px.
        assertEquals(Color.RED, drawn.getPixel(1, 1));
        assertEquals(Color.GREEN, drawn.getPixel(150, 290));
    }

    @Test
    public void stickersAreSetClearedFadedInAndTapped() {
        start(600, 900);
        host.call("addCellImageOverlay", "dot", AirHost.bitmapData(4, 4, Color.BLUE), null);
        host.call("setData", AirHost.array(RED, RED, RED, RED));
        host.call("show");
        settleUntilLoaded(4);
        String dot = "[{\"source\":\"dot\",\"x\":10,\"y\":10,\"w\":40,\"h\":40}]";

        // Sticker lists are JSON strings; indices and lists are paired in order, and "-" clears
        // that cell's stickers.
        host.call("updateCellImageOverlayAt", 0, dot);
        host.call("updateCellImageOverlayAtIndices", AirHost.array(1, 2), AirHost.array(dot, dot));
        host.call("updateCellImageOverlayAtIndices", AirHost.array(2), AirHost.array("-"));
        host.settle();
        assertEquals(Color.BLUE, render(cell(0)).getPixel(30, 30));
        assertEquals(Color.BLUE, render(cell(1)).getPixel(30, 30));
        assertNull(sticker(cell(2)));
        // null clears the stickers at once, with no settle needed.
        host.call("updateCellImageOverlayAt", 0, null);
        assertNull(sticker(cell(0)));

        // Fading in adds one sticker at alpha 0 that animates to 1 over 0.5 s; tappable makes its
        // parent report overlayTap with the cell index and source name.
        host.call("fadeInCellImageOverlayAt", 3, "{\"source\":\"dot\",\"w\":40,\"h\":40,\"tappable\":true}", 0.5);
        View sticker = sticker(cell(3));
        assertEquals(0f, sticker.getAlpha(), 0f);
        idle(10);
        assertEquals(1f, sticker.getAlpha(), 0f);
        ((View) sticker.getParent()).performClick();
        assertTrue(host.events().contains("overlayTap 3,dot"));
    }

    /** Once a fault: the list made for an item without stickers was not stored on the item. */
    @Test
    public void aStickerFadedInOnAnItemWithoutStickersStaysWhenItsRowIsBoundAgain() {
        start(600, 900);
        host.call("addCellImageOverlay", "dot", AirHost.bitmapData(4, 4, Color.BLUE), null);
        host.call("setData", AirHost.array(RED, GREEN));
        host.call("show");
        settleUntilLoaded(2);
        // Item 0 had no stickers before, so the faded-in sticker must be kept on the item to
        // survive a later rebind.
        host.call("fadeInCellImageOverlayAt", 0, "{\"source\":\"dot\",\"w\":40,\"h\":40}", 0.2);
        assertNotNull(sticker(cell(0)));

        // Inserting at 2 binds the row holding item 0 again, and it must still draw the blue dot
        // at (20, 20).
        host.call("insertCellAt", 2, BLUE, false);
        settleUntilLoaded(3);
        assertNotNull(sticker(cell(0)));
        assertEquals(Color.BLUE, render(cell(0)).getPixel(20, 20));
    }

    @Test
    public void customContentPlacesButtonsAndImagesAndButtonTouchesAreSent() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get(YELLOW));
        // A local HTTP server on a free port serves the yellow PNG, so an image can be loaded from
        // a URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        start(600, 900);
        host.call("setData", AirHost.array(RED, RED));
        host.call("show");
        settleUntilLoaded(2);
        // Three content items: a button at (10, 20); a BitmapData image whose x and width below 1
        // are fractions; and a remote image 40 by 30 at (200, 20).
        host.call("setCustomCellContentAt", 1, AirHost.array(
                AirHost.object("hasButton", true, "x", 10.0, "y", 20.0,
                        "button", AirHost.object("id", "buy", "label", "Buy", "isEnabled", true)),
                AirHost.object("hasImage", true, "hasBitmapData", true, "image", AirHost.bitmapData(20, 10, Color.GREEN),
                        "x", 0.5, "y", 200.0, "width", 0.5),
                AirHost.object("hasImage", true, "image", "http://localhost:" + server.getAddress().getPort() + "/star.png",
                        "x", 200.0, "y", 20.0, "width", 40.0, "height", 30.0)));
        // The remote image loads asynchronously, so settle up to 20 times until its centre (220,
        // 35) turns yellow.
        for (int tries = 0; tries < 20 && render(cell(1)).getPixel(220, 35) != Color.YELLOW; tries++) {
            host.settle();
        }
        server.stop(0);
        assertEquals(Color.YELLOW, render(cell(1)).getPixel(220, 35));

        Button button = find(cell(1), Button.class);
        assertEquals("Buy", button.getText().toString());
        assertEquals(i(10, 20, 48), i((int) button.getX(), (int) button.getY(), button.getHeight()));
        ImageView image = find(cell(1), ImageView.class, cell(1).getImageView());
        // Width 0.5 of the 300 px cell is 150, and the 20 by 10 aspect makes it 75 high; the
        // fractional x comes out at 75.
        assertEquals(i(75, 200, 150, 75), i((int) image.getX(), (int) image.getY(), image.getWidth(), image.getHeight()));
        assertEquals(Color.GREEN, render(cell(1)).getPixel(150, 230));

        // Up at x 5 is inside the button and reports upInside; up at x -50 lies outside and
        // reports upOutside, each tagged with the button id.
        touch(button, MotionEvent.ACTION_DOWN, 5);
        touch(button, MotionEvent.ACTION_UP, 5);
        touch(button, MotionEvent.ACTION_DOWN, 5);
        touch(button, MotionEvent.ACTION_UP, -50);
        assertEquals(Arrays.asList("buttonEvent down:buy", "buttonEvent upInside:buy", "buttonEvent down:buy",
                "buttonEvent upOutside:buy"), host.events());

        // null content removes the custom views at once.
        host.call("setCustomCellContentAt", 1, null);
        assertNull(find(cell(1), Button.class));
    }

    @Test
    public void skippedIndicesKeepOverlaysPairedAndRemovingTheLastCellEmptiesTheGrid() {
        start(600, 900);
        host.call("addCellImageOverlay", "dot", AirHost.bitmapData(4, 4, Color.BLUE), null);
        host.call("setData", AirHost.array(RED, RED, RED));
        host.call("show");
        settleUntilLoaded(3);

        // Index 7 is past the end and is skipped, yet the second list still goes to index 1, not
        // index 0.
        host.call("updateCellImageOverlayAtIndices", AirHost.array(7, 1), AirHost.array("-", "[{\"source\":\"dot\",\"w\":9}]"));
        // Removing index 3, past the last item, leaves the three cells as they are.
        host.call("removeCellAt", 3);
        host.settle();
        assertNull(sticker(cell(0)));
        assertNotNull(sticker(cell(1)));
        assertColors(Color.RED, Color.RED, Color.RED);

        // Removing index 0 three times empties the grid and leaves no rows.
        for (int left = 3; left > 0; left--) {
            host.call("removeCellAt", 0);
        }
        host.settle();
        assertEquals(0, grid.mRecyclerView.getChildCount());
    }

    @Test
    public void aSmallImagePaddingIsAFractionOfTheCellWidthAndANegativeColourIsTransparent() {
        start(600, 900);
        // A padding below 1 is read as a fraction of the cell width: 0.05 * 300 = 15 on each side,
        // leaving 270.
        host.call("setCellImagePadding", 0.05);
        // -1 gives a transparent background.
        host.call("setBackgroundColor", -1);
        host.call("setData", AirHost.array(RED));
        host.call("show");
        settleUntilLoaded(1);

        View image = cell(0).getImageView();
        assertEquals(i(15, 270), i((int) image.getX(), image.getWidth()));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) grid.mRecyclerView.getBackground()).getColor());
    }

    @Test
    public void customContentSetBeforeShowIsDrawnUntilNewDataArrives() {
        start(600, 900);
        host.call("addCellImageOverlay", "dot", AirHost.bitmapData(4, 4, Color.BLUE), null);
        host.call("setData", AirHost.array(RED, RED));
        // Content set before show must be applied at first bind; a string image naming a
        // registered overlay uses that overlay's drawable.
        host.call("setCustomCellContentAt", 0, AirHost.array(
                AirHost.object("hasImage", true, "image", "dot", "x", 10.0, "y", 20.0, "width", 50.0, "height", 30.0)));
        // An item that claims BitmapData but gives none adds nothing.
        host.call("setCustomCellContentAt", 1, AirHost.array(AirHost.object("hasImage", true, "hasBitmapData", true)));
        host.call("show");
        settleUntilLoaded(2);

        ImageView content = sticker(cell(0));
        assertSame(grid.getOverlay("dot"), content.getDrawable());
        assertEquals(i(10, 20, 50, 30), i((int) content.getX(), (int) content.getY(), content.getWidth(), content.getHeight()));
        assertNull(sticker(cell(1)));

        // Setting data again drops the content set for the old items.
        host.call("setData", AirHost.array(RED, RED));
        settleUntilLoaded(2);
        assertNull(sticker(cell(0)));
    }

    // --- helpers

    private void start(double width, double height) {
        host = new AirHost(new NativeGalleryExtension());
        host.call("init", "grid");
        host.call("setViewFrame", 0.0, 0.0, width, height);
        grid = ((NativeGalleryExtensionContext) host.context).getGridController();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Settles until the cells 0..count-1 are bound and show a loaded image, and no further cell is. */
    private void settleUntilLoaded(int count) {
        // Up to 100 tries; each settle runs the main looper through 2 s of fake time and sleeps
        // 200 ms of real time.
        for (int tries = 0; tries < 100; tries++) {
            host.settle();
            // cell(count) must be absent, so no extra item is shown.
            boolean loaded = cell(count) == null;
            for (int i = 0; i < count && loaded; i++) {
                // imageColor returns 0 until a bitmap is bound, so a cell with no loaded image
                // stops the check.
                loaded = cell(i) != null && imageColor(cell(i)) != 0;
            }
            if (loaded) {
                return;
            }
        }
        throw new AssertionError("cells not loaded");
    }

    /** 6x6 red BitmapData with a green 2x1 patch at (1, 3), the part its scale9Grid stretches. */
    private static FREBitmapData frame() throws Exception {
        FREBitmapData data = AirHost.bitmapData(6, 6, Color.RED);
        data.acquire();
        // Pixel words are little-endian ARGB, so green goes at row 3, columns 1 and 2, byte offset
        // (3 * 6 + column) * 4.
        ByteBuffer bits = data.getBits().order(ByteOrder.LITTLE_ENDIAN);
        bits.putInt((3 * 6 + 1) * 4, Color.GREEN);
        bits.putInt((3 * 6 + 2) * 4, Color.GREEN);
        data.release();
        return data;
    }

    private static FREObject frameGrid() {
        return AirHost.object("x", 1.0, "y", 3.0, "width", 2.0, "height", 1.0);
    }

    private static Bitmap render(View view) {
        // Needs a laid-out view, since its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A sticker's image in a cell: an image other than the cell's own, or null. */
    private static ImageView sticker(GalleryCellView cell) {
        return find(cell, ImageView.class, cell.getImageView());
    }

    /**
     * Depth-first search returning the first view of the type that is not in except, or null.
     */
    private static <T extends View> T find(View view, Class<T> type, View... except) {
        if (type.isInstance(view) && !Arrays.asList(except).contains(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, except);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x) {
        // Events at y 5 with downTime 0 go straight to the view, with x in its own coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void assertColors(int... colors) {
        for (int i = 0; i < colors.length; i++) {
            assertEquals("cell " + i, colors[i], imageColor(cell(i)));
        }
        // The cell after the last colour must not be shown.
        assertNull(cell(colors.length));
    }

    /** The shown cell whose index is given, or null. */
    private GalleryCellView cell(int index) {
        for (GalleryCellView cell : cells(grid.mRecyclerView, new ArrayList<GalleryCellView>())) {
            // Trailing cells of a short row stay in the tree with their image GONE, so only cells
            // whose image is visible count.
            if (cell.getIndex() == index && cell.getImageView().getVisibility() == View.VISIBLE) {
                return cell;
            }
        }
        return null;
    }

    private static List<GalleryCellView> cells(View view, List<GalleryCellView> found) {
        if (view instanceof GalleryCellView) {
            found.add((GalleryCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View rowOf(GalleryCellView cell) {
        return (View) cell.getParent();
    }

    private static TextView label(GalleryCellView cell) {
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i) instanceof TextView) {
                return (TextView) cell.getChildAt(i);
            }
        }
        return null;
    }

    /** The middle pixel of the image loaded into a cell (cross-faded in unless from memory), or 0. */
    private static int imageColor(GalleryCellView cell) {
        Drawable drawable = cell.getImageView().getDrawable();
        if (drawable instanceof TransitionDrawable) {
            // Layer 1 of a TransitionDrawable is the newly loaded image when it was cross-faded
            // in.
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Packs ints into a list so several values compare in one assertEquals with a readable
     * message.
     */
    private static List<Integer> i(int... values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
