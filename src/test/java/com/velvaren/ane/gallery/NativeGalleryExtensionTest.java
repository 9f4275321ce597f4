/*
 * Checks under Robolectric that the gallery extension's context maps every function by name, and
 * that disposing the extension tears down the grid controller a call sequence made active. It
 * drives the context by function name through the host, then inspects the controller and its view.
 */
package com.velvaren.ane.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.adobe.fre.FREFunction;
import com.velvaren.ane.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NativeGalleryExtensionTest {

    @Test
    public void contextMapsEveryFunctionAndDisposeReleasesTheController() {
        NativeGalleryExtension extension = new NativeGalleryExtension();
        AirHost host = new AirHost(extension);
        NativeGalleryExtensionContext context = (NativeGalleryExtensionContext) host.context;

        Map<String, FREFunction> functions = context.getFunctions();
        // The count is pinned, so adding or removing a mapped function means updating this number.
        assertEquals(48, functions.size());
        assertTrue(functions.get("setData") instanceof com.velvaren.ane.gallery.functions.SetDataFunction);

        // The test calls init with "grid", sets the frame and shows the gallery before it reads
        // the grid controller and expects it to be the active one.
        host.call("init", "grid");
        host.call("setViewFrame", 0.0, 0.0, 600.0, 800.0);
        host.call("show");
        NativeGalleryController controller = context.getGridController();
        assertTrue(context.getActiveController() == controller);
        View gallery = controller.mRecyclerView;
        assertSame(controller.getRootView(), gallery.getParent());

        // Disposing the extension must clear the active controller, mark it disposed and detach
        // its view from the root.
        extension.dispose();
        assertNull(context.getActiveController());
        assertTrue(controller.isDisposed());
        assertNull(gallery.getParent());
    }
}
