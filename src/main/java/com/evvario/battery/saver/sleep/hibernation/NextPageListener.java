/*
 * Advances HibernationPanel by four entries and wraps to 0 once past the end: with 8 entries,
 * index 4 becomes 0, while with 9 it becomes 8.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.view.View;

final class NextPageListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        HibernationPanel.firstIndex = HibernationPanel.firstIndex + 4;
        if ((HibernationPanel.firstIndex + 1) > HibernationPanel.apps.size())
            HibernationPanel.firstIndex = 0;
        HibernationPanel.refreshPage(HibernationPanel.prefs);
    }
}
