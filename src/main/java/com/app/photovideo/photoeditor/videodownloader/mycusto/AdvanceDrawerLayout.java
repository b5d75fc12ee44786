/*
 * Drawer layout that moves the screen content as a drawer slides. Every non-navigation child is
 * wrapped in a CardView inside one content frame, and each side can get its own scale, corner
 * radius, card elevation and rotation through per-side LayerState entries. The setters keyed by
 * drawer gravity fill the layerStates map, resolving start and end to left or right first. On each
 * visibility or configuration change, and through applyDrawerState's static form, the state for
 * the moving drawer's side is read and every content card is interpolated by the slide offset,
 * from 0 closed to 1 open. The layout needs a context that unwraps to an Activity, whose window it
 * reads and recolors.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;

import unnamed.DrawerLayout;
import unnamed.DrawerSlideListener;
import unnamed.ViewHelper;

public class AdvanceDrawerLayout extends DrawerLayout {
    /**
     * Drawer whose pose is restored after a configuration change; nothing happens there while it
     * is null.
     */
    public View drawerView;
    /**
     * Layout-wide scrim colour: new LayerState entries copy it, and applyDrawerState restores it
     * for a side with no entry.
     */
    public int scrimColor = -1728053248;
    /**
     * Window status bar colour captured in init on Lollipop and later; its alpha is faded from
     * this base while a scaling drawer opens.
     */
    public int statusBarColor;
    /**
     * Layout-wide drawer elevation, copied and restored the same way as scrimColor.
     */
    public float drawerElevation;
    /**
     * Holds the CardView wrappers of all content children; applyDrawerState casts each child to
     * CardView, so only wrapped views may be added to it.
     */
    public FrameLayout contentFrame;
    /**
     * Per-side effects keyed by absolute horizontal gravity (left or right), as returned by
     * toAbsoluteGravity.
     */
    public HashMap<Integer, LayerState> layerStates = new HashMap<>();
    /**
     * Minimum contrast ratio between the drawer colour and a white status bar; below it the light
     * status bar flag is set.
     */
    public float contrastThreshold = 3.0f;

    public AdvanceDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdvanceDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // Static form of applyDrawerState.
    public static void dispatchDrawerState(AdvanceDrawerLayout layout, View view, float slideOffset) {
        layout.applyDrawerState(view, slideOffset);
    }

    /**
     * Captures the base elevation and, on Lollipop and later, the activity's status bar colour
     * before any LayerState exists, since new entries copy these values. The content frame goes in
     * through super.addView so it is not itself wrapped by the addView override below.
     */
    public final void init(Context context) {
        drawerElevation = super.getDrawerElevation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            getFitsSystemWindows();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            statusBarColor = getActivity().getWindow().getStatusBarColor();
        super.addDrawerListener(new DrawerSlideListener(this));

        contentFrame = new FrameLayout(context);
        contentFrame.setPadding(0, 0, 0, 0);
        super.addView(contentFrame);
    }

    public Activity getActivity() {
        return findActivity(getContext());
    }

    /**
     * Unwraps ContextWrapper base contexts one level per call until an Activity is found; returns
     * null for a null context or for a chain that ends in a non-wrapper.
     */
    public Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applies the end pose (offset 1 if open, 0 if closed), because new sizes, for example
        // after rotation, change the drawer width used for the content translation.
        if (drawerView != null) {
            applyDrawerState(drawerView, isDrawerOpen(drawerView) ? 1f : 0f);
        }
    }

    @Override
    public void onDrawerVisibilityChanged(View drawerView, boolean open) {
        super.onDrawerVisibilityChanged(drawerView, open);

        final View changedView = drawerView;

        // Deferred with post so the pose is applied after this visibility change is handled,
        // snapping the content to fully open or closed.
        post(new Runnable() {
            @Override
            public void run() {
                applyDrawerState(changedView, isDrawerOpen(changedView) ? 1f : 0f);
            }
        });
    }

    @Override
    public void setDrawerElevation(float elevation) {
        // Recorded so applyDrawerState can restore it and later LayerState entries start from it.
        this.drawerElevation = elevation;
        super.setDrawerElevation(elevation);
    }

    @Override
    public void setScrimColor(int color) {
        // Recorded for the same reasons as in setDrawerElevation, for the scrim colour.
        this.scrimColor = color;
        super.setScrimColor(color);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Attaches the params to the child, then routes through addView(View) so that children
        // added with params are wrapped too.
        child.setLayoutParams(params);
        addView(child);
    }

    @Override
    public void addView(View child) {
        // A NavigationView becomes a drawer child of the layout itself. Any other view goes into a
        // zero-radius, zero-elevation CardView inside contentFrame, which is what applyDrawerState
        // scales, rounds, rotates and shifts.
        if (child instanceof NavigationView) {
            super.addView(child);
        } else {
            CardView cardView = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardView = new CardView(getContext());
                cardView.setRadius(0);
                cardView.addView(child);
                cardView.setCardElevation(0);
                contentFrame.addView(cardView);
            } else {
                cardView = new CardView(getContext());
                cardView.setRadius(0);
                cardView.addView(child);
                cardView.setCardElevation(0);
                cardView.setContentPadding(-6, -9, -6, -9);
                contentFrame.addView(cardView);
            }
        }
    }

    /**
     * Interpolates each content card from its closed pose (offset 0) to the pose stored for the
     * given drawer's side (offset 1). With no entry for that side, it only restores the
     * layout-wide scrim and elevation.
     */
    public final void applyDrawerState(View view, float slideOffset) {
        int leftGravity = toAbsoluteGravity(Gravity.START);
        int topGravity = getDrawerGravity(view);

        Window window = getActivity().getWindow();

        // Right-to-left if the layout, the window's decor view or the configuration says so; below
        // API 17 it stays left-to-right.
        boolean rtl = false;
        if (Build.VERSION.SDK_INT >= 17) {
            rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ||
                    window.getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ||
                    getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }

        for (int i = 0; i < contentFrame.getChildCount(); i++) {
            CardView contentView = (CardView) contentFrame.getChildAt(i);

            // The same entry applies to every card, since the key depends only on the drawer.
            LayerState layerState = layerStates.get(topGravity);
            if (layerState != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only runs for shrinking content with a solid-colour drawer background. The
                    // status bar alpha falls as 255 - 255 * offset, for example 127 at offset 0.5,
                    // and the decor view takes the drawer colour so the area around the shrunken
                    // card matches the drawer.
                    if (layerState.scale < 1 && view.getBackground() instanceof ColorDrawable) {
                        window.setStatusBarColor(ColorUtils.setAlphaComponent(statusBarColor, (int) (0xff - 0xff * slideOffset)));
                        final int color = ((ColorDrawable) view.getBackground()).getColor();
                        window.getDecorView().setBackgroundColor(color);

                        if (Build.VERSION.SDK_INT >= 23) {
                            // The contrast check needs an opaque drawer colour, so a translucent
                            // one throws.
                            if (Color.alpha(color) != 0xff)
                                throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(color));

                            int statusBarColor = 0xFFFFFFFF;
                            if (Color.alpha(statusBarColor) < 0xff)
                                statusBarColor = ColorUtils.compositeColors(statusBarColor, color);

                            // Contrast ratio of luminances plus 0.05 each. A black drawer against
                            // white gives 1.05 / 0.05 = 21, above the threshold of 3, so the flags
                            // are cleared. A white drawer gives 1.0, so past offset 0.4 the light
                            // status bar flag is set for dark icons.
                            final double colorLuminance = ColorUtils.calculateLuminance(color) + 0.05;
                            final double statusBarLuminance = ColorUtils.calculateLuminance(statusBarColor) + 0.05;
                            final double contrast = Math.max(colorLuminance, statusBarLuminance) / Math.min(colorLuminance, statusBarLuminance);
                            setSystemUiVisibility(contrast < contrastThreshold && slideOffset > 0.4 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
                        }
                    }
                }
                // Radius, card elevation, rotation and translation grow linearly with the offset.
                // The vertical scale falls from 1 toward the stored scale; for example, scale 0.8
                // at offset 0.5 gives 0.9.
                contentView.setRadius((int) (slideOffset * layerState.radius));
                // Set through super so the layout-wide fields keep their values for later
                // restoring.
                super.setScrimColor(layerState.scrimColor);
                super.setDrawerElevation(layerState.drawerElevation);
                contentView.setScaleY(1 - (1 - layerState.scale) * slideOffset);

                contentView.setCardElevation(slideOffset * (layerState.cardElevation));
                // The sign flips between the two sides, and the rtl flag inverts which side gets
                // -1.
                contentView.setRotationY(slideOffset * layerState.rotation * ((rtl ? topGravity != leftGravity : topGravity == leftGravity) ? -1 : 1));

                // Shifts the card by the drawer width plus the card elevation. For example, a 300
                // px drawer with card elevation 20 at offset 1 moves the card 320 px, in the
                // positive direction on the side whose rotation sign is -1.
                ViewHelper.setTranslationX(contentView, slideOffset * (((view.getWidth() + layerState.cardElevation) * ((rtl ? topGravity != leftGravity : topGravity == leftGravity) ? 1 : -1))));
            } else {
                super.setScrimColor(scrimColor);
                super.setDrawerElevation(drawerElevation);
            }
        }
    }

    /**
     * Each setter creates the side's entry on first use, so properties that are never set keep
     * their LayerState defaults.
     */
    public void setDrawerRadius(int drawerGravity, float radius) {
        final int absDrawerGravity = toAbsoluteGravity(drawerGravity);

        LayerState layerState;
        if (!layerStates.containsKey(absDrawerGravity)) {
            layerState = new LayerState();
            layerStates.put(absDrawerGravity, layerState);
        } else
            layerState = layerStates.get(absDrawerGravity);
        layerState.radius = radius;
    }

    /**
     * A scale below 1 clears the status bar background and system UI flags, since applyDrawerState
     * then drives the status bar itself. Setting a scale, like setting a card elevation, also
     * zeroes that side's scrim and drawer elevation.
     */
    public void setDrawerScale(int drawerGravity, float scale) {
        final int absDrawerGravity = toAbsoluteGravity(drawerGravity);

        LayerState layerState;
        if (!layerStates.containsKey(absDrawerGravity)) {
            layerState = new LayerState();
            layerStates.put(absDrawerGravity, layerState);
        } else
            layerState = layerStates.get(absDrawerGravity);
        layerState.scale = scale;
        if (scale < 1) {
            setStatusBarBackground(null);
            setSystemUiVisibility(0);
        }
        layerState.scrimColor = 0;
        layerState.drawerElevation = 0;
    }

    public void setDrawerCardElevation(int drawerGravity, float cardElevation) {
        final int absDrawerGravity = toAbsoluteGravity(drawerGravity);
        LayerState layerState;
        if (!layerStates.containsKey(absDrawerGravity)) {
            layerState = new LayerState();
            layerStates.put(absDrawerGravity, layerState);
        } else
            layerState = layerStates.get(absDrawerGravity);
        layerState.scrimColor = 0;
        layerState.drawerElevation = 0;
        layerState.cardElevation = cardElevation;
    }

    // The names the screens call: scale, elevation and radius of the content, and its turn about
    // the vertical axis, each reached as the drawer of that side opens.
    public void setViewScale(int drawerGravity, float scale) {
        setDrawerScale(drawerGravity, scale);
    }

    public void setViewElevation(int drawerGravity, float elevation) {
        setDrawerCardElevation(drawerGravity, elevation);
    }

    public void setRadius(int drawerGravity, float radius) {
        setDrawerRadius(drawerGravity, radius);
    }

    /**
     * Uses the same lazy creation as the other setters; the rotation is in degrees about the
     * vertical axis, applied with a side-dependent sign.
     */
    public void setViewRotation(int drawerGravity, float rotation) {
        final int absDrawerGravity = toAbsoluteGravity(drawerGravity);
        if (!layerStates.containsKey(absDrawerGravity))
            layerStates.put(absDrawerGravity, new LayerState());
        layerStates.get(absDrawerGravity).rotation = rotation;
    }

    /**
     * Resolves start or end against the layout direction and keeps only the horizontal bits, so
     * START in left-to-right and LEFT share one key.
     */
    public int toAbsoluteGravity(int drawerGravity) {
        final int layoutDirection = ViewHelper.getLayoutDirection(this);
        return GravityCompat.getAbsoluteGravity(drawerGravity, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Override
    public int getDrawerGravity(View drawerView) {
        final LayoutParams lp = (LayoutParams) drawerView.getLayoutParams();
        return toAbsoluteGravity(lp.gravity);
    }

    /**
     * Effect targets for one side. The constructor snapshots the layout's scrim and drawer
     * elevation at creation, so later changes to those leave existing entries unchanged. Scale
     * defaults to 1 and radius, card elevation and rotation to 0, which leaves the content
     * untouched.
     */
    public class LayerState {
        public int scrimColor;
        public float scale;
        public float radius;
        public float cardElevation;
        public float drawerElevation;
        public float rotation;

        public LayerState() {
            scale = 1;
            scrimColor = AdvanceDrawerLayout.this.scrimColor;
            cardElevation = 0;
            drawerElevation = AdvanceDrawerLayout.this.drawerElevation;
        }
    }
}
