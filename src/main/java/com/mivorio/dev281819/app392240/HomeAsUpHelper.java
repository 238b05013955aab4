package com.mivorio.dev281819.app392240;

import android.app.Activity;

/*** Helper class to decide whether we must use "Home as Up" in the ActionBar. ***/

public final class HomeAsUpHelper
{
	private boolean checked = false;
	private boolean homeAsUp = false;

	public HomeAsUpHelper()
	{
	}

	public final boolean shouldUseHomeAsUp(Activity activity, String navigationStyle)
	{
		// The result is computed on the first call only; later calls ignore their arguments.
		if (!checked)
		{
			// True unless the style is exactly "none" and there is no parent activity. A null
			// style counts as not "none".
			homeAsUp = !"none".equals(navigationStyle) || ActionBarHelper.getParentActivityName(activity) != null;

			checked = true;
		}

		return homeAsUp;
	}
}
