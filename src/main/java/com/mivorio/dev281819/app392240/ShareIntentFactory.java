/*
 * Keeps one factory per name in a static map, each holding a share intent and the latest
 * application context. queryActivities asks the PackageManager which activities take the intent.
 * createIntent runs that query again and copies the intent, aiming it at one entry. The list
 * positions given to a menu are therefore matched against the list as it stands when the item is
 * picked.
 */
package com.mivorio.dev281819.app392240;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the share intent under a name, one instance per name, and makes the intent that starts the
 * app at a place in the list of apps that take it.
 */
final class ShareIntentFactory {
	/**
	 * Guarded by its own lock in getInstance, and entries are never removed. A null name is a
	 * valid key of the HashMap.
	 */
	private static final Map<String, ShareIntentFactory> instances = new HashMap<String, ShareIntentFactory>();

	private Context context;
	private Intent intent = null;

	private ShareIntentFactory(Context context) {
		this.context = context;
	}

	/**
	 * Each call takes the context it is given (its application context), so the instance never
	 * keeps an activity.
	 */
	static ShareIntentFactory getInstance(Context context, String name) {
		synchronized (instances) {
			Context appContext = context.getApplicationContext();
			if (appContext == null) {
				appContext = context;
			}
			ShareIntentFactory factory = instances.get(name);
			if (factory == null) {
				factory = new ShareIntentFactory(appContext);
				instances.put(name, factory);
			} else {
				// Each call replaces the stored context, so the factory uses the most recent one.
				factory.context = appContext;
			}
			return factory;
		}
	}

	final void setIntent(Intent intent) {
		// Null clears the intent, and then queryActivities lists nothing.
		this.intent = intent;
	}

	/**
	 * The apps that take the share intent, in the order the provider lists them; empty while there
	 * is no intent.
	 */
	final List<ResolveInfo> queryActivities() {
		List<ResolveInfo> activities = null;
		if (intent != null) {
			// Flag 0 asks for every matching activity, not only default ones.
			activities = context.getPackageManager().queryIntentActivities(intent, 0);
		}
		// The fallback also covers a null answer, so callers can always use size and get.
		if (activities == null) {
			activities = new ArrayList<ResolveInfo>();
		}
		return activities;
	}

	/**
	 * A copy of the share intent aimed at the app at position in queryActivities, or null when
	 * there is no such app.
	 */
	final Intent createIntent(int position) {
		List<ResolveInfo> activities = queryActivities();
		// With no intent the list is empty, so every position gives null here, before the copy
		// below could be made from a null intent.
		if (position < 0 || position >= activities.size()) {
			return null;
		}
		ActivityInfo info = activities.get(position).activityInfo;
		// The copy keeps the original's action, type and extras, and only the component is set on
		// it.
		Intent result = new Intent(intent);
		result.setComponent(new ComponentName(info.packageName, info.name));
		return result;
	}
}
