/*
 * Checks that the share extension's context is the one AIR.getContext() returns, and that it stays
 * there until dispose clears it.
 */
package com.velvaren.ane.share;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velvaren.ane.AirHost;
import com.velvaren.ane.share.functions.BaseFunction;
import com.velvaren.ane.share.utils.AIR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareExtensionTest {

    @Test
    public void contextIsKeptByAirUntilDispose() {
        ShareExtension extension = new ShareExtension();
        AirHost host = new AirHost(extension);
        assertTrue(host.context instanceof ShareExtensionContext);
        assertSame(host.context, AIR.getContext());

        ShareExtensionContext other = new ShareExtensionContext();
        // A function called with a different context makes that context the one AIR holds. The
        // arguments are null here.
        new BaseFunction().call(other, null);
        assertSame(other, AIR.getContext());

        extension.dispose();
        assertNull(AIR.getContext());
    }
}
