/*
 * Switches a progress bar to indeterminate mode and hides it without keeping its layout space.
 */
package com.almefen.video.custom.pstr;

import android.view.View;
import android.widget.ProgressBar;

public class SettingUI {
	public static void settingProgressbar(ProgressBar progressBar) {
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(View.GONE);
	}
}
