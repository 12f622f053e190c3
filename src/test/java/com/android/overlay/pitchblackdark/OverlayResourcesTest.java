/*
 * Robolectric tests that load the overlay's resources into the test application and check what
 * they resolve to. They check that each generated R id maps back to its own type and entry name,
 * that key colours, drawables and theme attributes come out black or white, that a dialog row
 * inflates correctly, and that doze inversion is off. All tests read through the one Resources
 * object taken from the application context.
 */
package com.android.overlay.pitchblackdark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads the overlay's APK, as Robolectric hands it in for the application, and reads it through {@link R}. */
@RunWith(RobolectricTestRunner.class)
public class OverlayResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyFieldOfRNamesItsOwnResource() throws IllegalAccessException {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // The null receiver works because R's nested classes hold static int fields.
                int id = field.getInt(null);
                // Used as the assertion message, for example "color.background_material_light", so
                // a failure names the field.
                String where = type.getSimpleName() + "." + field.getName();
                assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                // Dotted entry names become underscored field names, so
                // Theme.DeviceDefault.Light.NoActionBar must match
                // Theme_DeviceDefault_Light_NoActionBar.
                assertEquals(where, field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void coloursAndDrawablesAreDark() {
        assertEquals(Color.BLACK, resources.getColor(R.color.background_material_light, null));
        assertEquals(Color.WHITE, resources.getColor(R.color.primary_text_default_material_light, null));
        assertNotNull(resources.getDrawable(R.drawable.ab_transparent_light_holo, null));
        // The cast requires a plain colour drawable; any other drawable fails with a
        // ClassCastException.
        assertEquals(Color.BLACK, ((ColorDrawable) resources.getDrawable(R.drawable.screen_background_light, null)).getColor());
    }

    @Test
    public void lightThemeIsDarkAndBlack() {
        Context themed = new ContextThemeWrapper(context, R.style.Theme_DeviceDefault_Light_NoActionBar);
        TypedArray light = themed.obtainStyledAttributes(new int[] {android.R.attr.isLightTheme});
        // The default of true makes a theme lacking the attribute fail, rather than pass silently.
        assertFalse(light.getBoolean(0, true));
        TypedArray window = themed.obtainStyledAttributes(new int[] {R.attr.colorBackground, R.attr.windowBackground});
        // The default of white likewise fails if colorBackground is unset.
        assertEquals(Color.BLACK, window.getColor(0, Color.WHITE));
        assertEquals(Color.BLACK, ((ColorDrawable) window.getDrawable(1)).getColor());
    }

    @Test
    public void multichoiceRowInflatesToCheckedText1() {
        View row = LayoutInflater.from(context).inflate(R.layout.select_dialog_multichoice, null);
        assertTrue(row instanceof CheckedTextView);
        // The id must be the platform's text1, not an overlay-local id.
        assertEquals(android.R.id.text1, row.getId());
    }

    @Test
    public void colorsAreNotInvertedOnDoze() {
        assertFalse(resources.getBoolean(R.bool.config_invert_colors_on_doze));
    }
}
