/*
 * Closes the activity's pkMatchAlertDialog if it exists and is showing, then sets the field to
 * null so later runs do nothing. An exception from dismiss is printed and the field keeps its
 * dialog.
 */
package com.valnovo.live.ui.activity;

class PkMatchDismissRunnable implements Runnable {
    final MultiLiveActivity activity;

    PkMatchDismissRunnable(MultiLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null != activity.pkMatchAlertDialog && activity.pkMatchAlertDialog.isShowing()) {
            try {
                activity.pkMatchAlertDialog.dismiss();
                activity.pkMatchAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
