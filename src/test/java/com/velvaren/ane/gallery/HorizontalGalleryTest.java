/*
 * Exercises the horizontal gallery, in which each data section becomes a row holding its own
 * horizontal list of cells, with optional header and footer rows around it. Tests init it under
 * the name "horizontal" in a 300 px wide frame and feed sections as AIR objects whose dataRaw is
 * either an array of image sources or a JSON string of image and label items. They then call show,
 * settle, and inspect the RecyclerView taken from the extension context's horizontal controller.
 * Section rows are found by their "sectionN" tag and header or footer rows by their first text;
 * cells are read back by the centre pixel of their loaded bitmap. Taps are made with performClick
 * on cells or raw touches on identified buttons, and the recorded events are compared in order.
 */
package com.velvaren.ane.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.adobe.fre.FREObject;
import com.velvaren.ane.AirHost;
import com.velvaren.ane.gallery.views.GalleryCellView;
import com.velvaren.ane.gallery.views.IIdentifiedButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The horizontal gallery (init with any name but "grid") driven by name, as the AIR app drives it.
 * The frame is 300 px wide on a phone (2 columns), so a cell is 150 px wide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HorizontalGalleryTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host and
     * extension.
     */
    private final AirHost host = new AirHost(new NativeGalleryExtension());
    /**
     * The sources are 8 by 8, so pixel (4,4), which pixels() samples, lies inside every image.
     */
    private final String red = AirHost.png(8, 8, Color.RED);
    private final String blue = AirHost.png(8, 8, Color.BLUE);
    private final String green = AirHost.png(8, 8, Color.GREEN);

    // Job 15: sections as rows with header before and footer after, cells with the files' pixels,
    // item taps with gallery-wide indices, section overlay taps.
    @Test
    public void showsOneRowPerSectionWithHeaderFooterImagesAndTaps() {
        init();
        // The first section passes a plain array of sources; the second passes a JSON string whose
        // items carry an image and a label.
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(red, blue),
                        "header", AirHost.object("title", "First"),
                        "footer", AirHost.object("title", "End")),
                AirHost.object("dataRaw", "[{\"image\":\"" + blue + "\",\"label\":\"b\"},"
                                + "{\"image\":\"" + red + "\",\"label\":\"r\"}]",
                        "header", AirHost.object("title", "Second"),
                        "overlay", AirHost.bitmapData(20, 10, 0xFF00FF00))));
        host.call("show");
        settleImages();

        // Each section gives header, section row, footer, in that order, and skips any it lacks;
        // the second section has no footer.
        assertEquals(Arrays.asList("First", "section0", "End", "Second", "section1"), rows());
        List<GalleryCellView> first = cells(0);
        List<GalleryCellView> second = cells(1);
        assertEquals(Arrays.asList(Color.RED, Color.BLUE), pixels(first));
        assertEquals(Arrays.asList(Color.BLUE, Color.RED), pixels(second));
        // 150 is the 300 px frame split into 2 columns.
        assertEquals(150, first.get(0).getWidth());
        assertEquals("r", labelOf(second.get(1)));

        // Indices run across the whole gallery: section 1's item 1 follows section 0's two items,
        // giving 2 + 1 = 3. Section 0's item 1 stays 1.
        second.get(1).performClick();
        first.get(1).performClick();
        // The section overlay is shown as a Button inside section 1's row, and its click reports
        // that section's index.
        find(row(1), Button.class).get(0).performClick();
        assertEquals(Arrays.asList("itemClick 3", "itemClick 1", "sectionOverlayClick 1"), host.events());
    }

    // Job 16: one section's row is replaced and the others stay; taps in it keep its section.
    @Test
    public void updateDataForSectionAtReplacesOneSection() {
        init();
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(red, red, red)),
                AirHost.object("dataRaw", AirHost.array(red, red))));
        host.call("show");
        settleImages();

        // Only section 1 is replaced; its new footer adds a "New" row after it, while section 0
        // keeps its row and pixels.
        host.call("updateDataForSectionAt", 1, AirHost.object("dataRaw", AirHost.array(green, blue),
                "footer", AirHost.object("title", "New")));
        settleImages();

        assertEquals(Arrays.asList("section0", "section1", "New"), rows());
        assertEquals(Arrays.asList(Color.RED, Color.RED, Color.RED), pixels(cells(0)));
        assertEquals(Arrays.asList(Color.GREEN, Color.BLUE), pixels(cells(1)));
        cells(1).get(1).performClick();
        // Section 0 still holds three items, so item 1 of the new section 1 is 3 + 1 = 4.
        assertEquals(Arrays.asList("itemClick 4"), host.events());
    }

    // Job 17: first visible columns joined by ":", none before data, paging one section, null
    // while hidden.
    @Test
    public void scrollPositionsAndNextPage() {
        init();
        host.call("show");
        // Shown without data, the positions read as an empty string rather than null.
        assertEquals("", string(host.call("getScrollPositionsX")));
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(six(red)), "scrollPositionX", 3),
                AirHost.object("dataRaw", AirHost.array(six(blue)))));
        host.call("show");
        host.settle();
        // Section 0 starts at column 3 from its scrollPositionX; section 1, which gives none,
        // starts at 0.
        assertEquals("3:0", string(host.call("getScrollPositionsX")));

        // Paging section 1 moves it by one page of two visible columns, from 0 to 2, and leaves
        // section 0 at 3.
        host.call("scrollToNextPage", 1);
        host.settle();
        assertEquals("3:2", string(host.call("getScrollPositionsX")));
        assertEquals(2, firstVisible(row(1)));

        // New data brings its own positions; the old rows' positions stay with the old data.
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(six(red))),
                AirHost.object("dataRaw", AirHost.array(six(blue)), "scrollPositionX", 4)));
        host.settle();
        // The new sections' positions, 0 and 4, replace the old "3:2" entirely.
        assertEquals("0:4", string(host.call("getScrollPositionsX")));

        host.call("hide");
        // Once hidden, the positions are null rather than a string.
        assertNull(host.call("getScrollPositionsX"));
    }

    // Job 18: the text typed into a header's input is read back by its id.
    @Test
    public void getInputTextReadsTheHeaderInput() {
        init();
        host.call("setData", AirHost.array(AirHost.object("dataRaw", AirHost.array(red),
                "header", AirHost.object("title", "Find",
                        "textInput", AirHost.object("id", "query", "placeholder", "Search", "width", 100),
                        "buttons", AirHost.array(button("go", "right"))))));
        host.call("show");
        host.settle();

        // The placeholder becomes the input's hint. The text is typed after focus, and
        // getInputText finds it by the input's id; an unknown id gives null.
        EditText input = find(gallery(), EditText.class).get(0);
        assertEquals("Search", input.getHint().toString());
        input.requestFocus();
        input.setText("cats");
        assertEquals("cats", string(host.call("getInputText", "query")));
        assertNull(host.call("getInputText", "other"));
    }

    // Job 19: the gap between sections and the cell width span.
    @Test
    public void sectionGapAndCellWidthSpan() {
        init();
        host.call("setSectionGap", 40.0);
        host.call("setCellImageWidthSpan", 0.5);
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(red, red)),
                AirHost.object("dataRaw", AirHost.array(blue))));
        host.call("show");
        settleImages();

        // There are no header or footer rows here, so the 40 px gap is the space between the two
        // section rows.
        assertEquals(40, row(1).getTop() - row(0).getBottom());
        GalleryCellView cell = cells(1).get(0);
        // A span of 0.5 makes both the cell and its image 0.5 × 150 = 75 px wide.
        assertEquals(75, cell.getWidth());
        assertEquals(75, cell.getImageView().getWidth());
        assertEquals(Arrays.asList(Color.BLUE), pixels(cells(1)));
    }

    // setData(null), a section that fails to parse and a non-array all clear the gallery; valid
    // data afterwards shows again.
    @Test
    public void nullDataAndBadSectionsClearTheGallery() {
        init();
        FREObject good = AirHost.array(AirHost.object("dataRaw", AirHost.array(red)));
        host.call("setData", good);
        host.call("show");
        host.settle();
        assertEquals(Arrays.asList("section0"), rows());

        // One section whose dataRaw is not JSON clears the whole gallery, including the valid
        // section, and the positions read empty again.
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(red)),
                AirHost.object("dataRaw", "not json")));
        host.settle();
        assertEquals(0, gallery().getChildCount());
        assertEquals("", string(host.call("getScrollPositionsX")));

        host.call("setData", good);
        host.settle();
        assertEquals(Arrays.asList("section0"), rows());

        host.call("setData", (Object) null);
        host.settle();
        assertEquals(0, gallery().getChildCount());

        host.call("setData", good);
        host.settle();
        // The data holds a single section whose second item has no label, and this also leaves the
        // gallery empty.
        host.call("setData", AirHost.array(AirHost.object("dataRaw",
                "[{\"image\":\"" + red + "\",\"label\":\"a\"},{\"image\":\"" + red + "\"}]")));
        host.settle();
        assertEquals(0, gallery().getChildCount());
    }

    // A section with no data string or an empty item list is a row without cells; the sections
    // around it keep their rows and indices.
    @Test
    public void sectionsWithoutItemsKeepTheOtherSections() {
        init();
        // The taller frame leaves room for every row to be laid out as a child, so rows() can see
        // all of them.
        host.call("setViewFrame", 0.0, 0.0, 300.0, 900.0);
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(red)),
                AirHost.object("dataRaw", null, "header", AirHost.object("title", "None")),
                AirHost.object("dataRaw", "[]"),
                AirHost.object("dataRaw", AirHost.array(blue))));
        host.call("show");
        settleImages();

        // A null dataRaw with a header still gives a header row and an empty section row, and "[]"
        // gives an empty section row too.
        assertEquals(Arrays.asList("section0", "None", "section1", "section2", "section3"), rows());
        assertEquals(Arrays.asList(Color.BLUE), pixels(cells(3)));
        // Sections 1 and 2 add no items, so the only cell of section 3 follows section 0's single
        // item and gets index 1.
        cells(3).get(0).performClick();
        assertEquals(Arrays.asList("itemClick 1"), host.events());
    }

    // Rows are placed by walking the sections: any mix of headers and footers, and taps count all
    // earlier sections' items.
    @Test
    public void headersAndFootersInAnyMixKeepRowsAndIndicesInOrder() {
        init();
        host.call("setViewFrame", 0.0, 0.0, 300.0, 900.0);
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(red, red, red), "footer", AirHost.object("title", "F0")),
                AirHost.object("dataRaw", AirHost.array(blue)),
                AirHost.object("dataRaw", AirHost.array(green, red), "header", AirHost.object("title", "H2"),
                        "footer", AirHost.object("title", "F2"))));
        host.call("show");
        settleImages();

        assertEquals(Arrays.asList("section0", "F0", "section1", "H2", "section2", "F2"), rows());
        assertEquals(Arrays.asList(Color.BLUE), pixels(cells(1)));
        assertEquals(Arrays.asList(Color.GREEN, Color.RED), pixels(cells(2)));
        // Sections 0 and 1 hold 3 and 1 items, so section 2's item 1 is 3 + 1 + 1 = 5, and section
        // 1's item 0 is 3.
        cells(2).get(1).performClick();
        cells(1).get(0).performClick();
        cells(0).get(0).performClick();
        assertEquals(Arrays.asList("itemClick 5", "itemClick 3", "itemClick 0"), host.events());
    }

    // A header gets its text input only next to a right-aligned button, a divider only with a
    // colour, and its buttons report touches.
    @Test
    public void headerInputDividerAndButtonRules() {
        init();
        host.call("setData", AirHost.array(
                AirHost.object("dataRaw", AirHost.array(red), "header", AirHost.object("title", "Left",
                        "textInput", AirHost.object("id", "a", "width", 80),
                        "buttons", AirHost.array(button("back", "left")))),
                AirHost.object("dataRaw", AirHost.array(red), "header", AirHost.object("title", "Right",
                        "dividerColor", 0x00FF00,
                        "textInput", AirHost.object("id", "b", "width", 80),
                        "buttons", AirHost.array(button("go", "right"))))));
        host.call("show");
        host.settle();

        // The left header's input sits beside a left-aligned button and is not created, so reading
        // it gives null. The right header's untouched input gives an empty string.
        assertNull(host.call("getInputText", "a"));
        assertEquals("", string(host.call("getInputText", "b")));
        // The children run: left header, section 0, right header, so the right header is child 2.
        ViewGroup left = (ViewGroup) gallery().getChildAt(0);
        ViewGroup right = (ViewGroup) gallery().getChildAt(2);
        assertEquals(0, find(left, EditText.class).size());
        assertEquals(0, dividers(left).size());
        List<View> dividers = dividers(right);
        assertEquals(1, dividers.size());
        // The divider colour 0x00FF00 is shown opaque, so it equals Color.GREEN.
        assertEquals(Color.GREEN, ((ColorDrawable) dividers.get(0).getBackground()).getColor());

        touch(find(left, Button.class).get(0));
        touch(find(right, Button.class).get(0));
        assertEquals(Arrays.asList("buttonEvent down:back", "buttonEvent upInside:back",
                "buttonEvent down:go", "buttonEvent upInside:go"), host.events());
    }

    // A row scrolled off screen keeps its column in the model and gets it back when shown again.
    @Test
    public void scrollPositionSurvivesRowRecycling() {
        init();
        // Eight sections of six cells each, more than the frame shows at once.
        Object[] sections = new Object[8];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = AirHost.object("dataRaw", AirHost.array(six(red)));
        }
        host.call("setData", AirHost.array(sections));
        host.call("show");
        host.settle();

        // Section 0 is paged to column 2; scrolling the outer list to the last section then takes
        // row 0 off screen, so no view carries its tag.
        host.call("scrollToNextPage", 0);
        host.settle();
        gallery().scrollToPosition(7);
        host.settle();
        assertNull(gallery().findViewWithTag("section0"));
        assertEquals("2:0:0:0:0:0:0:0", string(host.call("getScrollPositionsX")));

        gallery().scrollToPosition(0);
        host.settle();
        // When the row comes back, its inner list is restored to column 2 from the stored
        // position, which the model kept unchanged meanwhile.
        assertEquals(2, firstVisible(row(0)));
        assertEquals("2:0:0:0:0:0:0:0", string(host.call("getScrollPositionsX")));
    }

    private void init() {
        // Any name other than "grid" selects the horizontal gallery; the frame is 300 by 460 px.
        host.call("init", "horizontal");
        host.call("setViewFrame", 0.0, 0.0, 300.0, 460.0);
    }

    private RecyclerView gallery() {
        return ((NativeGalleryExtensionContext) host.context).getHorizontalController().mRecyclerView;
    }

    private ViewGroup row(int section) {
        // Returns null when that section's row is not currently laid out.
        return (ViewGroup) gallery().findViewWithTag("section" + section);
    }

    /** The gallery's rows in order: a section row by its tag, a header or footer by its title. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < gallery().getChildCount(); i++) {
            View row = gallery().getChildAt(i);
            // A row without a tag is named by its first TextView's text; such a row must contain
            // at least one TextView.
            rows.add(row.getTag() != null ? row.getTag().toString()
                    : find(row, TextView.class).get(0).getText().toString());
        }
        return rows;
    }

    private List<GalleryCellView> cells(int section) {
        // The tree walk gives cells in view order, so they are sorted by their gallery-wide index
        // to get item order.
        List<GalleryCellView> cells = find(row(section), GalleryCellView.class);
        cells.sort(Comparator.comparingInt(GalleryCellView::getIndex));
        return cells;
    }

    private void settleImages() {
        // Settles up to ten times and stops early once every cell shows a bitmap. If images are
        // still missing after that, it returns anyway and pixels() reports null for them.
        for (int i = 0; i < 10; i++) {
            host.settle();
            boolean loaded = true;
            for (GalleryCellView cell : find(gallery(), GalleryCellView.class)) {
                loaded &= bitmap(cell) != null;
            }
            if (loaded) {
                return;
            }
        }
    }

    private static Bitmap bitmap(GalleryCellView cell) {
        Drawable drawable = cell.getImageView().getDrawable();
        // While a fade is running, the image is layer 1 of the TransitionDrawable, the layer being
        // faded in.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // Any other drawable, such as a placeholder colour, counts as not loaded.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static List<Integer> pixels(List<GalleryCellView> cells) {
        List<Integer> pixels = new ArrayList<>();
        for (GalleryCellView cell : cells) {
            Bitmap bitmap = bitmap(cell);
            // An unloaded cell adds null, so the list keeps one entry per cell.
            pixels.add(bitmap == null ? null : bitmap.getPixel(4, 4));
        }
        return pixels;
    }

    private static String labelOf(GalleryCellView cell) {
        // Returns the first visible TextView's text; hidden label views are skipped.
        for (TextView text : find(cell, TextView.class)) {
            if (text.getVisibility() == View.VISIBLE) {
                return text.getText().toString();
            }
        }
        return null;
    }

    private static int firstVisible(ViewGroup row) {
        // The row's inner horizontal list is the first RecyclerView under it.
        RecyclerView list = find(row, RecyclerView.class).get(0);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Views of one pixel's height with a plain colour: the header's dividers. */
    private static List<View> dividers(View root) {
        List<View> dividers = new ArrayList<>();
        // Walks every view under root, since each one is a View.
        for (View view : find(root, View.class)) {
            if (view.getHeight() == 1 && view.getBackground() instanceof ColorDrawable) {
                dividers.add(view);
            }
        }
        return dividers;
    }

    private static FREObject button(String id, String align) {
        // The id doubles as the label.
        return AirHost.object("id", id, "label", id, "align", align, "isEnabled", true);
    }

    private static void touch(View view) {
        // Touches go straight to the button in its own coordinates at (2,2), not through the
        // window, and are released on the same point 50 ms later so they count as upInside.
        assertTrue(view instanceof IIdentifiedButton);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    private static Object[] six(String source) {
        // Six cells make three pages of two columns, enough to page forward and to start at column
        // 3 or 4.
        return new Object[] {source, source, source, source, source, source};
    }

    private static String string(FREObject value) {
        // Wraps the checked exception from getAsString.
        try {
            return value.getAsString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        // The same pre-order walk as a predicate search, but it keeps and casts only views of the
        // given type, the starting view included.
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
