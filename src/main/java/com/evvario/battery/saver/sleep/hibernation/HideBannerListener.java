/*
 * Hides MainActivity's shared warnLayout when clicked and changes nothing else.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.view.View;

final class HideBannerListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MainActivity.warnLayout.setVisibility(View.GONE);
    }
}
