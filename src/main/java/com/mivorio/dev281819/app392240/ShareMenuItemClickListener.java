/*
 * On a click, builds an intent for the item's id through ShareIntentFactory, using the provider's
 * context and history file, and starts it.
 */
package com.mivorio.dev281819.app392240;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements
		MenuItem.OnMenuItemClickListener {
	final ShareActionProvider provider;

	ShareMenuItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		Intent intent = ShareIntentFactory.getInstance(this.provider.context, this.provider.shareHistoryFileName).createIntent(menuItem.getItemId());
		if (intent != null) {
			this.provider.context.startActivity(intent);
		}
		// True even when no intent was built, so the click counts as handled.
		return true;
	}
}
