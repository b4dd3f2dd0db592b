/*
 * Closes the activity's pkMatchAlertDialog when it is on screen and clears the field, so the
 * dialog is not reused after dismissal.
 */
package com.valnovo.live.ui.activity;

class StartLiveActivity$49
        implements Runnable {
    final /* synthetic */ StartLiveActivity this$0;


    StartLiveActivity$49(final StartLiveActivity this$0) {
        this.this$0 = this$0;

    }

    public void run() {
        if (this$0.pkMatchAlertDialog != null
                && this$0.pkMatchAlertDialog.isShowing()) {
            try {
                this$0.pkMatchAlertDialog.dismiss();
                // The field is cleared only after dismiss returns; if dismiss throws, the
                // exception is printed and the field still holds the dialog.
                this$0.pkMatchAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
