/*
 * Checks that the R constants used by the app resolve to the expected entry names in the packaged
 * resource table. It also checks that app_name holds the title AllvideoActivityTest expects in the
 * action bar. A wrong id would give a different name or make getResourceEntryName throw
 * Resources.NotFoundException.
 */
package com.telberix.mumtazmolaisongs;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void theCommittedIdsNameTheirResourcesInThePackagedTable() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("deep_pink", resources.getResourceEntryName(R.color.deep_pink));
        assertEquals("lime_green_light", resources.getResourceEntryName(R.color.lime_green_light));
        assertEquals("fullscreen", resources.getResourceEntryName(R.drawable.fullscreen));
        assertEquals("Mumtaz Molai Songs", resources.getString(R.string.app_name));
        // Style entry names keep their dots even though the R field names use underscores.
        assertEquals("Theme.Mumtazmolaisongs", resources.getResourceEntryName(R.style.Theme_Mumtazmolaisongs));
        assertEquals("Base.Theme.Mumtazmolaisongs",
                resources.getResourceEntryName(R.style.Base_Theme_Mumtazmolaisongs));
    }
}
