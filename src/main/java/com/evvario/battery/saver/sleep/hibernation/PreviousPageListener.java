/*
 * Moves HibernationPanel back four entries; below 0 it jumps to the last page start, so size 10
 * gives 8, size 8 gives 4 and size 0 gives 0.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.view.View;

final class PreviousPageListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        HibernationPanel.firstIndex = HibernationPanel.firstIndex - 4;
        if (HibernationPanel.firstIndex < 0) {
            HibernationPanel.firstIndex = (HibernationPanel.apps.size() / 4) * 4;
            if ((HibernationPanel.apps.size() % 4 == 0) && (HibernationPanel.firstIndex > 0))
                HibernationPanel.firstIndex = HibernationPanel.firstIndex - 4;
        }
        HibernationPanel.refreshPage(HibernationPanel.prefs);
    }
}
