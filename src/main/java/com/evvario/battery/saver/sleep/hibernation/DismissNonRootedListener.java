/*
 * Closes the dialog held in Dialogs.nonRootedDialog when its ok text is clicked.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.view.View;

final class DismissNonRootedListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Dialogs.nonRootedDialog.dismiss();
    }
}
