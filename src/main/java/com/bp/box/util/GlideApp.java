/*
 * Static entry points that forward to com.bumptech.glide.a and cast what it returns to
 * GlideRequests. Both init methods lock on that class while they check its static field i, call
 * tearDown if it is set, and then install a new value. with(View) chooses the scope of a request:
 * off the main thread, or when the view's context leads to no activity, it uses the application
 * context, and inside a support activity it walks up from the view looking for an entry in
 * viewToFragment.
 */
package com.bp.box.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;

import java.io.File;

import unnamed.bv0;
import unnamed.hi2;
import unnamed.ji2;
import unnamed.k01;
import unnamed.l21;
import unnamed.nq3;
import unnamed.oc;
import unnamed.th3;

public final class GlideApp {
    private GlideApp() {
    }

    public static void enableHardwareBitmaps() {
        l21 hardwareConfigState = l21.a();
        // must run on the main thread
        th3.d();
        hardwareConfigState.c.set(true);
    }

    public static void init(Context context, k01 builder) {
        GeneratedAppGlideModule appGlideModule = com.bumptech.glide.a.b(context);
        // The lock makes the check of i, the tear-down and the new setup one step, so concurrent
        // init calls run one after another.
        synchronized (com.bumptech.glide.a.class) {
            if (com.bumptech.glide.a.i != null) {
                tearDown();
            }
            com.bumptech.glide.a.e(context, builder, appGlideModule);
        }
    }

    public static void tearDown() {
        com.bumptech.glide.a.f();
    }

    public static com.bumptech.glide.a get(Context context) {
        return com.bumptech.glide.a.a(context);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) com.bumptech.glide.a.h(context);
    }

    /**
     * Off the main thread the application context is used; otherwise the nearest support
     * fragment holding the view, or its activity, scopes the request.
     */
    public static GlideRequests with(View view) {
        ji2 retriever = com.bumptech.glide.a.d(view.getContext());
        hi2 requestManager;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            requestManager = retriever.d(view.getContext().getApplicationContext());
        } else {
            nq3.d(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = ji2.a(view.getContext());
            // A context that resolves to no activity is also scoped to the application context.
            if (activity == null) {
                requestManager = retriever.d(view.getContext().getApplicationContext());
            } else if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                oc viewToFragment = retriever.c_2;
                // The map belongs to the retriever and is reused across calls, so it is cleared
                // before it is filled and again after the walk, holding no views between calls.
                viewToFragment.clear();
                ji2.b(fragmentActivity.getSupportFragmentManager().c_2.v(), viewToFragment);
                View content = fragmentActivity.findViewById(android.R.id.content);
                bv0 fragment = null;
                // Walks parent by parent from the view up to the activity's content view, stopping
                // at the first view with an entry in the map or at a parent that is not a View;
                // e.g. for button → LinearLayout → FrameLayout where only the FrameLayout has an
                // entry, the walk ends there with that fragment.
                for (; !view.equals(content); view = (View) view.getParent()) {
                    fragment = (bv0) viewToFragment.get(view);
                    if (fragment != null || !(view.getParent() instanceof View)) {
                        break;
                    }
                }
                viewToFragment.clear();
                // With no match the request is scoped to the whole activity.
                requestManager = fragment != null ? retriever.c(fragment) : retriever.e(fragmentActivity);
            } else {
                requestManager = retriever.d(view.getContext().getApplicationContext());
            }
        }
        return (GlideRequests) requestManager;
    }

    @Deprecated
    public static GlideRequests with(Activity activity) {
        // A plain Activity is scoped only to its application context here, not to the activity.
        return (GlideRequests) com.bumptech.glide.a.h(activity.getApplicationContext());
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.a.d(activity).e(activity);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    public static GlideRequests with(Fragment fragment) {
        Context activity = fragment.getActivity();
        // The activity is checked before getApplicationContext is called on it.
        nq3.d(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        return (GlideRequests) com.bumptech.glide.a.h(activity.getApplicationContext());
    }

    public static GlideRequests with(bv0 fragment) {
        return (GlideRequests) com.bumptech.glide.a.d(fragment.getContext()).c(fragment);
    }

    public static File getPhotoCacheDir(Context context) {
        return com.bumptech.glide.a.c(context, "image_manager_disk_cache");
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return com.bumptech.glide.a.c(context, cacheName);
    }

    @Deprecated
    public static void init(com.bumptech.glide.a glide) {
        synchronized (com.bumptech.glide.a.class) {
            if (com.bumptech.glide.a.i != null) {
                tearDown();
            }
            // Unlike the other init, the given instance is stored directly in i without the setup
            // call.
            com.bumptech.glide.a.i = glide;
        }
    }

    public static void isInitialized() {
        synchronized (com.bumptech.glide.a.class) {
        }
    }
}
