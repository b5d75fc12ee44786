/*
 * Hosts a tabbed pager and a side navigation drawer, and routes drawer and toolbar menu choices to
 * other activities, share, store and feedback intents, or a stored-session story flow. onCreate
 * builds the views, loads an interstitial when both ad flags are on, and asks for overlay and
 * write-storage permission. The interstitialAd field is shared by the menu handlers and onDestroy;
 * it is null when ads are off, so every use checks it first. Several launches are followed by the
 * interstitial if it is loaded and still valid, and otherwise by StartAppAd. Permission results
 * all pass through onRequestPermissionsResult to FavouritePrefs.handlePermissionResult, and a
 * denial can open a settings dialog using request code 11.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.AdvanceDrawerLayout;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Insta_Data;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.DataDao;
import unnamed.DataSource;
import unnamed.FavouritePrefs;
import unnamed.InstagramApi;
import unnamed.PermissionHelper;
import unnamed.PermissionStrings;
import unnamed.SettingsDialog;
import unnamed.StringUtils;
import unnamed.DrawerToggle;
import unnamed.TabPagerAdapter;

public class InstaPostActivity extends BaseActivity implements PermissionCallbacks,
	NavigationView.OnNavigationItemSelectedListener
{

	public Toolbar toolbar;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	/**
	 * Stays null when either ad flag is off; it is otherwise created and loaded once in onCreate
	 * and released in onDestroy.
	 */
	public InterstitialAd interstitialAd;
	public AdvanceDrawerLayout drawerLayout;
	
	
	/**
	 * Sets shouldAsk as soon as any listed permission is still not held, then opens the settings
	 * dialog through AppSettingsDialogHolderActivity.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms)
	{
		PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.create(this);
		boolean shouldAsk = false;
		for(String perm:perms) {
			if(!permissionHelper.hasPermission(perm)) {
				shouldAsk = true;
				break;
			}
		} 
		if (shouldAsk) 
		{
			// Check for permanently denied permissions
			// We only show the dialog if user has permanently denied the permission
			String positiveButtonText = getString(R.string.setting),
			negativeButtonText = getString(R.string.cancel), title = getString(R.string.title_settings_dialog);
			// Starts as null, so the check below always replaces it with the rationale_ask_again
			// text.
			String settingsText = null;
			
			if (TextUtils.isEmpty(settingsText))
				settingsText = getString(PermissionStrings.rationale_ask_again);
			// These fallbacks apply only when the matching resource string is empty.
			if (TextUtils.isEmpty(title))
				title = getString(PermissionStrings.title_settings_dialog);
			if (TextUtils.isEmpty(positiveButtonText))
				positiveButtonText = getString(android.R.string.ok);
			if (TextUtils.isEmpty(negativeButtonText))
				negativeButtonText = getString(android.R.string.cancel);
			// Request code 11 is the same code onCreate uses for its storage request, so the
			// dialog's result carries that code too.
			final SettingsDialog dialog = new SettingsDialog(this, -1,
				settingsText, title, positiveButtonText, negativeButtonText, 11, null);
			Intent intent = AppSettingsDialogHolderActivity.createShowDialogIntent(dialog.context, dialog.build());
			// The branch matching the runtime type of the dialog's host starts the intent; if none
			// matches, nothing is launched.
			if (dialog.host instanceof Activity)
				((Activity)dialog.host).startActivityForResult(intent, dialog.requestCode);
			else if (dialog.host instanceof BaseFragment)
				((BaseFragment)dialog.host).startActivityForResult(intent, dialog.requestCode);
			else if (dialog.host instanceof android.app.Fragment)
				((android.app.Fragment)dialog.host).startActivityForResult(intent, dialog.requestCode);
			
		}
	}

	/**
	 * Granting needs no action here.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms)
	{
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 1234 is the request code onCreate uses for the overlay settings screen, so this runs
			// when that screen returns.
			case 1234:
			Settings.canDrawOverlays(this);
			break;
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below.
		setContentView(R.layout.activity_insta_post);

		// Set up the ViewPager with the sections adapter.
		toolbar = findViewById(R.id.pevdtoolbar);
		toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
		
		setSupportActionBar(toolbar);
		
		tabLayout = findViewById(R.id.pevdtablayout);
		viewPager = findViewById(R.id.pevd_viewpager);
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), InstaPostActivity.this);
		viewPager.setAdapter(pagerAdapter);
		// Called after setAdapter so the tabs are built from the adapter's pages.
		tabLayout.setupWithViewPager(viewPager);
		
		drawerLayout = findViewById(R.id.drawer_layout);
		DrawerToggle toggle = new DrawerToggle
			(this, drawerLayout, toolbar, R.string.open_navigation, R.string.close_navigation);
		// Registering the toggle as a listener keeps the toolbar indicator in step with drawer
		// slides; syncState then matches it to the drawer's current open or closed state.
		drawerLayout.addDrawerListener(toggle);
		toggle.arrowDrawable.setColor(getResources().getColor(R.color.black));
        toggle.syncState();
		
		NavigationView navigationView = findViewById(R.id.pevd_navigationview);
		navigationView.setNavigationItemSelectedListener(this);
		
		drawerLayout.setViewScale(GravityCompat.START, 0.9f); //scale the view when the drawer opens
        drawerLayout.setViewRotation(GravityCompat.START, 35.0f); //rotate the view when the drawer opens
        drawerLayout.setViewElevation(GravityCompat.START, 20.0f);
		
		// Both flags must be true; otherwise the field is set to null, which the menu handlers and
		// onDestroy test for.
		if (AdConfig.interstitialEnabled && AdConfig.adsEnabled) {
			
			
			
				interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
		
				// All callbacks are empty, so readiness is only checked later through isAdLoaded
				// and isAdInvalidated when an ad is about to be shown.
				InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial displayed callback
			}
			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Interstitial dismissed callback
			}
			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
			}
					
			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
				}
			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
				};
				// load the ad
				interstitialAd.loadAd(
					interstitialAd.buildLoadAdConfig()
					.withAdListener(interstitialAdListener)
					.build()); 
			
			
		} else {
			interstitialAd = null;
		}
		
		
		// canDrawOverlays exists from API 23, so older devices skip this request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				// The package URI points the settings screen at this app's own entry; its result
				// comes back to onActivityResult with code 1234.
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
										   Uri.parse(StringUtils.startBuilder("package:").append(getPackageName()).toString()));
				startActivityForResult(intent, 1234);
			}
		}
		
		String[] permissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
	
		if(!FavouritePrefs.hasPermissions(InstaPostActivity.this, permissions))
		{
			PermissionHelper <? > ph = PermissionHelper.create(this);
			String positiveButton = ph.getContext().getString(android.R.string.ok);
			String negativeButton = ph.getContext().getString(android.R.string.cancel);
			// The array is cloned again at each use below, so no callee receives the shared copy.
			String[] perms = permissions.clone();
			boolean needsAsk = false;
			// If everything is already held, the else branch reports a result of all zeros;
			// PERMISSION_GRANTED is 0, so for one permission new int[1] is {0}, meaning granted.
			if (!FavouritePrefs.hasPermissions( ph.getContext(), perms.clone())) {
				for(String perm:perms.clone()) {
					// needsAsk turns true as soon as ph.hasPermission returns true for any entry,
					// and it chooses the rationale request over the plain one.
					if(ph.hasPermission(perm)) {
						needsAsk = true;
						break;
					}
				} 
			} else {
				// already granted: report every permission as granted
				FavouritePrefs.handlePermissionResult(11, perms.clone(), new int[perms.clone().length], ph.value);
				return;
			}
			if(needsAsk) {
				// Both paths use request code 11, and their results arrive in
				// onRequestPermissionsResult.
				ph.requestPermissionsWithRationale("Please give write permission", positiveButton, negativeButton, -1, 11, perms.clone());
			} else {
				ph.requestPermissions(11, perms.clone());
			}
	
		}
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)	{
		getMenuInflater().inflate(R.menu.single_menu, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public void onDestroy()
	{
		// Needed because the field is null whenever ads were disabled in onCreate.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Each handled item closes the drawer first; every path returns true, so the selection is
	 * always treated as handled.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem)
	{
		switch (menuItem.getItemId()) {
			case R.id.gallery:
				drawerLayout.closeDrawer(Gravity.START);
				Intent intent1 = new Intent(InstaPostActivity.this, Insta_Download_Activity.class);
				startActivity(intent1);
				// The interstitial is shown only when it has loaded and has not been invalidated;
				// otherwise StartAppAd shows one instead. The same check recurs wherever an ad
				// follows a launch.
				if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
					interstitialAd.show();
				} else {
					StartAppAd.showAd(getApplicationContext()); 
				}
				return true;
			case R.id.share:
				drawerLayout.closeDrawer(Gravity.START);
				// Any exception from building or starting the share chooser is caught, so the
				// drawer action ends quietly.
				try {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					String shareText = new StringBuilder()
						.append("\nLet me recommend you this application\n\n")
						.append("https://play.google.com/store/apps/details?id=com.app.photovideo.photoeditor.videodownloader")
						.append("\n\n")
						.toString();
					sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
					startActivity(Intent.createChooser(sendIntent, "choose one"));
				} catch(Exception e) {
					e.toString();
				}
				return true;
			case R.id.rate:
				drawerLayout.closeDrawer(Gravity.START);
				// The market scheme is tried first; if no app handles it,
				// ActivityNotFoundException leads to an http store page for the same package name.
				Intent intent = new Intent(Intent.ACTION_VIEW,
										   Uri.parse(StringUtils.startBuilder("market://details?id=").append(getPackageName()).toString()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.startBuilder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
				}
				return true;
			case R.id.feedback:
				drawerLayout.closeDrawer(Gravity.START);
				// Screen height and width in pixels are read here so they can go into the email
				// body.
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int height = displayMetrics.heightPixels;
				int width = displayMetrics.widthPixels;
				PackageInfo pInfo = null;

				try {
					pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				String version = pInfo.versionName;

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.developer_email)});
				// The version is appended with no separator, so an app name "App" and version
				// "1.2" give the subject "App1.2".
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + version);
				String manufacturer = Build.MANUFACTURER;
				String model = Build.MODEL;

				// startsWith is case-sensitive. Manufacturer "samsung" with model "SM-G960F" gives
				// "SAMSUNG SM-G960F", while manufacturer "Xiaomi" with model "Xiaomi Redmi" gives
				// "XIAOMI REDMI".
				if (!model.startsWith(manufacturer)) {
					model = manufacturer.toUpperCase() + " " + model;
				} else {
					model = model.toUpperCase();
				}

				emailIntent.putExtra(Intent.EXTRA_TEXT,
						   new StringBuilder().append("\n Device :").append(model)
						   .append("\n System Version:").append(Build.VERSION.SDK_INT)
						   .append("\n Display Height  :").append(height).append("px")
						   .append("\n Display Width  :").append(width).append("px")
						   .append("\n\nHave a problem? Please share it with us and we will do our best to solve it!\n")
						   .toString());
				startActivity(Intent.createChooser(emailIntent, "Send Email"));
				return true;
				case R.id.story:
					drawerLayout.closeDrawer(Gravity.START);
					
					// Rows older than the cutoff, computed as the current time minus the fixed
					// offset, are deleted before the story flow begins.
					DataSource instaDao = Insta_Data.getInstance(this).getDao();
					((DataDao) instaDao).deleteOlderThan(System.currentTimeMillis() - 999999999L);
					
					FavouritePrefs.getPref(this,"value");
					// Either storage permission being granted is enough to open the story flow.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					// After a 1500 ms delay, a userid pref equal to "9.0" opens
					// EnterInstaActivity. Any other value has its stored cookie, csrf, user id and
					// session id copied into InstagramApi's static fields, which must be set
					// before InstaStoryActivity starts.
					new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if(FavouritePrefs.getPref(InstaPostActivity.this,"userid").equals("9.0")) {
									startActivity(new Intent(getApplicationContext(),EnterInstaActivity.class));
									
								}else{
									InstagramApi.cookies = FavouritePrefs.getPref(InstaPostActivity.this,"cooki");
									InstagramApi.setCsrfToken(FavouritePrefs.getPref(InstaPostActivity.this,"csrf"), null);
									InstagramApi.userId = FavouritePrefs.getPref(InstaPostActivity.this,"userid");
									InstagramApi.sessionId = FavouritePrefs.getPref(InstaPostActivity.this,"sessionid");
									startActivity(new Intent(InstaPostActivity.this, InstaStoryActivity.class));
									}
							}
						}, 1500);
					}
					// This request runs whether or not the check above passed; it uses request
					// code 1, and its result goes through onRequestPermissionsResult.
					ActivityCompat.requestPermissions(this,
														 new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
															 Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
					return true;
			case R.id.setting:
				drawerLayout.closeDrawer(Gravity.START);
				Intent intent8 = new Intent(InstaPostActivity.this, Single_Setting.class);
				startActivity(intent8);
				if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
					interstitialAd.show();
				} else {
					StartAppAd.showAd(getApplicationContext()); 
				}
				return true;
		}
		// Item ids not matched above still close the drawer and count as handled.
		drawerLayout.closeDrawer(Gravity.START);
		return true;
		
	}
	/**
	 * Each case breaks and then falls through to super, whose return value is what the caller
	 * gets.
	 */
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{ 
		switch(item.getItemId())
		{ 
			case R.id.insta:
				// getLaunchIntentForPackage returns null when the package is not installed or has
				// no launchable activity.
				Intent launchIntent = getPackageManager()
					.getLaunchIntentForPackage("com.instagram.android");
				// Without a launch intent, or if starting the activity fails, the install toast shows.
				if (launchIntent != null) {
					try {
						startActivity(launchIntent);
						// The ad runs only after startActivity has returned without throwing.
						if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
							interstitialAd.show();
						} else {
							StartAppAd.showAd(getApplicationContext()); 
						}
					} catch (ActivityNotFoundException ae) {
						FavouritePrefs.showToast(getApplicationContext(), "Install Instagram", Toast.LENGTH_SHORT);
						ae.printStackTrace();
					}
				} else {
					FavouritePrefs.showToast(getApplicationContext(), "Install Instagram", Toast.LENGTH_SHORT);
				}
			break;
			case R.id.download:
				Intent intent1 = new Intent(InstaPostActivity.this, Insta_Download_Activity.class);
				startActivity(intent1);
				if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
					interstitialAd.show();
				} else {
					StartAppAd.showAd(getApplicationContext()); 
				}
			break;
			// Unlike the drawer's setting item, this path shows no ad.
			case R.id.setting:
				Intent intent8 = new Intent(InstaPostActivity.this, Single_Setting.class);
				startActivity(intent8);
			break;	
		} 
		return super.onOptionsItemSelected(item);	} 
		
	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// This handles both code 11 from onCreate and code 1 from the story item, passing the
		// activity itself along with the results.
		FavouritePrefs.handlePermissionResult(requestCode, permissions, grantResults, this);
		
	}

	@Override
	public void onResume()
	{
		super.onResume();

		}

		
		
	}
