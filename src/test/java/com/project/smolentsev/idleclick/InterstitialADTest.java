/*
 * Robolectric test that starts the interstitialAD screen, then checks that its content view's
 * first child is a FrameLayout and that the screen stored itself in the static mContext field.
 */
package com.project.smolentsev.idleclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialADTest {

    @Test
    public void opensWithItsLayoutAndInitialisesAds() {
        interstitialAD screen = Robolectric.buildActivity(interstitialAD.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
        assertSame(screen, interstitialAD.mContext);
    }
}
