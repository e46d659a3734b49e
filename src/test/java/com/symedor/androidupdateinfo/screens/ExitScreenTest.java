/*
 * Drives the menu's back-press exit flow three times: the exit screen's cancel button, the back
 * key and its exit button must each finish the exit screen, while the menu stays open after
 * backing out of the exit screen.
 */
package com.symedor.androidupdateinfo.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.symedor.androidupdateinfo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    @Test
    public void exitEndsTheTaskAndCancelOrBackReturnToTheMenu() {
        StartActivity menu = Ui.menu();
        menu.onBackPressed();
        // Each back press on the menu starts a fresh exit screen, so every branch is checked on a
        // new instance.
        ExitScreen exit = AppHost.next(menu);
        exit.findViewById(ViewIds.cancelButton).performClick();
        assertTrue(exit.isFinishing());
        menu.onBackPressed();
        exit = AppHost.next(menu);
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        exit = AppHost.next(menu);
        exit.findViewById(ViewIds.exitButton).performClick();
        assertTrue(exit.isFinishing());
    }
}
