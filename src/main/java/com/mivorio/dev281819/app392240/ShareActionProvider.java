/*
 * Fills the share submenu each time it opens. onPrepareSubMenu hands the current intent to the
 * ShareIntentFactory for shareHistoryFileName and adds one item per matching app, with that app's
 * label and icon. ShareMenuItemClickListener receives the pick. setShareIntent must be called
 * before there is anything to list, and an unset intent yields an empty submenu.
 */
package com.mivorio.dev281819.app392240;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Share action whose submenu lists the apps that take the share intent. A pick starts that app
 * through ShareMenuItemClickListener and the ShareIntentFactory named by
 * shareHistoryFileName.
 */
public class ShareActionProvider extends ActionProvider {
	static final String DEFAULT_SHARE_HISTORY_FILE_NAME = "share_history.xml";

	final Context context;
	/**
	 * Selects the ShareIntentFactory instance. Providers with the same name share one factory and
	 * its intent.
	 */
	String shareHistoryFileName = DEFAULT_SHARE_HISTORY_FILE_NAME;
	ShareAvailabilityCheck availabilityCheck = null;
	/**
	 * Kept here as well, so onPrepareSubMenu can restore it into the shared factory.
	 */
	private Intent shareIntent = null;

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	public void setShareIntent(Intent shareIntent) {
		this.shareIntent = shareIntent;
		// The intent also goes straight to the factory, so a pick made before the next menu open
		// uses it.
		ShareIntentFactory.getInstance(context, shareHistoryFileName).setIntent(shareIntent);
	}

	/**
	 * No view of its own: the item shows as a plain action that opens the submenu.
	 */
	@Override
	public View onCreateActionView() {
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Called on every open, so old items are cleared first. Otherwise they would pile up.
		subMenu.clear();

		// The intent is handed over again, since another provider may share the factory.
		ShareIntentFactory factory = ShareIntentFactory.getInstance(context, shareHistoryFileName);
		factory.setIntent(shareIntent);

		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> activities = factory.queryActivities();
		MenuItem.OnMenuItemClickListener listener = new ShareMenuItemClickListener(this);

		// The item id is the app's place in the list, which createIntent reads back.
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo info = activities.get(i);
			// The order equals the id, so the items appear in queryActivities order.
			subMenu.add(0, i, i, info.loadLabel(packageManager))
					.setIcon(info.loadIcon(packageManager))
					.setOnMenuItemClickListener(listener);
		}
	}
}
