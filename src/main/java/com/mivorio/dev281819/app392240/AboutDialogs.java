/*
 * Builds the app's About dialog by inflating a themed layout, filling its text views and hiding
 * several optional sections. It returns an AlertDialog whose only button closes it. Each view is
 * looked up and null-checked before use, so a layout that lacks a given view still works. The
 * version text comes from getAppVersion, which asks the PackageManager for this package's
 * versionName.
 */
package com.mivorio.dev281819.app392240;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs {
    static AlertDialog createAboutDialog(Context context) {
        // The about-title format string receives the app name as its argument.
        String title = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));

        // The same themed context inflates the layout and builds the dialog, so the views and the
        // dialog frame both use the AboutDialog style.
        ContextThemeWrapper dialogStyle = new ContextThemeWrapper(context, R.style.AboutDialog);
        View dialogView = View.inflate(dialogStyle, R.layout.about_dialog, null);

        TextView appVersion = (TextView) dialogView.findViewById(R.id.app_version);
        if (appVersion != null) {
            // Html.fromHtml lets markup in the format string show as styled text. The version is
            // an empty string when the package lookup fails.
            appVersion.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, getAppVersion(context))));
        }

        TextView appDeveloper = (TextView) dialogView.findViewById(R.id.app_developer);
        if (appDeveloper != null) {
            // The bold tags in the argument only render because the result goes through
            // Html.fromHtml. The view is then shown whatever its layout default is.
            appDeveloper.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by, "<b>sampledev</b>")));
            appDeveloper.setVisibility(View.VISIBLE);
        }

        TextView buildVersion = (TextView) dialogView.findViewById(R.id.build_version);
        if (buildVersion != null) {
            // This is set as plain text, so no HTML in it is parsed.
            buildVersion.setText(context.getString(R.string.about_dialog_build_version, "4.0.11/313"));
        }

        TextView copyright = (TextView) dialogView.findViewById(R.id.copyright);
        if (copyright != null) {
            copyright.setText(context.getString(R.string.about_dialog_copyright, "2014"));
        }

        // The separator is forced visible, while the blocks below are set to GONE so they take no
        // space.
        View aboutSep = dialogView.findViewById(R.id.about_separator);
        if (aboutSep != null) {
            aboutSep.setVisibility(View.VISIBLE);
        }

        View aboutMivorio = dialogView.findViewById(R.id.about_mivorio);
        if (aboutMivorio != null) {
            aboutMivorio.setVisibility(View.GONE);
        }

        View mivorioLogo = dialogView.findViewById(R.id.mivorio_logo);
        if (mivorioLogo != null) {
            mivorioLogo.setVisibility(View.GONE);
        }

        View mivorioBanner = dialogView.findViewById(R.id.mivorio_banner);
        if (mivorioBanner != null) {
            mivorioBanner.setVisibility(View.GONE);
        }

        TextView customText = (TextView) dialogView.findViewById(R.id.custom_text);
        if (customText != null) {
            customText.setVisibility(View.GONE);
        }

        Analytics.check();

        View analyticsNotice = dialogView.findViewById(R.id.analytics_notice);
        if (analyticsNotice != null) {
            analyticsNotice.setVisibility(View.GONE);
        }

        // A null listener on the positive button still dismisses the dialog when it is tapped.
        return new AlertDialog.Builder(dialogStyle).setTitle(title).setView(dialogView)
                .setPositiveButton(android.R.string.ok, null).setIcon(R.drawable.ic_launcher_icon).create();
    }

    private static String getAppVersion(Context context) {
        // This empty string is returned if the package lookup throws.
        String version = "";

        try {
            // Looks up this app's own package, so the result reflects the installed APK's
            // versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        return version;
    }
}
