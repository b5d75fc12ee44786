/*
 * Robolectric tests for the settings screen, whose PreferenceFragment sits in the R.id.content
 * container. One test toggles the two service switches and checks which MyInstaService starts they
 * cause. The other test calls the click listeners of the share, rate and feedback entries and
 * checks the action of each started activity.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.MyInstaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Single_SettingTest {

    @Test
    public void serviceSwitchesStartTheServiceOnlyWhenTurnedOn() {
        Single_Setting activity = Robolectric.buildActivity(Single_Setting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings are a framework PreferenceFragment, so they are looked up through the
        // activity's framework fragment manager.
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content);

        SwitchPreference autoStart = (SwitchPreference) settings.findPreference("key_auto_start_on_app");
        // Turning the switch on and then off must start the service exactly once: the first check
        // finds one start and the second finds none.
        autoStart.setChecked(true);
        autoStart.setChecked(false);
        assertEquals(MyInstaService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedService());

        ((SwitchPreference) settings.findPreference("key_start_service_forground")).setChecked(true);
        assertEquals(MyInstaService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void shareRateAndFeedbackOpenTheirScreens() {
        Single_Setting activity = Robolectric.buildActivity(Single_Setting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content);
        // Actions expected for each key, paired by index: share and feedback open a chooser and
        // rate opens a view intent.
        String[] expected = {Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_CHOOSER};
        String[] keys = {"share", "rate", "feedback"};
        for (int i = 0; i < keys.length; i++) {
            Preference item = settings.findPreference(keys[i]);
            // Calls the listener directly instead of clicking a view, since preferences in a
            // fragment that is not laid out are not clicked through the UI.
            item.getOnPreferenceClickListener().onPreferenceClick(item);
            // The key is the assertion message, so a failure names the entry that started the
            // wrong action.
            assertEquals(keys[i], expected[i], shadowOf(activity).getNextStartedActivity().getAction());
        }
    }
}
