package com.welvanor.showty.showty_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.welvanor.showty.showty_globals.PartyGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartyAppPreferencesTest {

    @Test
    public void favouritesKeepTheirOrderAndRemoveOnlyTheGivenId() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(PartyAppPreferences.getFavouriteIds(context).isEmpty());

        PartyAppPreferences.addFavorite(context, 12);
        PartyAppPreferences.addFavorite(context, 7);
        PartyAppPreferences.addFavorite(context, 30);
        assertEquals(Arrays.asList(12, 7, 30), PartyAppPreferences.getFavouriteIds(context));
        assertTrue(PartyGlobals.isFavourite(context, 7));

        PartyAppPreferences.removeFavorite(context, 7);
        assertEquals(Arrays.asList(12, 30), PartyAppPreferences.getFavouriteIds(context));
        assertFalse(PartyGlobals.isFavourite(context, 7));
    }
}
