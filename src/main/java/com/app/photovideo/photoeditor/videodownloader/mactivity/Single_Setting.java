/*
 * Settings screen. The activity sets up a toolbar and places SettingsFragment into R.id.content,
 * and the fragment builds its preference list from R.xml.setting_holder. The share, rate and
 * feedback entries launch intents built from the app name, the package name and device details.
 * While the fragment is resumed, it listens to the default SharedPreferences and starts or stops
 * MyInstaService when one of its two switch keys changes. Before acting, it checks the
 * running-service list, and it records each start or stop through FavouritePrefs.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.MyInstaService;

import unnamed.BaseActivity;
import unnamed.FavouritePrefs;
import unnamed.StringUtils;

public class Single_Setting extends BaseActivity {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.single_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        getBaseContext();
        // PreferenceFragment comes from android.app, so it goes through the framework
        // FragmentManager rather than the support one.
        getFragmentManager().beginTransaction().replace(R.id.content, new SettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar Up button, which closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressLint({"ValidFragment"})
    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        public Preference feedbackPreference;
        public Preference ratePreference;
        // One explicit intent for MyInstaService serves both startService and stopService, so a
        // stop targets the same component that was started.
        public Intent serviceIntent;
        public SharedPreferences sharedPrefs;
        public Preference sharePreference;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(requestCode, resultCode, intent);
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // These are the same default preferences the preference screen writes to, so switch
            // toggles reach onSharedPreferenceChanged through this object.
            this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            addPreferencesFromResource(R.xml.setting_holder);
            SwitchPreference switchPreference = (SwitchPreference) findPreference("key_auto_start_on_app");
            SwitchPreference switchPreference2 = (SwitchPreference) findPreference("key_start_service_forground");
            this.sharePreference = findPreference("share");
            this.ratePreference = findPreference("rate");
            this.feedbackPreference = findPreference("feedback");
            this.serviceIntent = new Intent(getActivity(), MyInstaService.class);

            // Each listener returns true to mark the click as handled and forwards to the matching
            // method below.
            this.sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsFragment.this.onShareClick();
                    return true;
                }
            });
            this.ratePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsFragment.this.onRateClick();
                    return true;
                }
            });
            this.feedbackPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SettingsFragment.this.onFeedbackClick();
                    return true;
                }
            });
        }

        // Builds a plain-text share: the subject is the app name and the body is a recommendation
        // line with the store link. Any exception is caught and dropped.
        public void onShareClick() {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.app_name));
                intent.putExtra("android.intent.extra.SUBJECT", sb.toString());
                StringBuilder sb2 = new StringBuilder();
                sb2.append("\nLet me recommend you this application\n\n");
                sb2.append("https://play.google.com/store/apps/details?id=com.app.photovideo.photoeditor.videodownloader");
                sb2.append("\n\n");
                intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                startActivity(Intent.createChooser(intent, "choose one"));
            } catch (Exception e) {
                e.toString();
            }
        }

        public void onRateClick() {
            // Tries the market: scheme first; ActivityNotFoundException falls back to the same
            // details page over http. Only the first intent carries FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(StringUtils.newBuilder("market://details?id=").append(getActivity().getPackageName()).toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StringUtils.newBuilder("http://play.google.com/store/apps/details?id=").append(getActivity().getPackageName()).toString())));
            }
        }

        // Collects the screen size in pixels, the version name and the device name, then offers a
        // message/rfc822 intent so email apps are listed.
        public void onFeedbackClick() {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            PackageInfo packageInfo = null;
            try {
                packageInfo = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = packageInfo.versionName;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{getResources().getString(R.string.developer_email)});
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.app_name));
            // The version is appended directly after the app name with no separator. For example,
            // "Editor" and "2.0" give the subject "Editor2.0".
            sb.append(versionName);
            intent.putExtra("android.intent.extra.SUBJECT", sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\n Device :");
            sb2.append(getDeviceName());
            sb2.append("\n System Version:");
            sb2.append(Build.VERSION.SDK_INT);
            sb2.append("\n Display Height  :");
            sb2.append(height);
            sb2.append("px");
            sb2.append("\n Display Width  :");
            sb2.append(width);
            sb2.append("px");
            sb2.append("\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
            intent.putExtra("android.intent.extra.TEXT", sb2.toString());
            startActivity(Intent.createChooser(intent, "Send Email"));
        }

        // startsWith is case-sensitive. For example, manufacturer "Acme" with model "Acme X1"
        // returns "ACME X1"; with model "X1" it also returns "ACME X1", but here the model keeps
        // its own case.
        private String getDeviceName() {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                return model.toUpperCase();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(manufacturer.toUpperCase());
            sb.append(" ");
            sb.append(model);
            return sb.toString();
        }

        @Override
        public void onPause() {
            super.onPause();
            // Paired with the registration in onResume, so toggles trigger service changes only
            // while the fragment is resumed.
            this.sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            this.sharedPrefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            boolean serviceRunning = false;
            // Scans every running service, with Integer.MAX_VALUE as the limit, and matches by
            // class name. Several matches still just leave the flag true.
            for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getActivity().getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
                if (MyInstaService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    serviceRunning = true;
                }
            }
            // Every key other than "key_auto_start_on_app" is handled as a service toggle
            char keyType = 1;
            // The hash test narrows the key before equals confirms it. Only the first constant,
            // together with an equal "key_auto_start_on_app", sets keyType to 0. Since keyType
            // starts at 1, the second branch leaves it unchanged.
            int hashCode = key.hashCode();
            if (hashCode != -1719048978) {
                if (hashCode == -139928055 && key.equals("key_start_service_forground")) {
                    keyType = 1;
                }
            } else if (key.equals("key_auto_start_on_app")) {
                keyType = 0;
            }
            // For "key_auto_start_on_app" (keyType 0), the service is started when the switch is
            // turned on and it is not running.
            if (keyType != 0) {
                if (keyType == 1) {
                    // For a toggle key, "on" starts the service only if it is not running, and
                    // "off" stops it only if it is running. Only the start shows a toast, and both
                    // cases record the state under the "service" tag.
                    if (this.sharedPrefs.getBoolean(key, false)) {
                        if (!serviceRunning) {
                            getActivity().startService(this.serviceIntent);
                            FavouritePrefs.setServiceRunning(getActivity(), true, "service");
                            Toast.makeText(getActivity().getApplicationContext(), "Service Running", Toast.LENGTH_SHORT).show();
                        }
                    } else if (serviceRunning) {
                        FavouritePrefs.setServiceRunning(getActivity(), false, "service");
                        getActivity().stopService(this.serviceIntent);
                    }
                }
            } else if (!serviceRunning && this.sharedPrefs.getBoolean(key, false)) {
                getActivity().startService(this.serviceIntent);
                FavouritePrefs.setServiceRunning(getActivity(), true, "service");
            }
        }
    }
}
