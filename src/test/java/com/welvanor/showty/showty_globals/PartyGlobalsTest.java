/*
 * Checks the once-a-day rule for fetching search suggestions, based on the search date kept in app
 * preferences and written as dd-MM-yyyy.
 */
package com.welvanor.showty.showty_globals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.welvanor.showty.showty_utils.PartyAppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartyGlobalsTest {

    /**
     * The search suggestions are fetched when there is no stored date or the stored one is an
     * earlier day, and kept otherwise.
     */
    @Test
    public void searchSuggestionsRefreshOncePerDay() {
        Context context = RuntimeEnvironment.getApplication();
        // A new application has no stored date, so the check reports a new day.
        assertTrue(PartyGlobals.isNewDaySinceLastCheck(context));

        // Storing today's date makes the same day report false.
        PartyAppPreferences.setSearchDate(context, PartyGlobals.getCurrentDate());
        assertFalse(PartyGlobals.isNewDaySinceLastCheck(context));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is formatted with the same dd-MM-yyyy pattern and a fixed US locale, so its
        // digits do not depend on the default locale.
        PartyAppPreferences.setSearchDate(context, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(yesterday.getTime()));
        assertTrue(PartyGlobals.isNewDaySinceLastCheck(context));
    }
}
