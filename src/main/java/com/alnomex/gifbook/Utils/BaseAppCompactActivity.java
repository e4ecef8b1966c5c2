package com.alnomex.gifbook.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: one blocking progress spinner, shown while a request runs. Adapters
 * and fragments reach it through their host activity, so both methods are public.
 */
public class BaseAppCompactActivity extends AppCompatActivity {

    Dialog progressDialog;

    /**
     * Shows the spinner unless one is already up, so a single hideProgress always clears it. It
     * cannot be cancelled: the request's own callback hides it.
     */
    public void showProgress(Activity activity) {
        if (activity.isFinishing() || (progressDialog != null && progressDialog.isShowing())) {
            return;
        }
        progressDialog = new Dialog(activity);
        progressDialog.setOwnerActivity(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(new ProgressBar(activity));
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
    }

    /**
     * Callers hide without knowing whether anything is shown, and responses can arrive after the
     * screen is gone, whose window can no longer be touched; both cases do nothing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !progressDialog.getOwnerActivity().isDestroyed()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
